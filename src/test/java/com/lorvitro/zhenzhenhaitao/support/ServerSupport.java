package com.lorvitro.zhenzhenhaitao.support;

import static org.junit.Assert.fail;


import com.mirerex.zzht.server.StubServer;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: the server stand-in, one per JVM (per Robolectric class loader), and waiting for
 * what the HTTP layer delivers on the main looper.
 */
public final class ServerSupport {
    private static StubServer server;

    private ServerSupport() {
    }

    /** Starts the server on first use and points the app at it (system property zzht.server). */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("zzht.server", server.baseUrl());
        return server;
    }

    /** Runs the main looper's due tasks and sleeps a little, until cond holds; fails after ~10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.shadowMainLooper().idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
