/*
 * Stand-in for the app's backend (the gateway in front of the appserv/act facade services),
 * which cannot be had: an HTTP server on loopback that takes the app's gateway requests,
 * POST {"method": "com.ixvavio.<svc>.common.service.facade.<Service>.<method>", "args": [...],
 * "session": token}, dispatches each facade method by name to a registered handler working on an
 * in-memory Store, and answers with the gateway Response JSON {"success", "code", "message",
 * "result"}. A handler that opens a session sends its token in the "Session-Id" header. An
 * unknown method, a failed handler or a bad request is answered with an error Response.
 * Each area's handler class registers the facade methods its screens call (see StartHandlers).
 */
package com.ixvavio.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** The data file the store is seeded from, relative to the project directory. */
    public static final String SEED_FILE = "stubs/server/seed.json";

    /** The files served under /files/; the seed data names them as {server}/files/<name>. */
    public static final String FILES_DIR = "stubs/server/files";

    private static StubServer running;

    private final Gson gson = new Gson();
    private final Map<String, FacadeHandler> handlers = new HashMap<>();
    private final Store store;
    private HttpServer http;
    private final AtomicInteger received = new AtomicInteger();
    private final AtomicInteger answered = new AtomicInteger();

    public StubServer(Store store) {
        this.store = store;
    }

    /** The one server of this JVM, started on a free loopback port on first use. */
    public static synchronized StubServer startOnce() throws IOException {
        if (running == null) {
            StubServer server = new StubServer(Store.load(new File(SEED_FILE)));
            StartHandlers.register(server);
            MainTabHandlers.register(server);
            LoginHandlers.register(server);
            HomeHandlers.register(server);
            FilofaxHandlers.register(server);
            LoanApplyHandlers.register(server);
            OrganizeHandlers.register(server);
            CashierHandlers.register(server);
            MineHandlers.register(server);
            GoldHandlers.register(server);
            PushHandlers.register(server);
            ChatHandlers.register(server);
            GroupChatHandlers.register(server);
            DiscoveryHandlers.register(server);
            LoanHandlers.register(server);
            LoanBusinessHandlers.register(server);
            CircleHandlers.register(server);
            server.start();
            running = server;
        }
        return running;
    }

    /** startOnce for callers that cannot handle the IOException (tests). */
    public static StubServer startOnceQuietly() {
        try {
            return startOnce();
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** The one server of this JVM, or null before startOnce. */
    public static synchronized StubServer get() {
        return running;
    }

    public void register(String method, FacadeHandler handler) {
        handlers.put(method, handler);
    }

    public Store store() {
        return store;
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    /** How many requests came in so far. */
    public int requests() {
        return received.get();
    }

    /** Whether a request is being answered now. */
    public boolean busy() {
        return received.get() != answered.get();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        received.incrementAndGet();
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                serveFile(exchange);
            } else {
                answer(exchange);
            }
        } finally {
            answered.incrementAndGet();
        }
    }

    /**
     * GET /files/<name>: a file the app uploaded (FileService.uploadImage), else the pictures and
     * pages the seed data links to, from stubs/server/files; GET /h5/.../<name>: the app's web
     * pages (ApiConfig.baseUrl + PathConfig), from the same folder; GET /qr?text=...: a QR image.
     */
    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        File file = new File(FILES_DIR, name);
        byte[] body = path.startsWith("/files/") ? store.file(name) : null;
        if (path.equals("/qr") && exchange.getRequestURI().getQuery() != null) {
            // GET /qr?text=...: the QR image of the text (MineHandlers).
            body = MineHandlers.qrPng(exchange.getRequestURI().getQuery().substring("text=".length()).replace("{server}", url()));
            path = path + ".png";
        }
        if (body == null && (!(path.startsWith("/files/") || path.startsWith("/h5/")) || !file.isFile())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        if (body == null) {
            body = Files.readAllBytes(file.toPath());
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : path.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        StubCall call = null;
        JsonObject answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer = error("BAD_REQUEST", "只接受 POST");
            } else {
                JsonObject request;
                try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    request = JsonParser.parseReader(reader).getAsJsonObject();
                }
                String method = request.has("method") ? request.get("method").getAsString() : "";
                JsonArray args = request.has("args") ? request.getAsJsonArray("args") : new JsonArray();
                String session = request.has("session") ? request.get("session").getAsString() : null;
                call = new StubCall(method, args, session, store, gson);
                answer = dispatch(call);
            }
        } catch (RuntimeException e) {
            answer = error("BAD_REQUEST", "请求格式错误: " + e.getMessage());
        }
        // Links in the store name this server as {server}, as its address is known only once it runs.
        byte[] body = gson.toJson(answer).replace("{server}", url()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (call != null && call.openedSession() != null) {
            exchange.getResponseHeaders().set("Session-Id", call.openedSession());
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject dispatch(StubCall call) {
        FacadeHandler handler = handlers.get(call.method());
        if (handler == null) {
            return error("NO_SUCH_METHOD", "服务不存在: " + call.method());
        }
        try {
            Object result;
            synchronized (store) {
                result = handler.handle(call);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            JsonElement json = gson.toJsonTree(result);
            answer.add("result", json);
            return answer;
        } catch (FacadeException e) {
            return error(e.getCode(), e.getMessage());
        } catch (RuntimeException e) {
            return error("SYSTEM_ERROR", "系统繁忙: " + e);
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }
}
