/*
 * Lets tests share one stub backend and sign a phone number in against it over plain HTTP.
 * server() starts the StubServer once and publishes its base URL, fresh() resets it between tests,
 * and login() runs send-code and login through post(), taking the code from the server's own
 * record.
 */
package com.dortavio.tdd.support;

import com.dortavio.tdd.stubserver.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The stub backend for tests: one server per test class loader (Robolectric gives each sandbox its own),
 * started on 127.0.0.1 and a free port. It sets tdd.api.base_url, which ServiceCreator reads once, so call
 * {@link #server()} before anything touches ServiceCreator: from @BeforeClass (Robolectric creates the
 * Application, which may use ServiceCreator, after @BeforeClass and before @Before).
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {}

    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
            // Set only on the first start, so later calls leave the published URL as it is.
            System.setProperty("tdd.api.base_url", server.baseUrl());
        }
        return server;
    }

    /** The server with its state back at the seed (users, sessions, orders dropped). */
    public static StubServer fresh() {
        StubServer s = server();
        s.reset();
        return s;
    }

    /** A session of a user, as api/auth/login returns it. */
    public static final class Session {
        public final String accessToken; public final String refreshToken; public final String tokenType;
        public final long expiresIn; public final long userId;
        /**
         * Gson's get gives null for an absent member, so a reply missing any of these five throws
         * NullPointerException here.
         */
        Session(JsonObject d) {
            accessToken = d.get("accessToken").getAsString(); refreshToken = d.get("refreshToken").getAsString();
            tokenType = d.get("tokenType").getAsString(); expiresIn = d.get("expiresIn").getAsLong();
            userId = d.get("userId").getAsLong();
        }
    }

    /** Logs in through the SMS flow (send-code, the code the server sent, login); registers the phone if new. */
    public static Session login(String phone) {
        post("api/auth/send-code", "{\"mobile\":\"" + phone + "\"}");
        // Asked for after send-code has succeeded, so the server has already issued a code for
        // this phone.
        String code = server().lastSmsCode(phone);
        return new Session(post("api/auth/login", "{\"mobile\":\"" + phone + "\",\"code\":\"" + code + "\"}")
            .getAsJsonObject("data"));
    }

    private static JsonObject post(String path, String json) {
        try {
            // Paths here have no leading slash, so this relies on baseUrl ending in one.
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream os = c.getOutputStream()) { os.write(json.getBytes(StandardCharsets.UTF_8)); }
            // For an HTTP error status, getInputStream throws IOException, which the catch below
            // rewraps with the path.
            try (InputStream in = c.getInputStream()) {
                JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                // A false success flag, like an I/O failure, becomes IllegalStateException, so a
                // test stops at its first failed call.
                if (!reply.get("success").getAsBoolean()) throw new IllegalStateException(path + ": " + reply);
                return reply;
            }
        } catch (IOException e) {
            throw new IllegalStateException(path + " failed", e);
        }
    }
}
