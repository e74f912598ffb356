/*
 * Stand-in server for what these machines cannot reach: the app's own server (the three lists and a
 * playlist's details), the YouTube Data API (playlistItems) and the Dailymotion API (videos of a
 * playlist). It computes every answer from data.json beside this file and from the request; what it
 * does not know answers 404. While down is set, as tests do, every request answers 503.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    public static volatile boolean down;
    private static final Pattern DAILYMOTION = Pattern.compile("/dailymotion/playlist/([^/]+)/videos");
    private final JsonObject data;
    private final String base;

    private StubServer(JsonObject data, String base) {
        this.data = data;
        this.base = base;
    }

    /** Starts the server on 127.0.0.1 at the given port (0: any free one) and returns its address. */
    public static String start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                new FileInputStream("stubs/server/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        http.createContext("/", new StubServer(data, base)::handle);
        http.start();
        return base;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        JsonElement answer = down ? null : answer(exchange.getRequestURI().getPath(), query);
        byte[] body = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(answer != null ? 200 : down ? 503 : 404, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JsonElement answer(String path, Map<String, String> query) {
        List<JsonObject> series = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("series")) {
            series.add(element.getAsJsonObject());
        }
        switch (path) {
            case "/api/latest":
                series.sort(Comparator.comparing((JsonObject s) -> s.get("added").getAsString()).reversed());
                return playlists(series, false);
            case "/api/popular":
                series.sort(Comparator.comparing((JsonObject s) -> s.get("views").getAsInt()).reversed());
                return playlists(series, false);
            case "/api/completed":
                series.removeIf(s -> !s.get("finished").getAsBoolean());
                return playlists(series, false);
            case "/api/playlist":
                series.removeIf(s -> !s.get("pid").getAsString().equals(query.get("pid")));
                return series.isEmpty() ? null : playlists(series, true);
            case "/youtube/v3/playlistItems":
                // Unlike the YouTube Data API, which needs an API key and a part parameter, caps
                // maxResults at 50 and defaults it to 5, this stub ignores key and part, has no
                // cap, and needs maxResults to be given.
                return youtube(query.get("playlistId"), query.get("pageToken"), Integer.parseInt(query.get("maxResults")));
        }
        Matcher m = DAILYMOTION.matcher(path);
        // The real Dailymotion API defaults page to 1 and limit to 10 and caps limit at 100; this
        // stub has no defaults or cap and needs both page and limit in the query.
        return m.matches() ? dailymotion(m.group(1), Integer.parseInt(query.get("page")), Integer.parseInt(query.get("limit"))) : null;
    }

    /** The app server's shape: {"YOUTUBE_PLAYLIST": [...]}, with the inline episodes where asked. */
    private JsonObject playlists(List<JsonObject> series, boolean withEpisodes) {
        JsonArray list = new JsonArray();
        for (JsonObject s : series) {
            String pid = s.get("pid").getAsString(), catId = s.get("cat_id").getAsString();
            JsonObject entry = new JsonObject();
            entry.addProperty("pid", pid);
            entry.addProperty("cat_id", catId);
            entry.addProperty("playlist_name", s.get("name").getAsString());
            entry.addProperty("playlist_unique_id", s.get("unique_id").getAsString());
            entry.addProperty("playlist_image", base + "/images/playlist/" + pid + ".jpg");
            entry.addProperty("playlist_image_thumb", base + "/images/playlist/thumb/" + pid + ".jpg");
            entry.addProperty("playlist_type", s.get("type").getAsString());
            entry.addProperty("playlist_status", s.get("finished").getAsBoolean() ? "completed" : "ongoing");
            entry.addProperty("cid", catId);
            entry.addProperty("category_name", data.getAsJsonObject("categories").get(catId).getAsString());
            entry.addProperty("category_image", base + "/images/category/" + catId + ".jpg");
            entry.addProperty("category_image_thumb", base + "/images/category/thumb/" + catId + ".jpg");
            if (withEpisodes && s.has("episodes")) {
                JsonArray videos = new JsonArray();
                for (int n = 1; n <= s.get("episodes").getAsInt(); n++) {
                    JsonObject video = new JsonObject();
                    video.addProperty("video_name", s.get("name").getAsString() + " " + n);
                    video.addProperty("video_url", base + "/embed/" + s.get("unique_id").getAsString() + "/" + n);
                    video.addProperty("video_image", base + "/images/video/" + pid + "-" + n + ".jpg");
                    video.addProperty("video_image_thumb", base + "/images/video/thumb/" + pid + "-" + n + ".jpg");
                    videos.add(video);
                }
                entry.add("fembed_videos", videos);
            }
            list.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("YOUTUBE_PLAYLIST", list);
        return answer;
    }

    /** playlistItems: maxResults items from the one that the token ("i" and an index) points at. */
    private JsonObject youtube(String playlistId, String pageToken, int maxResults) {
        JsonElement count = data.getAsJsonObject("youtube").get(playlistId);
        if (count == null || !pageToken.matches("|i\\d+")) {
            return null;
        }
        // Page tokens here are "i" plus an item index that can be read back, while YouTube's
        // tokens are opaque strings.
        int first = pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken.substring(1));
        int end = Math.min(first + maxResults, count.getAsInt());
        JsonArray items = new JsonArray();
        for (int n = first + 1; n <= end; n++) {
            String videoId = playlistId + "-" + n;
            JsonObject high = new JsonObject(), thumbnails = new JsonObject(), resourceId = new JsonObject();
            high.addProperty("url", base + "/vi/" + videoId + "/hqdefault.jpg");
            thumbnails.add("high", high);
            resourceId.addProperty("videoId", videoId);
            // Each item has only snippet.title, snippet.resourceId.videoId and a high thumbnail,
            // far fewer fields than a real playlistItems resource.
            JsonObject snippet = new JsonObject(), item = new JsonObject();
            snippet.addProperty("title", "Episode " + n);
            snippet.add("resourceId", resourceId);
            snippet.add("thumbnails", thumbnails);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject answer = new JsonObject();
        if (end < count.getAsInt()) {
            answer.addProperty("nextPageToken", "i" + end);
        }
        answer.add("items", items);
        return answer;
    }

    /** Videos of a playlist: page (from 1) of limit items, with has_more. */
    private JsonObject dailymotion(String playlistId, int page, int limit) {
        JsonElement count = data.getAsJsonObject("dailymotion").get(playlistId);
        if (count == null) {
            return null;
        }
        int end = Math.min(page * limit, count.getAsInt());
        JsonArray list = new JsonArray();
        for (int n = (page - 1) * limit + 1; n <= end; n++) {
            JsonObject video = new JsonObject();
            video.addProperty("id", playlistId + n);
            video.addProperty("title", "Episode " + n);
            list.add(video);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("page", page);
        answer.addProperty("limit", limit);
        answer.addProperty("has_more", end < count.getAsInt());
        answer.add("list", list);
        return answer;
    }
}
