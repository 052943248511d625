// Stand-in for the hospital's PHP backend (zhuanjia.php, list.php, baoxi.php) for the tests and the start command.
package com.pp.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/** Serves data.json over HTTP on 127.0.0.1 the way the app's API is called; every JSON reply is an array. */
public final class Backend {
    private static String base;
    private static String host;
    private static JsonObject data;
    private static volatile boolean failing;

    private Backend() {
    }

    /** Starts the server once per JVM and returns the API base URL, e.g. "http://127.0.0.1:PORT/api/". */
    public static synchronized String start() {
        if (base != null) return base;
        System.setProperty("java.awt.headless", "true");
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.data", "stubs/backend/data.json")), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("backend.port", 0)), 0);
            server.createContext("/", Backend::handle);
            server.start();
            host = "http://127.0.0.1:" + server.getAddress().getPort();
            base = host + "/api/";
            return base;
        } catch (IOException e) {
            throw new IllegalStateException("backend could not start", e);
        }
    }

    /** While true every request is answered 503. */
    public static void setFailing(boolean failing) {
        Backend.failing = failing;
    }

    public static void main(String[] args) {
        System.out.println(start());
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (failing) {
                ex.sendResponseHeaders(503, -1);
            } else if (path.matches("/uploads/[^/]+\\.png")) {
                send(ex, "image/png", png(path));
            } else if (path.equals("/api/zhuanjia.php")) {
                JsonArray all = data.getAsJsonArray("doctors");
                if (q.containsKey("id")) json(ex, filter(all, o -> o.get("id").getAsString().equals(q.get("id"))));
                else json(ex, page(all, 1, num(q, "pageSize", all.size())));
            } else if (path.equals("/api/list.php")) {
                lookup(ex, q, data.getAsJsonArray("articles"), o -> o.get("typeid").getAsString().equals(q.get("typeid")));
            } else if (path.equals("/api/baoxi.php")) {
                lookup(ex, q, data.getAsJsonArray("cases"), o -> o.getAsJsonArray("typeids").contains(new JsonPrimitive(Integer.parseInt(q.get("typeid")))));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        }
    }

    /** ?id=X gives [item X]; otherwise the items matching typeid, paged by pageno (1-based) and pageSize. */
    private static void lookup(HttpExchange ex, Map<String, String> q, JsonArray all, Predicate<JsonObject> inType) throws IOException {
        if (q.containsKey("id")) json(ex, filter(all, o -> o.get("id").getAsString().equals(q.get("id"))));
        else json(ex, page(filter(all, o -> q.containsKey("typeid") && inType.test(o)), num(q, "pageno", 1), num(q, "pageSize", all.size())));
    }

    private static JsonArray filter(JsonArray all, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    private static JsonArray page(JsonArray all, int pageno, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageno - 1) * size); i < Math.min(all.size(), pageno * size); i++) out.add(all.get(i));
        return out;
    }

    private static int num(Map<String, String> q, String key, int def) {
        return q.containsKey(key) ? Integer.parseInt(q.get(key)) : def;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    /** Site-relative "/uploads/" references (a whole value, after a comma in litpic, or a quoted src) become absolute. */
    private static void json(HttpExchange ex, JsonArray body) throws IOException {
        String text = body.toString().replaceAll("(?<=[\",'=])/uploads/", host + "/uploads/");
        send(ex, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A solid placeholder whose colour comes from the file name. */
    private static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(path.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
