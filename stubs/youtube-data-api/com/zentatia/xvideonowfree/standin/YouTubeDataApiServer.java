// Stand-in for the YouTube Data API (www.googleapis.com), which can't be reached from here: an HTTPS server on
// 127.0.0.1:443 that answers GET /youtube/v3/playlistItems from a playlists data file. The build makes its
// certificate (CN www.googleapis.com) and the test JVM trusts it and maps www.googleapis.com to 127.0.0.1
// (stubs/hosts), so the app's URL stays as written. Compiled for the tests only.
//
// The data file has one video a line, in playlist order: playlistId TAB videoId TAB title [TAB thumbnailUrl].
package com.zentatia.xvideonowfree.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

public class YouTubeDataApiServer implements Closeable {
    /** What the API gives when a request names no maxResults. */
    private static final int DEFAULT_MAX_RESULTS = 5;

    private final Map<String, List<String[]>> playlists = new HashMap<>();
    private final AtomicInteger requestsAnswered = new AtomicInteger();
    private final HttpsServer server;

    private YouTubeDataApiServer(Path playlistsFile) throws IOException, NoSuchAlgorithmException {
        for (String line : Files.readAllLines(playlistsFile, StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) {
                String[] video = line.split("\t");
                playlists.computeIfAbsent(video[0], id -> new ArrayList<>()).add(video);
            }
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/youtube/v3/playlistItems", this::answer);
    }

    public static YouTubeDataApiServer start(Path playlistsFile) throws IOException, NoSuchAlgorithmException {
        YouTubeDataApiServer standIn = new YouTubeDataApiServer(playlistsFile);
        standIn.server.start();
        return standIn;
    }

    public int requestsAnswered() {
        return requestsAnswered.get();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        // Only playlistId and maxResults are read here, and other parameters such as part or key
        // are ignored, whereas the live API rejects a request that has no part.
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameAndValue[0], StandardCharsets.UTF_8),
                    nameAndValue.length > 1 ? URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8) : "");
        }
        List<String[]> videos = playlists.get(query.get("playlistId"));
        int status = videos == null ? 404 : 200;
        String body;
        try {
            body = videos == null ? notFound().toString() : page(videos, query.get("maxResults")).toString();
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        requestsAnswered.incrementAndGet();
    }

    private static JSONObject page(List<String[]> videos, String maxResults) throws JSONException {
        // Any integer is taken as the limit here, unlike the live API, which accepts only 0 to 50;
        // a value that is not a number throws out of the handler.
        int max = maxResults == null ? DEFAULT_MAX_RESULTS : Integer.parseInt(maxResults);
        JSONArray items = new JSONArray();
        for (String[] video : videos.subList(0, Math.min(max, videos.size()))) {
            JSONObject snippet = new JSONObject()
                    .put("title", video[2])
                    .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", video[1]));
            if (video.length > 3) {
                snippet.put("thumbnails", new JSONObject().put("default", new JSONObject().put("url", video[3])));
            }
            items.put(new JSONObject().put("snippet", snippet));
        }
        // Unlike the live API, no nextPageToken is returned when videos remain beyond the limit,
        // and pageInfo holds totalResults only, so later pages can't be requested.
        return new JSONObject()
                .put("items", items)
                .put("pageInfo", new JSONObject().put("totalResults", videos.size()));
    }

    private static JSONObject notFound() throws JSONException {
        return new JSONObject().put("error", new JSONObject()
                .put("code", 404)
                .put("message", "The playlist identified with the request's playlistId parameter cannot be found."));
    }
}
