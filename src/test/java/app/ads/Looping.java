/*
 * Waits with real time passing: each pass drains the Robolectric main looper, tests the condition
 * and sleeps 20 ms, giving other threads time to post their results back. It throws an
 * AssertionError once the deadline passes.
 */
package app.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Runs the main looper until a condition holds, while other threads (Volley's) do their part.
 */
public final class Looping {
    private Looping() {
    }

    public static void idleUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Tested after the condition, so a condition met on the last pass still returns.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMillis + " ms");
            }
            Thread.sleep(20);
        }
    }
}
