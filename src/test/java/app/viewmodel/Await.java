/*
 * value and until call step repeatedly. step drains the Robolectric main looper, then sleeps 5 ms
 * so work on other threads can post back. done waits for a coroutine Job to complete. Each wait
 * fails the test once 10 seconds have passed.
 */
package app.viewmodel;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import java.util.function.BooleanSupplier;

import kotlinx.coroutines.Job;

/**
 * Runs the main looper until the app's work has finished; the database and the service answer on
 * other threads.
 */
public final class Await {
    private static final long TIMEOUT_MS = 10_000;

    private Await() {
    }

    public static <T> T value(LiveData<T> data) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        // A LiveData that never gets a value, or only ever gets null, keeps this looping until the
        // timeout fails the test.
        while (data.getValue() == null) {
            step(end);
        }
        return data.getValue();
    }

    public static void done(Job job) {
        until(job::isCompleted);
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            step(end);
        }
    }

    private static void step(long end) {
        if (System.currentTimeMillis() > end) {
            fail("timed out waiting for the view model");
        }
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, not swallowed, and the wait loop carries on.
            Thread.currentThread().interrupt();
        }
    }
}
