package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

public class MainLooper {
    /** Runs the main looper until done holds: HTTP answers come off the main thread and are posted to it. */
    public static void waitUntil(BooleanSupplier done) {
        // Fails after 10 s; the 10 ms sleep lets background HTTP threads post their answers.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** Runs the main looper a while longer, for what must not come. */
    public static void settle() {
        long end = System.currentTimeMillis() + 300;
        // Always runs about 300 ms, so anything posted in that window has run before the caller
        // checks.
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
