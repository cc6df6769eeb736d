// Stand-in for the shop's web API: a small working server on this machine (127.0.0.1) that
// answers the app's Api_Service calls from the data file stubs/server/data.json, keeping the
// bags and orders it is sent in memory.
package com.velleren.pickapp.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class StubServer {

    /** One call: its query parameters and, for a POST with a body, the body's fields. */
    public static class Request {
        final Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();

        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** The data file, as served; the calls change it in memory. */
    public final JsonObject data;
    /** Set only by a test: the payment gateway stand-in then answers paid. */
    public boolean gatewayPays;
    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();

    public StubServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("stub.data", "stubs/server/data.json")))) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            Request request = new Request();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                request.body = body.getAsJsonObject();
            }
            Function<Request, Object> route = routes.get(exchange.getRequestURI().getPath().substring(1));
            byte[] answer;
            synchronized (this) {
                answer = route == null ? null : gson.toJson(route.apply(request)).getBytes(StandardCharsets.UTF_8);
            }
            if (answer == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
            exchange.close();
        });
        CatalogRoutes.register(this);
        CartRoutes.register(this);
        OrderRoutes.register(this);
        PaymentGateway.register(this);
        OrderHistoryRoutes.register(this);
        FavouriteRoutes.register(this);
        server.start();
    }

    public void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    /** The items of the data file's list whose field has the value. */
    public JsonArray where(String name, String field, String value) {
        return filter(list(name), field, value);
    }

    public static JsonArray filter(JsonArray items, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement item : items) {
            JsonElement v = item.getAsJsonObject().get(field);
            if (v != null && v.getAsString().equals(value)) {
                found.add(item);
            }
        }
        return found;
    }

    public static JsonObject ok(JsonElement product) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 1);
        answer.add("product", product);
        return answer;
    }

    public static JsonObject fail(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", 0);
        answer.addProperty("message", message);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stub server at " + stub.baseUrl());
    }
}
