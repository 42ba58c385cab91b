package com.dalvevia.android;


import com.dalvevia.android.api.http.api.MthApi;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.StubServer;

/** Starts stubs/server (seeded with stubs/server/seed.json) for one test and points the app at it. */
public class Backend extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Throwable {
        server = StubServer.start(0, "stubs/server/seed.json");
        System.setProperty(MthApi.SERVER_PROPERTY, server.url());
    }

    @Override
    protected void after() {
        System.clearProperty(MthApi.SERVER_PROPERTY);
        server.stop();
    }

    /** Runs the main looper until the condition holds (server calls run on background threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }
}
