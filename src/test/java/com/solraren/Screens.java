/*
 * Base class for the screen tests: it starts the local backend before each test and publishes its
 * address through the backend.url system property, which the screens read. Helpers switch to a
 * dead address or to no network, advance the main looper, start screens with extras, and read the
 * intents they start. await combines looper time with real sleeps, because responses arrive on
 * other threads and their results reach the views through the main looper.
 */
package com.solraren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Screens started as Android starts them, against the backend replacement. */
public abstract class Screens {
    /**
     * JUnit runs this base-class setup before each subclass test, so every test starts with a live
     * backend.
     */
    @Before
    public void startBackend() {
        System.setProperty("backend.url", BackendServer.start());
    }

    @After
    public void clearBackend() {
        // Clearing the property keeps one test's address from leaking into the next.
        System.clearProperty("backend.url");
    }

    /** Nothing listens there, so every request fails. */
    public static void serverDown() {
        // Port 1 on loopback has no listener, so connections are refused quickly.
        System.setProperty("backend.url", "http://127.0.0.1:1");
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the screens treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    public static void idle(long ms) {
        // Advances Robolectric's paused main-looper clock by ms and runs every task due by then.
        // With 0 it runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, 10 ms at a time, while the network answers, until done holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 1000 rounds, about 10 s of sleeping plus 10 s of looper time, then fails
        // on the assertion. The real sleep lets network threads deliver while the looper runs the
        // posted results.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(10);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the screen with the extras given as name, value pairs (the unparcelled bundle reads each back as its type). */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in name, value pairs. An odd count throws on the missing value, and each
        // value must be Serializable, which strings are.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        return start(screen, intent);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the screen is on screen
        // when returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static Intent next(Activity screen) {
        // Removes and returns the oldest intent the screen started, or null when none is queued.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The next started activity, which must be that screen. */
    public static Intent next(Activity from, Class<?> screen) {
        Intent intent = next(from);
        // Compares full class names. If nothing was started, intent is null and this throws
        // instead of failing cleanly.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static void tap(ViewGroup list, int row) {
        // row counts attached children only, so it must be on screen.
        list.getChildAt(row).performClick();
    }

    public static void tapRow(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child must contain a row_title TextView. Only the first matching row is
            // clicked.
            if (((TextView) list.getChildAt(i).findViewById(R.id.row_title)).getText().toString().equals(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row " + text);
    }

    public static String target(Intent intent) {
        // Short class names begin with a dot when the class lies inside the package.
        return intent.getComponent() == null ? intent.getAction() + " " + intent.getData() : intent.getComponent().getShortClassName();
    }
}
