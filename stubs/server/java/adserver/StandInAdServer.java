package adserver;

/*
 * A stand-in for the ad server, not the real service: a plain server on the JDK's own HTTP server,
 * on a free loopback port, for the tests and the example. It answers ad requests from the small
 * inventory file beside it, serves a placeholder image for every creative and records each tracker
 * call it gets.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInAdServer {
    private final HttpServer server;
    private final JsonObject inventory;
    private final List<String> trackerCalls = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> adRequests = Collections.synchronizedList(new ArrayList<>());

    private StandInAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        inventory = JsonParser.parseString(new String(resource("inventory.json"), StandardCharsets.UTF_8)
                .replace("{base}", baseUrl())).getAsJsonObject();
        server.createContext("/api/v2", this::serveAds);
        server.createContext("/img/", exchange -> answer(exchange, 200, "image/png", resource("placeholder.png")));
        server.createContext("/track/", exchange -> {
            trackerCalls.add(exchange.getRequestURI().toString());
            answer(exchange, 204, null, null);
        });
    }

    /** Starts a server on a free loopback port. */
    public static StandInAdServer start() throws IOException {
        StandInAdServer adServer = new StandInAdServer();
        adServer.server.start();
        return adServer;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The path and query of each tracker call received, in order. */
    public List<String> trackerCalls() {
        synchronized (trackerCalls) {
            return new ArrayList<>(trackerCalls);
        }
    }

    /** The form fields of each ad request received, in order. */
    public List<Map<String, String>> adRequests() {
        synchronized (adRequests) {
            return new ArrayList<>(adRequests);
        }
    }

    private void serveAds(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        adRequests.add(form);
        JsonObject answer = new JsonObject();
        JsonObject media = parse(form.get("media"));
        JsonObject pos = parse(form.get("pos"));
        String id = pos.has("id") ? pos.get("id").getAsString() : "";
        if (!media.has("app_id")) {
            answer.addProperty("ret", 1001);
            answer.addProperty("msg", "no app id in media");
        } else if (!inventory.has(id)) {
            answer.addProperty("ret", 1002);
            answer.addProperty("msg", "no ad for position " + id);
        } else {
            JsonArray creatives = inventory.getAsJsonArray(id);
            int count = pos.has("ad_count") ? Math.max(1, pos.get("ad_count").getAsInt()) : 1;
            JsonArray list = new JsonArray();
            for (int i = 0; i < Math.min(count, creatives.size()); i++) {
                list.add(creatives.get(i));
            }
            JsonObject group = new JsonObject();
            group.add("list", list);
            JsonObject data = new JsonObject();
            data.add(id, group);
            answer.addProperty("ret", 0);
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        }
        answer(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject parse(String json) {
        JsonElement element = json == null ? null : JsonParser.parseString(json);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StandInAdServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    private static void answer(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
