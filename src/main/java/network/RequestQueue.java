/*
 * Runs each added request on a pool of four daemon threads. open issues the GET and checks the
 * status, and perform reads the body in the response charset and lets the request parse it. The
 * resulting success or failure NetResponse is posted to the main thread through GenericDispatcher.
 * Every I/O or parse error is turned into a failure response, not thrown, so something is
 * delivered for every request.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.GenericDispatcher;
import app.network.ErrorResponse;
import volley.NetRequest;
import volley.NetResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's request queue: each request runs on a worker thread with HttpURLConnection (GET), and
 * its result or error is delivered on the main thread.
 */
public class RequestQueue {
    private final ExecutorService workers = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "network");
        thread.setDaemon(true);
        return thread;
    });
    private final GenericDispatcher delivery = new GenericDispatcher(new Handler(Looper.getMainLooper()));

    public NetRequest add(NetRequest request) {
        request.addMarker("add-to-queue");
        // add returns at once; the fixed pool queues without bound, so when all four threads are
        // busy, further requests wait in order.
        workers.execute(() -> delivery.postResponse(request, perform(request), null));
        return request;
    }

    private static NetResponse perform(NetRequest request) {
        String body;
        try {
            HttpURLConnection connection = open(request.url);
            // The stream is closed first by try-with-resources, and the connection is disconnected
            // in finally even when reading fails.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(charset(connection.getContentType()));
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return NetResponse.failure(new ErrorResponse(e.getMessage(), e));
        }
        // Parsing runs on the worker thread; any exception, e.g. JsonRequest's empty-body
        // IllegalStateException, becomes a failure whose message starts with Unparsable response.
        try {
            return NetResponse.success(request.parse(body));
        } catch (Exception e) {
            return NetResponse.failure(new ErrorResponse("Unparsable response: " + e.getMessage(), e));
        }
    }

    /**
     * Reads the charset parameter of a Content-Type; e.g. text/html; charset="ISO-8859-1" gives
     * ISO-8859-1 once it is trimmed and its quotes dropped. A missing header, a missing parameter
     * or an unknown name yields UTF-8.
     */
    private static Charset charset(String contentType) {
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    try {
                        return Charset.forName(pair[1].trim().replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // An unknown charset falls back to UTF-8.
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    /**
     * Opens a GET connection to the URL and checks its status. With the system property
     * backend.url set, the request goes to that base with the URL's path and query kept.
     */
    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection;
        int status;
        try {
            URL target = new URL(url);
            String base = System.getProperty("backend.url");
            if (base != null && !base.isEmpty()) {
                String file = target.getFile();
                // Trailing slashes of the base are stripped and the URL's path and query are
                // appended; e.g. base B/ and path /api/list?x=1 give B/api/list?x=1, and an empty
                // path becomes a single slash.
                target = new URL(base.replaceAll("/+$", "") + (file.isEmpty() ? "/" : file));
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getResponseCode sends the request, so connection failures surface here, within the
            // 15 s connect and 30 s read limits, and are rethrown with the No connection prefix.
            status = connection.getResponseCode();
        } catch (IOException e) {
            throw new IOException("No connection: " + e.getMessage(), e);
        }
        // Any status outside 200 to 299, e.g. 404, disconnects and fails with HTTP error followed
        // by the code.
        if (status < 200 || status > 299) {
            connection.disconnect();
            throw new IOException("HTTP error " + status);
        }
        return connection;
    }
}
