package com.talvetor.server.config;

import android.os.Looper;

import hospitalserver.HospitalServer;

import java.util.concurrent.Callable;

import org.robolectric.Shadows;

/**
 * Test helper: the hospital server replacement, started once per JVM (class loader) on a free port, with state
 * fresh from the seed on every start(); the app is pointed at it through ServerConfig's test mode.
 */
public final class TestHospital {
    private static HospitalServer server;

    private TestHospital() {
    }

    /**
     * Port 0 lets the system pick a free port. Later calls reset the data instead, so the server
     * and its URL stay the same for the JVM.
     */
    public static synchronized HospitalServer start() {
        try {
            if (server == null) {
                server = HospitalServer.start(0);
            } else {
                server.reset();
            }
        } catch (Exception e) {
            // Start and reset failures are turned into an unchecked exception.
            throw new IllegalStateException(e);
        }
        // Set only after the server is up, because its URL is known only then.
        ServerConfig.testMode = true;
        ServerConfig.testUrl = server.getBaseUrl();
        ServerConfig.baseUrl = server.getBaseUrl();
        return server;
    }

    /** Runs the main looper (where RoboAsyncTask posts its results) until cond holds; fails after 10 s. */
    public static void idleUntil(Callable<Boolean> cond) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idle first so that posted results are handled. The condition is checked before
                // the deadline, so a last-moment success still passes.
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(cond.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
