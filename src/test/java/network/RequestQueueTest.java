/*
 * Sends requests and downloads through the app's request queue and records every callback. Success
 * results go into results, error messages into errors, and the calling thread into threads. Each
 * test waits for the expected number of callbacks, then checks their content. assertOnMainThread
 * then checks that every callback ran on the main looper's thread. Failures are told apart by
 * message prefix: HTTP status, unparsable response, no connection.
 */
package network;

import static org.junit.Assert.*;

import android.os.Looper;

import app.network.ErrorListener;
import app.network.ResponseListener;
import com.solraren.Screens;
import com.solraren.models.APIResponse;
import download.DownloadResult;
import download.FileDownloader;
import download.ResultCallback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import request.JsonRequest;
import util.AppUtils;
import volley.NetRequest;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Requests and downloads through the app's queue against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest extends Screens {
    /**
     * Instance fields, so under JUnit each test method starts with empty lists.
     */
    final List<Object> results = new ArrayList<>();
    final List<String> errors = new ArrayList<>();
    final List<Thread> threads = new ArrayList<>();
    final ResponseListener success = r -> { results.add(r); threads.add(Thread.currentThread()); };
    final ErrorListener failure = e -> { errors.add(e.getMessage()); threads.add(Thread.currentThread()); };

    void send(NetRequest request) {
        AppUtils.getRequestQueue(RuntimeEnvironment.getApplication()).add(request);
    }

    /**
     * Every recorded thread must be the main looper's thread; with nothing recorded the check
     * passes trivially.
     */
    void assertOnMainThread() {
        for (Thread t : threads) {
            assertSame(Looper.getMainLooper().getThread(), t);
        }
    }

    @Test
    public void jsonRequestFillsTheModel() throws Exception {
        send(new JsonRequest<>("https://app-backend.example/app_dashboard.php?v=3", APIResponse.class, success, failure));
        // Waiting on the sum lets an error end the wait as well, so a failure shows in the cast or
        // assertions below, not as a timeout.
        await(() -> results.size() + errors.size() == 1);
        APIResponse response = (APIResponse) results.get(0);
        assertEquals("ok", response.getStatus());
        // The first dashboard item has id 5048 and the menu title Video Pravachan.
        assertEquals(5048, response.getItemObjectArrayList().get(0).getId());
        assertEquals("Video Pravachan", response.getItemObjectArrayList().get(0).getMenu_title());
        assertOnMainThread();
    }

    @Test
    public void stringRequestHandsOnTheBody() throws Exception {
        send(new request.StringRequest("https://sheets.googleapis.com/v4/spreadsheets/ID/values/SiddhantLines!A2:A2?&key=k", success, failure));
        await(() -> results.size() + errors.size() == 1);
        String body = (String) results.get(0);
        // Passing the body as the message prints it if the check fails.
        assertTrue(body, body.contains("\"values\":[[\"Grace is not earned"));
        assertOnMainThread();
    }

    @Test
    public void failuresReachTheErrorListener() throws Exception {
        send(new JsonRequest<>("https://app-backend.example/no_such_page.php", APIResponse.class, success, failure));
        // a body that is not JSON
        send(new JsonRequest<>("https://docs.google.com/uc?export=download&id=1dKrtnLyrics004", APIResponse.class, success, failure));
        // without an error listener the failure is only logged
        send(new JsonRequest<>("https://app-backend.example/missing.php", APIResponse.class, success, null));
        // Only two errors reach a listener; the third request's failure is seen only in the
        // NetRequest log, whose message names both the status and the page.
        await(() -> errors.size() == 2 && ShadowLog.getLogsForTag("NetRequest").stream()
                .anyMatch(l -> l.msg.startsWith("HTTP error 404") && l.msg.contains("missing.php")));
        serverDown();
        send(new JsonRequest<>("https://app-backend.example/app_version.php", APIResponse.class, success, failure));
        // The listener-less request never adds to errors, so the no-connection failure is the
        // third entry.
        await(() -> errors.size() == 3);
        assertTrue(results.isEmpty());
        assertTrue(errors.toString(), errors.contains("HTTP error 404"));
        assertTrue(errors.toString(), errors.stream().anyMatch(m -> m.startsWith("Unparsable response")));
        assertTrue(errors.toString(), errors.get(2).startsWith("No connection"));
        assertOnMainThread();
    }

    @Test
    public void downloadLandsInAFile() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "music/kirtan");
        List<Object> outcome = new ArrayList<>();
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(DownloadResult result) {
                outcome.add(result);
                threads.add(Thread.currentThread());
            }

            @Override
            public void onError(Throwable error) {
                outcome.add(error);
                threads.add(Thread.currentThread());
            }
        };
        FileDownloader.download("https://docs.google.com/uc?export=download&id=1aKrtnJaiShri03", dir, "song.mp3", callback);
        await(() -> outcome.size() == 1);
        DownloadResult result = (DownloadResult) outcome.get(0);
        // The result names the directory with isDirectory true and gives the file name separately,
        // not as one full path.
        assertEquals(dir.getPath(), result.path);
        assertTrue(result.isDirectory);
        assertEquals("song.mp3", result.fileName);
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/silence.mp3")),
                Files.readAllBytes(new File(dir, "song.mp3").toPath()));
        // a file the server does not have: the error, and no file left behind
        FileDownloader.download("https://docs.google.com/uc?export=download&id=nothing", dir, "none.mp3", callback);
        await(() -> outcome.size() == 2);
        // A 404 reaches onError with its status in the message, and no partial file is left
        // behind.
        assertEquals("HTTP error 404", ((Throwable) outcome.get(1)).getMessage());
        assertFalse(new File(dir, "none.mp3").exists());
        assertOnMainThread();
    }
}
