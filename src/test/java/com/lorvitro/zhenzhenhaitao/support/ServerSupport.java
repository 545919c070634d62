package com.lorvitro.zhenzhenhaitao.support;

import static org.junit.Assert.fail;


import com.mirerex.zzht.server.StubServer;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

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

    /**
     * Runs the main looper's due tasks and sleeps a little, until cond holds; fails after ~60 s,
     * which allows for a loaded machine.
     * It also re-arms ButterKnife's click debouncing: a click posts its re-arming to the clicked
     * view, and a view that is not attached (a list row, a dialog's view under Robolectric) never
     * runs it, which would leave every later ButterKnife click of the JVM ignored.
     */
    public static void waitFor(BooleanSupplier cond) {
        rearmClicks();
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            ShadowLooper.shadowMainLooper().idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 60 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }

    private static void rearmClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
