// Stands in for the mod and update server (not available here): a small HTTP server on the
// loopback interface that answers the ApiService calls from the data files next to this source
// (data/categories.json, data/mods.json, data/update.json, data/files/*; a mod's file is a zip
// archive of small text files named as the game's files, e.g. mods/laser-sword.txt).
// Start: ModServer.start(port) in-process (port 0 picks a free one), or from the project root
//   java -cp <classes> com.solvoza.mod.stub.ModServer [port]   (default port 8765)
// and point the plug-in at it with -Dmod.server.url=<the printed base URL>.
package com.solvoza.mod.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class ModServer {
    /** System property naming the data directory; by default the one beside this source. */
    public static final String DATA_SETTING = "mod.server.data";

    private final HttpServer server;
    private final File data;

    private ModServer(HttpServer server, File data) {
        this.server = server;
        this.data = data;
    }

    /** Starts serving on the loopback address at port (0: any free port). */
    public static ModServer start(int port) throws IOException {
        File data = new File(System.getProperty(DATA_SETTING, "stubs/com/solvoza/mod/stub/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ModServer stub = new ModServer(http, data);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    /** The URL the API's base-URL setting should name. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ModServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("mod server stand-in at " + stub.baseUrl() + "  (use -Dmod.server.url=" + stub.baseUrl() + ")");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            if (path.equals("/mod/categories")) {
                send(exchange, 200, "application/json", read("categories.json").getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mod/list")) {
                send(exchange, 200, "application/json", mods(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/mod/setting")) {
                send(exchange, 200, "application/json", setting(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/update/config")) {
                send(exchange, 200, "application/json", update(query).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && file(path.substring(7)).isFile()) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file(path.substring(7)).toPath()));
            } else {
                send(exchange, 404, "text/plain", ("no such resource: " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The page-th page (from 1) of size mods of the category ("" for all) whose name holds keyword. */
    private JsonArray mods(Map<String, String> query) throws IOException {
        String category = query.getOrDefault("category", "");
        String keyword = query.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int size = Integer.parseInt(query.getOrDefault("size", "20"));
        JsonArray matching = new JsonArray();
        for (JsonElement element : JsonParser.parseString(read("mods.json")).getAsJsonArray()) {
            JsonObject mod = element.getAsJsonObject();
            if ((category.isEmpty() || category.equals(mod.get("category").getAsString()))
                    && mod.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)) {
                matching.add(mod);
            }
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(matching.size(), page * size); i++) {
            JsonObject source = matching.get(i).getAsJsonObject();
            File file = file(source.get("file").getAsString());
            JsonObject mod = new JsonObject();
            mod.addProperty("id", source.get("id").getAsString());
            mod.addProperty("name", source.get("name").getAsString());
            mod.addProperty("game_version", source.get("game_version").getAsString());
            mod.addProperty("url", baseUrl() + "files/" + file.getName());
            mod.addProperty("size", file.length());
            mod.addProperty("description", source.get("description").getAsString());
            mod.addProperty("md5", md5(file));
            JsonObject time = new JsonObject();
            time.addProperty("id", source.get("time").getAsInt());
            mod.add("time", time);
            result.add(mod);
        }
        return result;
    }

    /** The player-mod setting of the game game_id, from data/setting.json; a game not listed has it off. */
    private String setting(Map<String, String> query) throws IOException {
        JsonElement setting = JsonParser.parseString(read("setting.json")).getAsJsonObject().get(query.getOrDefault("game_id", ""));
        return setting != null ? setting.toString() : "{\"enabled\":false}";
    }

    /**
     * The latest plug-in's config when it is newer than the asked version: id (its download URL),
     * name, description, md5 (the new package's nb id), sourceName (the file's MD5); else all empty.
     */
    private JsonObject update(Map<String, String> query) throws IOException {
        JsonObject latest = JsonParser.parseString(read("update.json")).getAsJsonObject();
        JsonObject config = new JsonObject();
        if (compareVersions(latest.get("version").getAsString(), query.getOrDefault("version", "0")) > 0) {
            File file = file(latest.get("file").getAsString());
            config.addProperty("id", baseUrl() + "files/" + file.getName());
            config.addProperty("name", latest.get("name").getAsString());
            config.addProperty("description", latest.get("description").getAsString());
            config.addProperty("md5", latest.get("nb_id").getAsString());
            config.addProperty("sourceName", md5(file));
        }
        return config;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private File file(String name) {
        return new File(new File(data, "files"), new File(name).getName());
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    private static String md5(File file) throws IOException {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(file.toPath()));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                result.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
