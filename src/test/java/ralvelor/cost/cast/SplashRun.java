package ralvelor.cost.cast;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import example.config.ConfigServer;
import ralvelor.cost.cast.activity.SplashActivity;

/**
 * The start, not a test: the host launches SplashActivity with the stub config server and prints the
 * splash's progress lines, ending with the chosen network. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashRun {

    @Test
    public void start() throws Exception {
        ConfigServer.start();
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits only for the final line's prefix, so it ends whichever network is chosen, or none.
        Host.await(() -> Host.splashText(splash).toString().contains("Activated ads:"));
        // No newline is added, since each progress line already ends with one.
        System.out.print(Host.splashText(splash));
    }
}
