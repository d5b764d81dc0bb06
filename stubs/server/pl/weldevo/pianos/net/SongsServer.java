// Stand-in for the piano songs server (the users' songs API of OldRestApi and RestApi), which can't be
// had here: a small HTTP server on this machine that keeps, in memory, the songs shared with it and the
// likes they get, and answers the song lists from them. JDK classes only, so it also starts by hand:
//   java stubs/server/pl/weldevo/pianos/net/SongsServer.java [port]
// then point the app at it: -Dpianos.songs.url=http://127.0.0.1:<port>/api/v1/
package pl.weldevo.pianos.net;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class SongsServer {
    private static final String BASE_PATH = "/api/v1/";
    private static final String AUTHORIZATION_HEADER = "OurAuthorization";
    private static final int LIST_LIMIT = 50;
    private static final long WEEK_SECONDS = 7 * 24 * 3600;

    private static final class Song {
        int id;
        String name;
        String midiNotes;
        int duration;
        int notesCount;
        int likesCount;
        String lastLikeAt = "";
        long createdAt;
        final Set<String> likedBy = new HashSet<>();
    }

    private final HttpServer server;
    private final Map<Integer, Song> songs = new LinkedHashMap<>();

    private SongsServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE_PATH, this::handle);
        server.start();
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public static SongsServer start(int port) throws IOException {
        return new SongsServer(port);
    }

    /** The base URL to give the app. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SongsServer songsServer = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Songs server stand-in at " + songsServer.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            synchronized (this) {
                if (method.equals("GET") && path.equals("users-songs")) {
                    sendPage(exchange, top(null), query);
                } else if (method.equals("GET") && path.equals("users-songs/search")) {
                    sendPage(exchange, top(query.getOrDefault("name", "")), query);
                } else if (method.equals("GET") && path.equals("users-songs/hot")) {
                    long since = System.currentTimeMillis() / 1000 - WEEK_SECONDS;
                    send(exchange, 200, array(top(null).stream().filter(song -> song.createdAt >= since)
                            .limit(LIST_LIMIT).collect(Collectors.toList())));
                } else if (method.equals("GET") && path.equals("users-songs/new")) {
                    send(exchange, 200, array(songs.values().stream()
                            .sorted(Comparator.comparingLong((Song song) -> song.createdAt).reversed()
                                    .thenComparing(Comparator.comparingInt((Song song) -> song.id).reversed()))
                            .limit(LIST_LIMIT).collect(Collectors.toList())));
                } else if (method.equals("GET") && path.equals("users-songs/view")) {
                    Song song = songs.get(intParam(query, "id"));
                    send(exchange, song == null ? 404 : 200, song == null ? "{\"message\":\"Not found\"}" : object(song));
                } else if (method.equals("POST") && path.equals("users-songs")) {
                    if (authorized(exchange)) {
                        send(exchange, 201, object(share(exchange)));
                    }
                } else if (method.equals("POST") && path.equals("users-songs/like")) {
                    if (authorized(exchange)) {
                        Song song = songs.get(intParam(query, "id"));
                        if (song == null) {
                            send(exchange, 404, "{\"message\":\"Not found\"}");
                        } else {
                            if (song.likedBy.add(query.getOrDefault("instance_id", ""))) {
                                song.likesCount++;
                                song.lastLikeAt = String.valueOf(System.currentTimeMillis() / 1000);
                            }
                            send(exchange, 200, object(song));
                        }
                    }
                } else {
                    send(exchange, 404, "{\"message\":\"Not found\"}");
                }
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"message\":" + quote(String.valueOf(e.getMessage())) + "}");
        }
    }

    private boolean authorized(HttpExchange exchange) throws IOException {
        if (exchange.getRequestHeaders().getFirst(AUTHORIZATION_HEADER) == null) {
            send(exchange, 401, "{\"message\":\"Unauthorized\"}");
            return false;
        }
        return true;
    }

    private Song share(HttpExchange exchange) throws IOException {
        Map<String, Object> body = new Json(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)).object();
        Song song = new Song();
        song.id = songs.keySet().stream().max(Integer::compare).orElse(0) + 1;
        song.name = String.valueOf(body.getOrDefault("name", ""));
        song.midiNotes = String.valueOf(body.getOrDefault("midi_notes", "[]"));
        song.duration = ((Number) body.getOrDefault("duration", 0)).intValue();
        song.notesCount = ((Number) body.getOrDefault("notes_count", 0)).intValue();
        song.createdAt = System.currentTimeMillis() / 1000;
        songs.put(song.id, song);
        return song;
    }

    /** Most liked first, then the older song; with a name, only the songs whose name contains it. */
    private List<Song> top(String name) {
        return songs.values().stream()
                .filter(song -> name == null
                        || song.name.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT)))
                .sorted(Comparator.comparingInt((Song song) -> song.likesCount).reversed()
                        .thenComparingInt(song -> song.id))
                .collect(Collectors.toList());
    }

    /** One page (from 1) of per-page songs; the header gives the number of pages. */
    private void sendPage(HttpExchange exchange, List<Song> list, Map<String, String> query) throws IOException {
        int page = Math.max(1, query.containsKey("page") ? intParam(query, "page") : 1);
        int perPage = Math.max(1, query.containsKey("per-page") ? intParam(query, "per-page") : 20);
        int from = Math.min(list.size(), (page - 1) * perPage);
        int pages = (list.size() + perPage - 1) / perPage;
        exchange.getResponseHeaders().set("X-Pagination-Page-Count", String.valueOf(pages));
        send(exchange, 200, array(list.subList(from, Math.min(list.size(), from + perPage))));
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static int intParam(Map<String, String> query, String name) {
        try {
            return Integer.parseInt(query.get(name));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Parameter " + name + " must be a number");
        }
    }

    private static String array(List<Song> list) {
        return list.stream().map(SongsServer::object).collect(Collectors.joining(",", "[", "]"));
    }

    private static String object(Song song) {
        return "{\"id\":" + song.id + ",\"name\":" + quote(song.name) + ",\"midi_notes\":" + quote(song.midiNotes)
                + ",\"duration\":" + song.duration + ",\"notes_count\":" + song.notesCount
                + ",\"likes_count\":" + song.likesCount + ",\"last_like_at\":" + quote(song.lastLikeAt)
                + ",\"created_at\":" + song.createdAt + ",\"deleted\":0}";
    }

    private static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    /** Reads one JSON object whose values are strings, numbers, booleans or null (nested values are skipped). */
    private static final class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Map<String, Object> object() {
            Map<String, Object> map = new HashMap<>();
            expect('{');
            if (peek() == '}') {
                at++;
                return map;
            }
            do {
                String key = string();
                expect(':');
                map.put(key, value());
            } while (next() == ',');
            at--;
            expect('}');
            return map;
        }

        private Object value() {
            char c = peek();
            if (c == '"') {
                return string();
            }
            if (c == '{' || c == '[') {
                skipNested();
                return null;
            }
            int start = at;
            while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            switch (word) {
                case "true": return true;
                case "false": return false;
                case "null": return null;
                default: return Double.parseDouble(word);
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            while (true) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return out.toString();
                }
                if (c == '\\') {
                    char escaped = text.charAt(at++);
                    switch (escaped) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                        default: out.append(escaped);
                    }
                } else {
                    out.append(c);
                }
            }
        }

        private void skipNested() {
            int depth = 0;
            do {
                char c = peek();
                if (c == '"') {
                    string();
                    continue;
                }
                at++;
                if (c == '{' || c == '[') depth++;
                if (c == '}' || c == ']') depth--;
            } while (depth > 0);
        }

        private char peek() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
            return text.charAt(at);
        }

        private char next() {
            char c = peek();
            at++;
            return c;
        }

        private void expect(char c) {
            if (next() != c) {
                throw new IllegalArgumentException("Malformed JSON at " + (at - 1));
            }
        }
    }
}
