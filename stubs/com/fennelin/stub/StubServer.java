/*
 * Stand-in for the servers the app talks to (the theme and version server, the weather server, the
 * statistics and feedback receivers): one small HTTP server on this machine. It answers a GET with
 * the data file of that path under the folder it is given (or the byte range it asks for), and
 * keeps the body of each POST it is sent.
 */
package com.fennelin.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class StubServer {

    private final File dataDir;
    private final HttpServer server;
    private final List<byte[]> received = Collections.synchronizedList(new ArrayList<byte[]>());

    public StubServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The bodies of the POSTs received so far. */
    public List<byte[]> received() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                byte[] body = exchange.getRequestBody().readAllBytes();
                // the statistics receiver refuses an empty report
                if (body.length > 0) {
                    received.add(body);
                }
                send(exchange, body.length > 0 ? 200 : 400, new byte[0]);
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // The weather route answers per city: ...?city=X serves the data file <path>/X.json.
            for (String pair : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
                if (pair.startsWith("city=")) {
                    path += "/" + pair.substring(5) + ".json";
                }
            }
            File file = new File(dataDir, path);
            if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
                byte[] body = Files.readAllBytes(file.toPath());
                // "Range: bytes=a-b" (as a resumed download asks) gets that part, with 206
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.startsWith("bytes=")) {
                    String[] ends = range.substring(6).split("-", -1);
                    int from = Integer.parseInt(ends[0]);
                    int to = ends[1].isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(ends[1]), body.length - 1);
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
                    send(exchange, 206, Arrays.copyOfRange(body, from, to + 1));
                } else {
                    send(exchange, 200, body);
                }
            } else {
                send(exchange, 404, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
    }
}
