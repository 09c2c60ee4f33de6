/*
 * Stand-in: the host's start. On a device Android launches the app; here Robolectric does. main
 * runs this class under the Robolectric runner: it starts the backend replacement
 * (backend.BackendServer) and points the app at it through the system property backend.url,
 * registers the host's MediaStore provider, launches the launcher activity that the manifest
 * names, lets the splash's 1.5 s delay pass, follows the screens it starts, waits for the network
 * answers, then prints each visible text of the screen it lands on and writes a PNG of it to
 * target/start-screen.png.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.solraren.MyApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static final File PNG = new File("target", "start-screen.png");

    public static void main(String[] args) throws IOException {
        // Robolectric's sandbox takes its class path from the context class loader. The native
        // graphics unpack their fonts from the resource folder fonts/, which the app's own
        // package named fonts would hide: this loader finds that folder in the jars first.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<URL> path = new ArrayList<>();
        if (loader instanceof URLClassLoader) {
            path.addAll(Arrays.asList(((URLClassLoader) loader).getURLs()));
        } else {
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
                path.add(new File(entry).toURI().toURL());
            }
        }
        Thread.currentThread().setContextClassLoader(new URLClassLoader(path.toArray(new URL[0]), loader) {
            @Override
            public URL getResource(String name) {
                if (name.startsWith("fonts/")) {
                    try {
                        for (URL url : Collections.list(getParent().getResources(name))) {
                            if (url.getProtocol().equals("jar")) {
                                return url;
                            }
                        }
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                }
                return super.getResource(name);
            }
        });
        Result result = new JUnitCore().run(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The app's own timers run on threads of their own, so the JVM is ended here.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        System.setProperty("backend.url", BackendServer.start());
        MediaStoreProvider.register();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        Activity activity = launch(launch);
        // The splash opens the next screen 1.5 s after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Only screens started by the activity last launched are followed, each one built through
        // its full lifecycle. The screen before it is not paused or stopped, as Android would do.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && next.getComponent() != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            activity = launch(next);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String screen = awaitAnswers(activity);
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.print(screen);
        writePng(activity);
        System.out.println("PNG: " + PNG.getAbsolutePath());
    }

    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper until the screen's texts have not changed for a second (at most 20 s). */
    static String awaitAnswers(Activity activity) throws InterruptedException {
        String last = texts(activity);
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 20000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 1000) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            String now = texts(activity);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            }
        }
        return last;
    }

    /** Each shown text view's text, one a line, with its id name when it has one. */
    static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = "";
            if (view.getId() != View.NO_ID) {
                try {
                    id = view.getResources().getResourceEntryName(view.getId()) + ": ";
                } catch (RuntimeException e) {
                    id = "";
                }
            }
            out.append("  ").append(id).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    static void writePng(Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        // The picture holds only this activity's window at the display size, whereas a screenshot
        // on a device would also show the system bars and any dialog.
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        PNG.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(PNG)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
