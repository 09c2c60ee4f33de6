/*
 * Stand-in: the backend replacement. The app's server (app-backend.example, app.example,
 * ebooks.example, the Sheets and Drive hosts) can't be had, so this small HTTP server on the JDK's
 * com.sun.net.httpserver answers every endpoint the app calls, in-process on a free port of
 * 127.0.0.1. The app reaches it through the system property backend.url (its base URL), which
 * keeps each request's path and query. The answers come from the JSON files in
 * stubs/backend/data, filtered by the query; the files that downloads fetch come from
 * stubs/backend/data/files.
 *
 * Endpoints (path and query as the app sends them):
 *   /app_dashboard.php                 menu items, active and inactive
 *   /app_tippani.php?date=yyyyMMdd     that day's tithi (worked out from the mean lunar month)
 *   /v4/spreadsheets/{id}/values/SiddhantLines!A{n}:A{m}   lines n..m, no "values" past the last
 *   /pravachana-app-video.php          speakers; ?author_name= its categories;
 *                                      ?author_name=&category= its videos; ?post_id= one video
 *   /app_utsav_tippani.php             festivals of this year and the next (english_date yyyyMMdd)
 *   /app_version.php, /app_livepravachan.php
 *   /app_submenu.php?menu_type=        the submenu of that menu (its title, each space a dash)
 *   /ebook-app.php                     authors; ?author= their categories; ?author=&category= books
 *                                      (an empty category: all the author's books);
 *                                      ?category= books; ?post_id= one book; ?search= by title or author
 *   /ebooks-category-app.php           categories (?search= by name)
 *   /drive/v3/files?q='{folder}' in parents   the files of a Drive folder
 *   /uc?export=download&id=            the bytes of a Drive file
 *   /files/{name}                      the e-book files
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {
    static final Path DATA = Paths.get("stubs", "backend", "data");
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final Pattern RANGE = Pattern.compile("A(\\d+)(?::A(\\d+))?$");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Pattern PARENT = Pattern.compile("'([^']+)'\\s+in\\s+parents");

    private static HttpServer server;
    private static String url;

    private BackendServer() {
    }

    /** Starts the server once and returns its base URL, "http://127.0.0.1:PORT". */
    public static synchronized String start() {
        if (server != null) {
            return url;
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", BackendServer::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts it, so the
            // server never keeps the JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            url = "http://127.0.0.1:" + s.getAddress().getPort();
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend replacement did not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            url = null;
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            if (path.startsWith("/files/")) {
                String name = Paths.get(path).getFileName().toString();
                sendFile(exchange, DATA.resolve("files").resolve(name), name.endsWith(".epub") ? "application/epub+zip" : "application/pdf");
            } else if (path.equals("/uc")) {
                JsonObject file = find(read("drive.json").getAsJsonArray("files"), "id", q.get("id"));
                if (file == null || !file.has("file")) {
                    send(exchange, 404, error("no such file"));
                } else {
                    sendFile(exchange, DATA.resolve("files").resolve(file.get("file").getAsString()), file.get("mimeType").getAsString());
                }
            } else {
                JsonObject answer = answer(path, q);
                send(exchange, answer == null ? 404 : 200, answer == null ? error("no such endpoint: " + path) : answer);
            }
        } catch (RuntimeException | IOException e) {
            send(exchange, 500, error(String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    static JsonObject answer(String path, Map<String, String> q) throws IOException {
        if (path.startsWith("/v4/spreadsheets/")) {
            // The spreadsheet id, the sheet name before the ! and any API key in the query are all
            // ignored here, so every spreadsheet and sheet answers with the same lines, whereas
            // the Sheets API answers only for an existing spreadsheet and sheet the caller may
            // read.
            return sheet(path.substring(path.lastIndexOf('/') + 1));
        }
        if (path.startsWith("/drive/v3/files")) {
            return drive(q);
        }
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "app_dashboard.php":
                return ok("itemObjectArrayList", read("dashboard.json").getAsJsonArray("menu"));
            case "app_submenu.php":
                return submenu(q.get("menu_type"));
            case "app_tippani.php":
                return tippani(q.get("date"));
            case "app_utsav_tippani.php":
                return festivals();
            case "app_version.php":
            case "app_livepravachan.php":
                JsonObject o = read(path.contains("version") ? "version.json" : "live.json");
                o.addProperty("status", "ok");
                return o;
            case "pravachana-app-video.php":
                return video(q);
            case "ebook-app.php":
                return ebooks(q);
            case "ebooks-category-app.php":
                return categories(q.get("search"));
            default:
                return null;
        }
    }

    static JsonObject submenu(String menuType) throws IOException {
        JsonObject all = read("submenu.json");
        JsonArray rows = new JsonArray();
        for (String key : all.keySet()) {
            // The app sends the menu title with each whitespace as a dash.
            if (menuType != null && same(key.replaceAll("\\s", "-"), menuType)) {
                rows = all.getAsJsonArray(key);
            }
        }
        return ok("itemObjectArrayList", rows);
    }

    /**
     * The tithi of a day: the moon's mean elongation at 06:00 IST of that day, from a known new
     * moon, in thirtieths of the synodic month. The festival of that day, if any, is named with it.
     */
    static JsonObject tippani(String date) throws IOException {
        LocalDate day;
        try {
            day = LocalDate.parse(String.valueOf(date), YMD);
        } catch (DateTimeParseException e) {
            return error("date must be yyyyMMdd");
        }
        JsonObject cal = read("tithi.json");
        double newMoon = java.time.Instant.parse(cal.get("new_moon_utc").getAsString()).getEpochSecond() / 86400.0;
        double t = day.atTime(0, 30).toEpochSecond(ZoneOffset.UTC) / 86400.0;
        double month = cal.get("synodic_days").getAsDouble();
        double phase = ((t - newMoon) % month + month) % month / month;
        JsonArray names = cal.getAsJsonArray("names");
        JsonObject tithi = new JsonObject();
        tithi.addProperty("tithi", names.get((int) (phase * names.size())).getAsString());
        tithi.addProperty("link", cal.get("link").getAsString() + day.format(YMD));
        for (JsonElement e : read("festivals.json").getAsJsonArray("festivals")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("month_day").getAsString().equals(day.format(DateTimeFormatter.ofPattern("MMdd")))) {
                tithi.addProperty("festival_name", f.get("festival_name").getAsString());
            }
        }
        return ok("tithiObject", tithi);
    }

    /** Each festival on its day of this year and of the next, so one is always ahead. */
    static JsonObject festivals() throws IOException {
        JsonArray rows = new JsonArray();
        int year = LocalDate.now().getYear();
        for (int y = year; y <= year + 1; y++) {
            for (JsonElement e : read("festivals.json").getAsJsonArray("festivals")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("festival_name", f.get("festival_name").getAsString());
                row.addProperty("english_date", y + f.get("month_day").getAsString());
                row.addProperty("link", f.get("link").getAsString());
                rows.add(row);
            }
        }
        return ok("festivalItems", rows);
    }

    /** A range such as SiddhantLines!A3:A3, answered as the Sheets API does. */
    static JsonObject sheet(String range) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("range", range);
        answer.addProperty("majorDimension", "ROWS");
        Matcher m = RANGE.matcher(range);
        JsonArray lines = read("siddhant_lines.json").getAsJsonArray("lines");
        // Only ranges of the form A{n} or A{n}:A{m} at the end of the range give values. A whole
        // column such as SiddhantLines!A:A, or any other column such as B2, gets no values here,
        // though the Sheets API would return those cells.
        if (m.find()) {
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2) == null ? from : Integer.parseInt(m.group(2));
            JsonArray values = new JsonArray();
            for (int n = Math.max(from, 1); n <= Math.min(to, lines.size()); n++) {
                JsonArray row = new JsonArray();
                row.add(lines.get(n - 1));
                values.add(row);
            }
            if (values.size() > 0) {
                answer.add("values", values);
            }
        }
        return answer;
    }

    /** Speakers; a speaker's categories; a speaker's videos of one category; one video. */
    static JsonObject video(Map<String, String> q) throws IOException {
        JsonObject data = read("videos.json");
        JsonArray videos = data.getAsJsonArray("videos");
        if (q.containsKey("post_id")) {
            return ok("feedObjectArrayList", filter(videos, "post_id", q.get("post_id"), null, null));
        }
        String author = q.get("author_name");
        if (author == null) {
            return ok("feedObjectArrayList", data.getAsJsonArray("speakers"));
        }
        JsonObject speaker = find(data.getAsJsonArray("speakers"), "post_id", author);
        if (speaker == null) {
            speaker = find(data.getAsJsonArray("speakers"), "post_value", author);
        }
        String key = speaker == null ? author : speaker.get("post_id").getAsString();
        if (q.containsKey("category")) {
            return ok("feedObjectArrayList", filter(videos, "author_name", key, "category", q.get("category")));
        }
        return ok("feedObjectArrayList", distinct(filter(videos, "author_name", key, null, null), "category"));
    }

    /** Authors; an author's categories; books of an author and category, of a category; one book. */
    static JsonObject ebooks(Map<String, String> q) throws IOException {
        JsonArray books = read("ebooks.json").getAsJsonArray("books");
        String author = q.get("author");
        String category = q.get("category");
        if (q.containsKey("post_id")) {
            return ok("feedObjectArrayList", filter(books, "post_id", q.get("post_id"), null, null));
        }
        if (q.containsKey("search")) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : books) {
                JsonObject book = e.getAsJsonObject();
                String text = (book.get("post_value").getAsString() + " " + book.get("author").getAsString()).toLowerCase();
                if (text.contains(q.get("search").toLowerCase())) {
                    rows.add(e);
                }
            }
            return ok("feedObjectArrayList", rows);
        }
        if (author != null && category == null) {
            return ok("feedObjectArrayList", distinct(filter(books, "author", author, null, null), "category"));
        }
        if (author != null || category != null) {
            return ok("feedObjectArrayList", filter(books, "author", author, "category", category));
        }
        return ok("feedObjectArrayList", distinct(books, "author"));
    }

    static JsonObject categories(String search) throws IOException {
        JsonArray rows = new JsonArray();
        for (JsonElement e : read("ebooks.json").getAsJsonArray("categories")) {
            String name = e.getAsJsonObject().get("post_value").getAsString().toLowerCase();
            if (search == null || name.contains(search.toLowerCase())) {
                rows.add(e);
            }
        }
        return ok("feedObjectArrayList", rows);
    }

    /** The files of one Drive folder, as id, name and mimeType. */
    static JsonObject drive(Map<String, String> q) throws IOException {
        // Only the first '{id}' in parents clause of q is read, and any other term of the query,
        // such as a name or trashed condition, is ignored. With no such clause, or no q at all, no
        // file matches, whereas files.list in the Drive API applies the whole query and, with no
        // q, lists every file the caller can see.
        Matcher m = PARENT.matcher(String.valueOf(q.get("q")));
        String folder = m.find() ? m.group(1) : null;
        JsonArray rows = new JsonArray();
        for (JsonElement e : read("drive.json").getAsJsonArray("files")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("parent").getAsString().equals(folder)) {
                JsonObject row = new JsonObject();
                row.addProperty("kind", "drive#file");
                row.add("id", f.get("id"));
                row.add("name", f.get("name"));
                if (f.has("mimeType")) {
                    row.add("mimeType", f.get("mimeType"));
                }
                rows.add(row);
            }
        }
        // Drive's files.list puts its list under files, beside kind drive#fileList, and has no
        // status field. This answer names the list gDriveFileArrayList and adds status ok instead.
        return ok("gDriveFileArrayList", rows);
    }

    /** The rows whose field a equals va (and b equals vb), by value or, for names, ignoring case. */
    static JsonArray filter(JsonArray rows, String a, String va, String b, String vb) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if ((va == null || same(o.get(a).getAsString(), va)) && (b == null || vb == null || vb.isEmpty() || same(o.get(b).getAsString(), vb))) {
                out.add(o);
            }
        }
        return out;
    }

    /** One row per distinct value of the field, the value as both post_id and post_value. */
    static JsonArray distinct(JsonArray rows, String field) {
        Set<String> seen = new LinkedHashSet<>();
        for (JsonElement e : rows) {
            seen.add(e.getAsJsonObject().get(field).getAsString());
        }
        JsonArray out = new JsonArray();
        for (String value : seen) {
            JsonObject row = new JsonObject();
            row.addProperty("post_id", value);
            row.addProperty("post_value", value);
            out.add(row);
        }
        return out;
    }

    static JsonObject find(JsonArray rows, String field, String value) {
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static boolean same(String a, String b) {
        return a.trim().equalsIgnoreCase(b.trim());
    }

    static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.add(key, value);
        return o;
    }

    static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("message", message);
        return o;
    }

    static JsonObject read(String name) throws IOException {
        return JsonParser.parseString(Files.readString(DATA.resolve(name))).getAsJsonObject();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (!pair.isEmpty()) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void sendFile(HttpExchange exchange, Path file, String type) throws IOException {
        if (!Files.isRegularFile(file)) {
            send(exchange, 404, error("no such file"));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
