/*
 * Robolectric tests of AdsAssistants against a local config server that serves the JSON read from
 * stubs/config.example, with chosen keys overwritten per test. Each load builds a fresh
 * AdsAssistants on the same activity, collects its progress lines and waits for its config
 * listener. The tests then check which ad network was chosen and saved, how banners and
 * interstitials are shown, and how display pacing and the counter in shared preferences behave. A
 * second AdsAssistants built on the same activity reads the saved session back, which is how the
 * tests check what was persisted.
 */
package ralvelor.cost.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import example.config.ConfigServer;
import ralvelor.cost.cast.ads.AdsAssistants;
import ralvelor.cost.cast.config.Constant;

@RunWith(RobolectricTestRunner.class)
public class AdsAssistantsTest {

    /**
     * Path the server answers on, which is also the file name read under stubs/config.example.
     */
    private static final String CONFIG = "/adsonlineconfig.json";

    private Activity activity;
    private AdsAssistants ads;
    /**
     * Progress lines of the latest load only; prepareAdsConfig clears it first.
     */
    private final List<String> lines = new ArrayList<>();
    /**
     * Counts config-loaded callbacks; it is reset per load and must end at exactly one.
     */
    private final AtomicInteger configLoaded = new AtomicInteger();
    /**
     * Never reset, so the click test asserts running totals across all its steps.
     */
    private final AtomicInteger clicks = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        ConfigServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Serves the stub config with these keys changed, and runs the app's config flow to its listener. */
    private void loadConfig(Object... keysAndValues) throws Exception {
        // The file is read again on each call, so the overrides of one load never reach the next.
        JSONObject document = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.example" + CONFIG)), StandardCharsets.UTF_8));
        // Arguments come in key, value pairs; for example ("ADS_UNITY_GAMEID", "") blanks the
        // Unity game id inside the adsonlineconfig object. An odd count indexes past the end on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2)
            document.getJSONObject("adsonlineconfig").put((String) keysAndValues[i], keysAndValues[i + 1]);
        serveConfig(document.toString());
    }

    private void serveConfig(String body) throws Exception {
        ConfigServer.serve(CONFIG, body);
        prepareAdsConfig();
        ConfigServer.serve(CONFIG, null);
    }

    private void prepareAdsConfig() throws Exception {
        lines.clear();
        configLoaded.set(0);
        // A fresh instance per load, so any state that carries across loads must come from what
        // the previous instance saved.
        ads = new AdsAssistants(activity);
        ads.setActionPrintProcess(lines::add);
        ads.setAdsLoadListener(configLoaded::incrementAndGet);
        ads.prepareAdsConfig();
        // The fetch runs off the main thread, so Host.await alternates idling the paused main
        // looper with sleeps until the listener fires.
        Host.await(() -> configLoaded.get() > 0);
        // One more idle drains work posted after the listener, and the exact count of 1 catches a
        // listener called twice.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, configLoaded.get());
    }

    @Test
    public void firstNetworkThatLoadsIsChosenAndSaved() throws Exception {
        // With the Unity and StartApp ids blank, those checks fail and AdMob, reported at priority
        // 3, is the first network to succeed, because its banner unit id is non-empty.
        loadConfig("ADS_UNITY_GAMEID", "", "ADS_STARTAPP_APPID", "");
        assertEquals("ADMOB", ads.getActivatedAds());
        // A new instance reads the choice back, which proves it was saved and not only held in
        // memory.
        assertEquals("ADMOB", new AdsAssistants(activity).getSessionAdsObj().getCurrentActivatedAds());
        assertTrue(lines.contains("startAppAd -> failed to load"));
        assertTrue(lines.contains("Priority 3 : AdmobView request loaded"));
        assertFalse(ads.isFailedLoadOnlineConfig());

        loadConfig("ADS_PRIORITY_NO_1", "", "ADS_PRIORITY_NO_2", "NONE", "ADS_PRIORITY_NO_3", "UNITY");
        assertEquals("an empty slot and an unknown name are passed over", "UNITY", ads.getActivatedAds());
    }

    @Test
    public void admobIsAskedFiveTimesAndAllFailingSavesNoNetwork() throws Exception {
        // With the AdMob banner id blank too, AdView.loadAd fails each time. The test expects five
        // AdMob attempts, then the closing line, and an empty network name saved rather than no
        // session.
        loadConfig("ADS_UNITY_GAMEID", "", "ADS_STARTAPP_APPID", "", "ADS_ADMOB_BANNER", "");
        assertEquals(5, Collections.frequency(lines, "admobBannerAds -> failed to load"));
        assertEquals("finished check ads", lines.get(lines.size() - 1));
        assertEquals("", new AdsAssistants(activity).getSessionAdsObj().getCurrentActivatedAds());
    }

    @Test
    public void noNetworkOrAnEmptyOrBadAnswerFailsTheConfigAndGoesOn() throws Exception {
        // An empty body, then an empty object, then no network: each one must mark the config
        // failed and still reach the listener exactly once, as prepareAdsConfig asserts.
        serveConfig("");
        assertTrue(ads.isFailedLoadOnlineConfig());
        assertEquals("Error Load Ads: Server Connection Error", ShadowToast.getTextOfLatestToast());
        serveConfig("{}");
        assertTrue(ads.isFailedLoadOnlineConfig());

        // A null active NetworkInfo is what isNetworkAvailable reports as offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        prepareAdsConfig();
        assertTrue(ads.isFailedLoadOnlineConfig());
        // Offline, nothing is saved, so a new instance finds no session.
        assertNull(new AdsAssistants(activity).getSessionAdsObj());
    }

    @Test
    public void sessionIsRestoredAndReset() throws Exception {
        assertNull(new AdsAssistants(activity).getSessionAdsObj());
        loadConfig("ADS_UNITY_GAMEID", "");
        AdsAssistants next = new AdsAssistants(activity);
        assertEquals("STARTAPP", next.getSessionAdsObj().getCurrentActivatedAds());
        assertEquals("YOUR_STARTAPP_APP_ID", next.getSessionAdsObj().getADS_STARTAPP_APPID());
        // The counter of 2 set here is what resetSession is then expected to clear along with the
        // session.
        next.saveCounterAds(activity, 2);

        next.resetSession();
        assertNull(next.getSessionAdsObj());
        assertEquals(0, next.getCounterAds(activity));
    }

    /**
     * The container starts GONE, so the result is non-null only if showAdsBanner made it visible;
     * in either case exactly one banner view must have been added.
     */
    private View banner() {
        LinearLayout container = new LinearLayout(activity);
        container.setVisibility(View.GONE);
        ads.showAdsBanner(container);
        assertEquals(1, container.getChildCount());
        return container.getVisibility() == View.VISIBLE ? container.getChildAt(0) : null;
    }

    @Test
    public void bannerOfTheSavedNetworkIsShown() throws Exception {
        loadConfig("ADS_UNITY_GAMEID", "", "ADS_STARTAPP_APPID", "", "ADS_ADMOB_KEYWORDS", "wall,paper");
        // The request carries each comma-separated keyword in its order, here wall and then paper.
        AdView admob = (AdView) banner();
        assertEquals(Arrays.asList("wall", "paper"), new ArrayList<>(admob.getAdRequest().getKeywords()));

        loadConfig("ADS_UNITY_GAMEID", "");
        assertTrue(banner() instanceof Banner);
        RelativeLayout page = new RelativeLayout(activity);
        ads.createStartAppBanner(page);
        assertTrue(page.getChildAt(0) instanceof Banner);

        // With the example config unchanged Unity is chosen, so the banner is a Unity BannerView.
        loadConfig();
        assertTrue(banner() instanceof BannerView);
        loadConfig("ADS_UNITY_BANNER", "");
        assertNull("a failed Unity banner hides its container", banner());
    }

    @Test
    public void displayPacingFollowsRandomWindowAndCap() throws Exception {
        // A random window of 0 is expected to allow a show every time while leaving the counter at
        // 0.
        loadConfig("INTERSTITIAL_SHOW_RANDOM", 0);
        assertTrue(ads.isDisplayAds());
        assertEquals(0, ads.getCounterAds(activity));

        loadConfig();
        assertTrue("first show", ads.isDisplayAds());
        assertEquals("counted once displayed", 0, ads.getCounterAds(activity));
        ads.saveCounterAds(activity, 4);
        // Counter 4 with the recent display is over the cap of 3 for the period.
        assertFalse("over the cap of 3 in the period", ads.isDisplayAds());

        // The preferences file is the package name plus "-adspref", and commit writes
        // synchronously, so the backdated lastdatetime is in place before isDisplayAds reads it.
        // Backdating by 61 s relies on the configured period being shorter than that, and the
        // counter is then expected back at 0.
        activity.getSharedPreferences(activity.getPackageName() + "-adspref", Context.MODE_PRIVATE).edit()
                .putLong("lastdatetime", System.currentTimeMillis() - 61000).commit();
        assertTrue("period over", ads.isDisplayAds());
        assertEquals(0, ads.getCounterAds(activity));
    }

    private void click() {
        ads.actionItemClicked(clicks::incrementAndGet);
        // Idling runs any action posted to the main thread, so clicks has counted it before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clickActionRunsAfterTheAdOrAtOnce() throws Exception {
        loadConfig("ADS_UNITY_GAMEID", "", "ADS_STARTAPP_APPID", "", "INTERSTITIAL_SHOW_RANDOM", 0);
        click();
        assertEquals("no AdMob ad loaded yet: at once", 1, clicks.get());
        assertEquals(0, ads.getCounterAds(activity));
        // Blanking the interstitial id makes later reloads fail, while the ad the first click
        // loaded stays ready. The second click shows it and its dismissal runs the action and
        // counts one display. The third click finds nothing loaded, because InterstitialAd.show
        // fails on an ad already shown.
        ads.getSessionAdsObj().setADS_ADMOB_INTERSTITIALS("");
        click();
        assertEquals("the ad loaded by that click is shown, then closed", 2, clicks.get());
        assertEquals(1, ads.getCounterAds(activity));
        click();
        assertEquals("its reload failed: at once, not the used ad again", 3, clicks.get());

        // With only Unity blank, StartApp is chosen; its two clicks add two actions and raise the
        // counter from 1 to 3.
        loadConfig("ADS_UNITY_GAMEID", "", "INTERSTITIAL_SHOW_RANDOM", 0);
        ads.prepareInterstitialAds();
        click();
        click();
        assertEquals("StartApp runs each action once, on hidden", 5, clicks.get());
        assertEquals("both shown", 3, ads.getCounterAds(activity));
        // Initialising StartApp with an empty id is expected to make the next load fail, so the
        // following click runs at once.
        StartAppSDK.init(activity, "", false);
        ads.prepareInterstitialAds();
        click();
        assertEquals("StartApp ad not loaded, so not displayed: at once", 6, clicks.get());

        loadConfig("INTERSTITIAL_SHOW_RANDOM", 0);
        click();
        assertEquals(7, clicks.get());
        assertEquals(4, ads.getCounterAds(activity));
        // Unity starts with an empty game id. A forced ready flag reaches a show that fails, and a
        // false flag skips the show. Both paths run the action at once and leave the counter at 4.
        UnityAds.initialize(activity, "", true);
        shadowOf(Looper.getMainLooper()).idle();
        Constant.UNITYADS_ISREADY = true;
        click();
        assertEquals("Unity fails to show: at once", 8, clicks.get());
        Constant.UNITYADS_ISREADY = false;
        click();
        assertEquals("Unity not ready: at once", 9, clicks.get());
        assertEquals(4, ads.getCounterAds(activity));

        loadConfig();
        // A counter of 4 together with a display saved just now is over the cap inside the period,
        // so no ad is due.
        ads.saveCounterAds(activity, 4);
        ads.saveLastTimeDisplayAds(activity);
        click();
        assertEquals("no ad due: at once", 10, clicks.get());

        ads.resetSession();
        ads = new AdsAssistants(activity);
        assertNull(ads.getSessionAdsObj());
        // With no session, prepareInterstitialAds is still called and the click must still run its
        // action.
        ads.prepareInterstitialAds();
        click();
        assertEquals("no config: at once", 11, clicks.get());
    }

    @Test
    public void sdksStartWithTheSessionIds() throws Exception {
        // With only Unity blank, StartApp is chosen. Starting Unity afterwards leaves the ready
        // flag false, keeps the saved choice and does not fire the config listener again.
        loadConfig("ADS_UNITY_GAMEID", "");
        ads.startUnityAdsSDK();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Constant.UNITYADS_ISREADY);
        assertEquals("a later Unity error leaves the chosen network", "STARTAPP", new AdsAssistants(activity).getSessionAdsObj().getCurrentActivatedAds());
        assertEquals(1, configLoaded.get());

        // The example config keeps the Unity game id, so starting Unity turns the flag true.
        loadConfig();
        Constant.UNITYADS_ISREADY = false;
        ads.startUnityAdsSDK();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Constant.UNITYADS_ISREADY);

        StartAppSDK.init(activity, "", false);
        // After an init with an empty id, runStartApp(true) is expected to init StartApp with the
        // session's app id, so a new StartAppAd loads and onReceiveAd has run once by the
        // assertion.
        ads.runStartApp(true);
        final AtomicInteger received = new AtomicInteger();
        new StartAppAd(activity).loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                received.incrementAndGet();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
        assertEquals(1, received.get());
    }

    @Test
    public void fanConsentAnswerMarksItShown() {
        // A fresh preference store reports the FAN consent as not shown. Saving any answer, even
        // false, marks it shown for later instances.
        AdsAssistants assistants = new AdsAssistants(activity);
        assertFalse(assistants.isFANConsentShown());
        assistants.saveFANConsentAnswered(false);
        assertTrue(new AdsAssistants(activity).isFANConsentShown());
    }
}
