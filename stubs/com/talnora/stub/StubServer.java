package com.talnora.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in, not the real thing: one local HTTP server that takes the place of the maker's login,
 * pay-order and statistics servers and the carrier's billing server, which can't be had here. The
 * URL settings in res/values/config.xml point at it (127.0.0.1:17766). It keeps what it is told in
 * memory and answers from it. Pages are found by their file name, whatever the path before it.
 */
public class StubServer {

    public static final int PORT = 17766;

    /** One page of the stand-in: form parameters in, body out. */
    public interface Page {
        String answer(Map<String, String> params) throws Exception;
    }

    private static final Map<String, Page> pages = new ConcurrentHashMap<>();
    private static HttpServer server;

    static {
        LanreVanPages.register();
        LoginPages.register();
        AlipayPages.register();
        MimopayPages.register();
        FortumoPages.register();
        GamePages.register();
    }

    /** Adds a page, found by its file name. */
    public static void page(String name, Page page) {
        pages.put(name, page);
    }

    public static String base() {
        return "http://127.0.0.1:" + PORT + "/";
    }

    /**
     * Starts the server on 127.0.0.1:PORT. A server that an earlier class loader (another
     * Robolectric sandbox) started is stopped first, so the pages of this one answer.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        Object old = System.getProperties().get(StubServer.class.getName());
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubServer::handle);
        server.start();
        System.getProperties().put(StubServer.class.getName(), server);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            System.getProperties().remove(StubServer.class.getName());
            server = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Page page = pages.get(path.substring(path.lastIndexOf('/') + 1));
        int status = 200;
        String body;
        try {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(read(exchange.getRequestBody())));
            body = page == null ? "" : page.answer(params);
            if (page == null) {
                status = 404;
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
