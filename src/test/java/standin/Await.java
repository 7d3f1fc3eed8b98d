/*
 * Polls a condition for tests while running the main looper, so work posted back to the main
 * thread can finish. until only runs what is due now. untilWithClock also moves the looper's clock
 * on, for screens that wait on delayed messages. Both fail with "timed out" after about 30 s.
 */
package standin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waits in tests for the app's background work (the server stand-in's answers, worker threads),
 * running the main looper meanwhile; up to about 30 s, so a loaded machine doesn't fail a test.
 */
public final class Await {

    private Await() {
    }

    /** Runs what the main looper holds for now until done holds. */
    public static void until(Callable<Boolean> done) throws Exception {
        // 1500 steps of 20 ms make about 30 s. The condition is checked before the first sleep, so
        // one that already holds returns at once.
        for (int i = 0; i < 1500 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last check comes after the loop, so a condition that became true on the final step
        // still passes.
        assertTrue("timed out", done.call());
    }

    /** As until, the main looper's clock moving on with the wait, for screens that poll or time out. */
    public static void untilWithClock(Callable<Boolean> done) throws Exception {
        // 3000 steps of 10 ms make about 30 s, and each step moves the looper's clock by 10 ms. A
        // message delayed by 5 s therefore runs after about 500 steps.
        for (int i = 0; i < 3000 && !done.call(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue("timed out", done.call());
    }

    /** Runs the main looper, its clock moved on by millis. */
    public static void idle(long millis) {
        // idleFor moves the shadow clock forward and runs every task that is due by the new time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
