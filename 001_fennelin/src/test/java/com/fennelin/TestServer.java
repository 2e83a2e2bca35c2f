package com.fennelin;

import com.fennelin.stub.StubServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.util.Properties;

/** Starts the stand-in server once, on the port that assets/setting.properties names, serving stubs/data. */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            Properties setting = new Properties();
            try (FileInputStream in = new FileInputStream("001_fennelin/src/main/assets/setting.properties")) {
                setting.load(in);
            }
            int port = URI.create(setting.getProperty("themeHost")).getPort();
            server = new StubServer(new File("stubs/data"), port);
        }
        return server;
    }
}
