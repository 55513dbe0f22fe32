/*
 * Test helpers for Robolectric's paused main looper: a polling wait for work finished on
 * AsyncTask's background thread, and a reader for the splash screen's text.
 */
package ralvelor.cost.cast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Drives the Robolectric host: its paused main looper and AsyncTask's background thread. */
final class Host {

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of one idle plus a 10 ms sleep, roughly 10 s, so a hang fails with
        // "timed out" instead of blocking the run.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The splash's progress lines. */
    static CharSequence splashText(Activity splash) {
        return ((TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getText();
    }
}
