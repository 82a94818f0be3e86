// Stand-in for the app's wallpaper API server (the live wallpapers of ApiClient), which can't be
// had here: pages the live wallpapers of stubs/server/live-wallpapers.json and serves a tiny
// placeholder video for each.
package server;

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
import java.nio.file.Paths;

/**
 * GET /wallpapers?page=N&category=C: page N (from 1, PAGE_SIZE entries) of the wallpapers of
 * category C as a JSON array, [] past the end. Relative "url"s of the data file are served from
 * here: GET /videos/&lt;n&gt;.mp4 gives a few placeholder bytes as video/mp4.
 */
public class WallpaperApiServer {

    public static final int PAGE_SIZE = 5;
    public static final String DATA_FILE = "stubs/server/live-wallpapers.json";

    public final HttpServer httpServer;

    private WallpaperApiServer(HttpServer httpServer) {
        this.httpServer = httpServer;
    }

    /** Starts on 127.0.0.1 at port (0: any free port). */
    public static WallpaperApiServer start(int port) throws IOException {
        HttpServer httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WallpaperApiServer server = new WallpaperApiServer(httpServer);
        httpServer.createContext("/wallpapers", server::wallpapers);
        httpServer.createContext("/videos/", server::video);
        httpServer.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort() + "/";
    }

    public void stop() {
        httpServer.stop(0);
    }

    private void wallpapers(HttpExchange exchange) throws IOException {
        int page = 1;
        String category = null;
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "";
            if (kv[0].equals("page")) {
                page = Integer.parseInt(value);
            } else if (kv[0].equals("category")) {
                category = value;
            }
        }
        JsonArray all = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonArray();
        JsonArray matching = new JsonArray();
        for (JsonElement element : all) {
            JsonObject entry = element.getAsJsonObject();
            if (category == null || category.equals(entry.get("category").getAsString())) {
                if (!entry.get("url").getAsString().startsWith("http")) {
                    entry.addProperty("url", url() + entry.get("url").getAsString());
                }
                matching.add(entry);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < page * PAGE_SIZE && i < matching.size(); i++) {
            result.add(matching.get(i));
        }
        send(exchange, "application/json", result.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void video(HttpExchange exchange) throws IOException {
        send(exchange, "video/mp4", "placeholder video".getBytes(StandardCharsets.US_ASCII));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the server (port from the first argument, else any free one) and prints its URL. */
    public static void main(String[] args) throws IOException {
        WallpaperApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
    }
}
