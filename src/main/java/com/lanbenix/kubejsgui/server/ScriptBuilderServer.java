package com.lanbenix.kubejsgui.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class ScriptBuilderServer {
    public static final int PORT = 8765;

    public static void start() throws IOException {
        // Binding to loopback keeps the server unreachable from other machines, and a backlog of 0
        // selects the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/rawscript", new RawScriptHandler());
        server.start();
    }

    public static void sendText(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // Content-Length is the count of encoded bytes, not chars, so a non-ASCII body is not cut
        // short.
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
