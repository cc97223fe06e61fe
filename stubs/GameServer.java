/*
 * Stand-in for the game's server: the API under /api/v1 that NetworkUtils calls, kept in memory.
 * Run: java stubs/GameServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GameServer {
    // adId -> the token it was handed to, until it is claimed
    private static final Map<String, String> openAds = new HashMap<>();
    // token -> awards claimed so far
    private static final Map<String, Integer> claimed = new HashMap<>();
    // token -> last heartbeatTime
    private static final Map<String, String> heartbeats = new HashMap<>();
    private static int lastAdId = 0;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", GameServer::handle);
        server.start();
        System.out.println("GameServer listening on port " + port);
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String token = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> form = readForm(exchange);
        String answer;
        switch (path) {
            case "/api/v1/award/pre" -> {
                if (token == null) {
                    answer = "{\"code\":401,\"msg\":\"请先登录\"}";
                } else {
                    String adId = "ad" + (++lastAdId);
                    openAds.put(adId, token);
                    answer = "{\"code\":200,\"data\":{\"adId\":\"" + adId + "\"}}";
                }
            }
            case "/api/v1/award/get" -> {
                String owner = openAds.remove(form.get("adId"));
                if (owner == null) {
                    answer = "{\"code\":400,\"msg\":\"广告无效或已领取\"}";
                } else {
                    answer = "{\"code\":200,\"data\":{\"num\":" + claimed.merge(owner, 1, Integer::sum) + "}}";
                }
            }
            case "/api/v1/user/heartbeat" -> {
                heartbeats.put(token, form.get("heartbeatTime"));
                answer = "{\"code\":200}";
            }
            default -> answer = "{\"code\":404,\"msg\":\"not found\"}";
        }
        System.out.println("GameServer: " + exchange.getRequestMethod() + " " + path + " Authorization=" + token
                + " " + form + " -> " + answer);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads the fields of a multipart/form-data body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (type == null || !type.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        for (String part : body.split(boundary)) {
            int nameAt = part.indexOf("name=\"");
            int valueAt = part.indexOf("\r\n\r\n");
            if (nameAt < 0 || valueAt < 0) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            form.put(name, part.substring(valueAt + 4, part.lastIndexOf("\r\n")));
        }
        return form;
    }
}
