package com.pribevan.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;
import com.pribevan.xsb_core_net.basebean.Account;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/**
 * Starts the stub server (stubs/) on a free loopback port with stubs/data/example.json and points the app at it.
 */
public class StubServerRule extends ExternalResource {
    private static final File DATA = new File("stubs/data/example.json");
    private StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(DATA, 0);
        System.setProperty("xsb.base_url", server.url());
    }

    @Override
    protected void after() {
        System.clearProperty("xsb.base_url");
        server.stop();
    }

    /** Stands in for sign-in: sets the account and session of the data file's user {@code userKey}. */
    public void loginAs(String userKey) throws Exception {
        try (Reader r = Files.newBufferedReader(DATA.toPath(), StandardCharsets.UTF_8)) {
            JsonObject user = new Gson().fromJson(r, JsonObject.class).getAsJsonObject("users").getAsJsonObject(userKey);
            XSBCoreApplication app = XSBCoreApplication.getInstance();
            app.setSessionId(user.get("session").getAsString());
            app.setAccount(new Gson().fromJson(user.get("account"), Account.class));
        }
    }

    /** Idles the main looper until {@code done} holds (at most ~5 s). */
    public void awaitMain(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting for the main thread");
    }
}
