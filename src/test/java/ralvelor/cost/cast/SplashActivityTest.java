/*
 * Tests the launch flow end to end, and tests AdsAssistants.checkConsent with the consent state
 * set per case through ConsentInformation.setForTest. The end-to-end test starts SplashActivity
 * against the local config server and waits for its text to name the activated network. The
 * consent tests expect the continuation to run exactly once. When a form is required and loads, it
 * runs only after the form's dialog is dismissed; in every other case it runs with no dialog
 * shown.
 */
package ralvelor.cost.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentInformation.ConsentStatus;
import com.google.android.ump.FormError;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

import example.config.ConfigServer;
import ralvelor.cost.cast.activity.SplashActivity;
import ralvelor.cost.cast.ads.AdsAssistants;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        ConfigServer.start();
        // Consent state is static, so each test starts from the all-null default: the update
        // succeeds and no form is available.
        ConsentInformation.setForTest(null, null, null);
    }

    @Test
    public void startGoesThroughConsentAndStubConfigToUnity() throws Exception {
        final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The wait targets the final line, because progress lines keep arriving on the main
        // looper.
        Host.await(() -> Host.splashText(splash).toString().contains("Activated ads: UNITY"));
        assertTrue(Host.splashText(splash).toString().contains("Priority 1-> UNITY :: checked available ads"));
        assertEquals("UNITY", new AdsAssistants(splash).getSessionAdsObj().getCurrentActivatedAds());
    }

    private AtomicInteger checkConsent(Activity activity) {
        final AtomicInteger goneOn = new AtomicInteger();
        new AdsAssistants(activity).checkConsent(goneOn::incrementAndGet);
        // Idling runs whatever the consent flow posted, so the count is final when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return goneOn;
    }

    @Test
    public void requiredFormIsShownAndItsDismissalGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // REQUIRED with no errors: the form loads and shows as a dialog, and the continuation
        // waits for its dismissal.
        ConsentInformation.setForTest(ConsentStatus.REQUIRED, null, null);
        AtomicInteger goneOn = checkConsent(activity);
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        assertEquals(0, goneOn.get());

        form.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(form.isShowing());
        assertEquals(1, goneOn.get());
    }

    @Test
    public void formNotRequiredNoFormAndFailuresGoOnOnceWithoutAForm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Fields are status, update error and load error. The cases are: form not required; no
        // form available; required but the form load fails; the consent update itself fails.
        Object[][] cases = {
                {ConsentStatus.NOT_REQUIRED, null, null},
                {null, null, null},
                {ConsentStatus.REQUIRED, null, new FormError()},
                {ConsentStatus.REQUIRED, new FormError(), null},
        };
        for (Object[] c : cases) {
            ConsentInformation.setForTest((ConsentStatus) c[0], (FormError) c[1], (FormError) c[2]);
            assertEquals(1, checkConsent(activity).get());
            // A null latest dialog shows that no form dialog has been opened so far in this test.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
