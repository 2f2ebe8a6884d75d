/*
 * Stand-in for the video service that ApiClient talks to (the real one cannot be had here): a small
 * HTTP server on loopback that answers the app's three endpoints from the catalogue in
 * stubs/video-service/catalogue (videos.json, one tiny mp4 and plain placeholder images).
 *   GET trend?num=N          the first N videos of the catalogue
 *   GET video?url=L          {"headers": ..., "collectors": video} for the video whose webVideoUrl
 *                            is L; 404 when no video has that link
 *   GET download/video?url=U the file of the video whose videoUrlNoWaterMark or videoUrl is U (the
 *                            file named by the last path segment of U); 404 otherwise
 *   GET files/NAME           a catalogue file; the catalogue's "files/..." links are answered as
 *                            absolute links to this server
 */
package videoservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class VideoServiceStub {
    private final HttpServer server;
    private final File catalogueDir;
    private final JsonArray videos;
    private final Gson gson = new Gson();

    private VideoServiceStub(HttpServer server, File catalogueDir) throws IOException {
        this.server = server;
        this.catalogueDir = catalogueDir;
        try (Reader reader = Files.newBufferedReader(new File(catalogueDir, "videos.json").toPath())) {
            this.videos = gson.fromJson(reader, JsonArray.class);
        }
        server.createContext("/", this::handle);
    }

    /** Starts the service on a free loopback port. */
    public static VideoServiceStub start(File catalogueDir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        VideoServiceStub stub = new VideoServiceStub(server, catalogueDir);
        server.start();
        return stub;
    }

    /** The base URL for ApiClient, ending in a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.equals("/trend")) {
                int num = Integer.parseInt(query.getOrDefault("num", "0"));
                JsonArray list = new JsonArray();
                for (int i = 0; i < Math.min(num, videos.size()); i++) {
                    list.add(withAbsoluteLinks(videos.get(i), base));
                }
                sendJson(exchange, list);
            } else if (path.equals("/video")) {
                JsonObject video = find("webVideoUrl", query.get("url"));
                if (video == null) {
                    send(exchange, 404, "text/plain", "no video with this link".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject headers = new JsonObject();
                headers.addProperty("user-agent", exchange.getRequestHeaders().getFirst("User-Agent"));
                headers.addProperty("referer", query.get("url"));
                JsonObject metaData = new JsonObject();
                metaData.add("headers", headers);
                metaData.add("collectors", withAbsoluteLinks(video, base));
                sendJson(exchange, metaData);
            } else if (path.equals("/download/video")) {
                String url = query.get("url");
                JsonObject video = find("videoUrlNoWaterMark", url);
                if (video == null) {
                    video = find("videoUrl", url);
                }
                File file = video == null ? null : new File(catalogueDir, url.substring(url.lastIndexOf('/') + 1));
                if (file == null || !file.isFile()) {
                    send(exchange, 404, "text/plain", "no video file for this link".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, "video/mp4", Files.readAllBytes(file.toPath()));
            } else if (path.startsWith("/files/") && path.indexOf('/', 7) < 0) {
                File file = new File(catalogueDir, path.substring(7));
                if (!file.isFile()) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "unknown endpoint".getBytes(StandardCharsets.UTF_8));
            }
        } catch (NumberFormatException e) {
            send(exchange, 400, "text/plain", "num must be a number".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject find(String key, String value) {
        for (JsonElement video : videos) {
            JsonElement field = video.getAsJsonObject().get(key);
            if (value != null && field != null && value.equals(field.getAsString())) {
                return video.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the element with every "files/..." string made a link to this server. */
    private static JsonElement withAbsoluteLinks(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withAbsoluteLinks(entry.getValue(), base));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            element.getAsJsonArray().forEach(item -> copy.add(withAbsoluteLinks(item, base)));
            return copy;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        return element;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private void sendJson(HttpExchange exchange, JsonElement body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
