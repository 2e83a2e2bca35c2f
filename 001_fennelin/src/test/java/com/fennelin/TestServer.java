package com.fennelin;

import com.fennelin.stub.StubServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

/**
 * Starts the stand-in server on the port that assets/setting.properties names, serving stubs/data.
 * Each Robolectric sandbox loads its own copy of this class: the one server of the JVM is kept in
 * the system properties, and a sandbox that finds another's running stops it and starts its own.
 */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() throws IOException {
        // System properties are shared by every class loader in the JVM, unlike this static field.
        Object running = System.getProperties().get("fennelin.stubServer");
        // The two differ when another sandbox's copy of this class started the running server.
        if (server == null || running != server) {
            if (running != null) {
                try {
                    // The other server's class comes from another loader, so a cast to StubServer
                    // would fail. Reflection calls stop instead.
                    running.getClass().getMethod("stop").invoke(running);
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
            }
            Properties setting = new Properties();
            try (FileInputStream in = new FileInputStream("001_fennelin/src/main/assets/setting.properties")) {
                setting.load(in);
            }
            // getPort is -1 when themeHost names no explicit port.
            int port = URI.create(setting.getProperty("themeHost")).getPort();
            server = new StubServer(new File("stubs/data"), port);
            System.getProperties().put("fennelin.stubServer", server);
        }
        return server;
    }
}
