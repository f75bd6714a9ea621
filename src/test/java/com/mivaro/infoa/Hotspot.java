package com.mivaro.infoa;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A hotspot's sign-in page on this machine: it answers every request in the server's place with an HTML page. */
public final class Hotspot {

    private Hotspot() {
    }

    public static HttpServer start() throws IOException {
        HttpServer hotspot = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hotspot.createContext("/", exchange -> {
            byte[] page = "<html><body>Sign in to the hotspot</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        hotspot.start();
        return hotspot;
    }
}
