/*
 * Polls the condition, idling the paused main looper between checks so that posted callbacks run.
 * It sleeps 10 ms each round and fails after 10 seconds.
 */
package com.mivorio.dev714841.app763548;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the condition holds: images are decoded off the main thread. */
final class Await {
    static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idle runs what is due on the main looper, including callbacks posted by decoder
            // threads.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
