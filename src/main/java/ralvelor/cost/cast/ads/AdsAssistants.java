/*
 * Picks one ad network from a remote config, then serves banners and gated interstitials from it.
 * prepareAdsConfig fetches JSON on a background task and copies its values into fields.
 * checkAvailableAds then walks up to three priority slots, asking AdMob, StartApp or Unity to load
 * a test ad until one succeeds. The winner, or "" when none does, is saved with the config as a
 * Gson-serialized AdsObj and reported through the AdsLoadListener; later banner and interstitial
 * calls read that AdsObj to choose a network. actionItemClicked gates interstitials by a display
 * counter and a timestamp kept in a second preferences file, and runs the clicked item's action
 * either at once or from the ad's callbacks.
 */
package ralvelor.cost.cast.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.gson.Gson;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import ralvelor.cost.cast.Utils.JsonUtils;
import ralvelor.cost.cast.action.ActionClickItem;
import ralvelor.cost.cast.action.DoActionMessage;
import ralvelor.cost.cast.activity.SplashActivity;
import ralvelor.cost.cast.config.AdsConfig;
import ralvelor.cost.cast.config.Constant;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsAssistants {

    /**
     * Activity used as the context for every SDK call, every preferences file and every ad show.
     */
    private Activity act;
    /**
     * The loaded AdMob interstitial; null until one loads, and again after it is dismissed or
     * fails to show.
     */
    private InterstitialAd admobInterstitialAds;
    /**
     * Number of non-null priority slots read from the config, which is the upper bound for
     * counterPriority.
     */
    private int adsNumber;
    /**
     * Set only on failure paths: no network, an empty reply or a parse error.
     */
    private boolean failedLoadOnlineConfig;
    private DoActionMessage actionPrintProcess;
    /**
     * Raw gating values from the config; saveAdsObj copies them into adsObj, and isDisplayAds
     * reads the copies there.
     */
    private int interstitialShowMaxInPeriod;
    private int interstitialShowTimePeriod;
    private int interstitialShowRandom;
    /**
     * Session file for the saved AdsObj, the StartApp flag and the consent flags; the counter and
     * timestamp live in the file from getPreferenceName.
     */
    private String MY_PREF_NAME = "ywebview-ads-session";
    private String MY_PREF_KEY_STARTAPP_STARTED = "startapp_key";
    private String MY_PREF_KEY_ADSOBJ = "adsobj_key";
    private String MY_PREF_KEY_LATESTTIME = "lastdatetime";
    private String MY_PREF_KEY_COUNTER_INTERSTITIAL = "counterads";
    private String MY_PREF_KEY_FAN_CONSENT_SHOWED = "fan_consent_showed";
    private String MY_PREF_KEY_FAN_CONSENT_VALUE = "fan_consent_value";
    private StartAppAd startAppInterstitialAds;
    private ActionClickItem actionClickItem;
    /**
     * Guards the StartApp callbacks so the current click's action runs at most once.
     */
    private boolean runClickExecuted;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    private SplashActivity.ActionPostCheck actionPostCheck;
    /**
     * Live settings for banners and interstitials; replaced by both saveAdsObj and
     * getSessionAdsObj.
     */
    private AdsObj adsObj;
    /**
     * Config values parsed by AdsOnlineTask; the probes read them directly, and saveAdsObj stores
     * them.
     */
    private String AdsPriorityNo1;
    private String AdsPriorityNo2;
    private String AdsAppId;
    private String AdsPriorityNo3;
    private String AdsAdmobBanner;
    private String AdsAdmobInterstitals;
    private String AdsAdmobKeywords;
    private String AdsStartAppAppId;
    private String AdsUnityGameId;
    private String AdsUnityBanner;
    private String AdsUnityInterstitals;
    private AdsLoadListener adsLoadListener;
    /**
     * Network chosen by the latest probe chain: a network name, "" when every slot failed, or null
     * before any chain ends.
     */
    private String activatedAds;
    /**
     * Index 0 to 2 of the priority slot being probed; it only moves forward.
     */
    private int counterPriority;
    private SharedPreferences adsSession;
    private AlertDialog fanGDPRDialog;
    private IUnityAdsListener unityListenerAds;
    /**
     * Failures of the current slot, shared by all networks and reset to 0 whenever the chain moves
     * to the next slot.
     */
    private int counterAdsCheck;

    public AdsAssistants(Activity activity){
        this.act = activity;
        this.counterPriority = 0;
        // The session file opened here survives restarts, so a saved AdsObj can be restored
        // without probing again.
        adsSession = act.getSharedPreferences(this.MY_PREF_NAME, Context.MODE_PRIVATE);
        this.adsObj = new AdsObj();
        // Until a session is loaded no network is active, as after a chain where all failed.
        this.adsObj.setCurrentActivatedAds("");
    }

    public void setActionPrintProcess(DoActionMessage actionMessage){
        this.actionPrintProcess = actionMessage;
    }

    public boolean isFailedLoadOnlineConfig() {
        return failedLoadOnlineConfig;
    }

    /**
     * Each line goes to the log and also to the callback from setActionPrintProcess, when one is
     * set.
     */
    private void printLogAds(String text){
        Log.d(AdsAssistants.class.getSimpleName(), text);
        if (actionPrintProcess != null)
            actionPrintProcess.run(text);
    }

    private void checkAvailableAds() {

        // Past the last configured slot: with adsNumber 2, counterPriority 2 ends the chain with
        // no active network, and that outcome is still saved and reported so the caller does not
        // wait forever.
        if (counterPriority > adsNumber - 1){
            printLogAds("finished check ads");
            activatedAds = "";
            saveAdsObj();
            if (adsLoadListener != null)
                adsLoadListener.onConfigLoaded();
            return;
        }


        Log.d("YVW", "Check Available Ads");
        printLogAds("Check Available Ads");

        // An absent third slot is null here, but it lies beyond adsNumber and so is never indexed.
        String adsPriority[] = {AdsPriorityNo1, AdsPriorityNo2, AdsPriorityNo3};

        // counterPriority indexes the three priority slots in order; adsNumber counts the slots
        // the config gives, so each of them is visited and an empty one is passed over below.
        String adsName = adsPriority[counterPriority];

        printLogAds("Priority " + (counterPriority+1) + "-> " + adsName + " :: checked available ads");

        // Each check is asynchronous and either reports success or calls back into this method
        // from an SDK callback, so the walk continues outside this frame.
        if (adsName.equals(AdsConfig.ADS_ADMOB))
            checkAdmobRequest();
        else if (adsName.equals(AdsConfig.ADS_STARTAPP))
            checkStartAppRequest();
        else if (adsName.equals(AdsConfig.ADS_UNITY))
            checkUnityAdsRequest();
        else {
            // An empty slot or an unknown name matches no network and the next slot is checked.
            counterPriority++;
            checkAvailableAds();
        }
    }

    private void checkStartAppRequest() {
        // A single interstitial load acts as the probe: success makes StartApp the active network,
        // and failure moves on.
        StartAppSDK.init(act, AdsStartAppAppId, false);

        StartAppAd startAppAd = new StartAppAd(act);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Success Callback
                Log.d("YVW", "StartApp Request Loaded");
                printLogAds("Priority " + (counterPriority+1) + " : StartApp request loaded");
                // Success stops the chain at this slot, and counterPriority stays where it is.
                activatedAds = AdsConfig.ADS_STARTAPP;
                saveAdsObj();
                if (adsLoadListener != null)
                    adsLoadListener.onConfigLoaded();
            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                printLogAds("startAppAd -> failed to load");
                counterAdsCheck++;
                // With a limit of 1, one failure advances to the next slot and resets the shared
                // failure count.
                if (counterAdsCheck == 1) {
                    counterPriority++;
                    counterAdsCheck = 0;
                }
                checkAvailableAds();
            }

        });
    }

    private void checkUnityAdsRequest() {


        // Readiness arrives only through the listener registered below, so the chain waits for
        // onUnityAdsReady or onUnityAdsError.
        UnityAds.initialize(act.getApplicationContext(), AdsUnityGameId, true);

        unityListenerAds = new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsReady -> " + s);
                // actionItemClicked checks this global flag before it shows a Unity interstitial.
                Constant.UNITYADS_ISREADY = true;

                activatedAds = AdsConfig.ADS_UNITY;
                saveAdsObj();

                // The listener is removed once Unity reports ready or an error so later ready or
                // error events from the SDK do not re-run the chain or fire onConfigLoaded again.
                UnityAds.removeListener(unityListenerAds);
                if (adsLoadListener != null)
                    adsLoadListener.onConfigLoaded();

            }

            @Override
            public void onUnityAdsStart(String s) {
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsStart -> " + s);
            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsFinish");
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                // An error clears the ready flag and, with a limit of 1, moves the chain to the
                // next slot at once.
                Constant.UNITYADS_ISREADY = false;
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:initialize::onUnityAdsError -> " + s);
                UnityAds.removeListener(unityListenerAds);

                counterAdsCheck++;
                if (counterAdsCheck == 1) {
                    counterPriority++;
                    counterAdsCheck = 0;
                }
                checkAvailableAds();

            }
        };

        UnityAds.addListener(unityListenerAds);
    }

    private void checkAdmobRequest(){
        Log.d("YVW", "Check Admob Request");

        printLogAds("Check Admob Request with AppId -> " + AdsAppId);

        // The AdMob probe starts only after SDK initialization completes, and each retry
        // initializes again before loading a fresh banner.
        MobileAds.initialize(act, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                continueCheckAdmob();
            }
        });
    }

    private void continueCheckAdmob() {
        // The banner is only a probe: it is never added to a layout, and only its load outcome
        // decides the network.
        AdView mAdView = new AdView(act);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AdsAdmobBanner);

        printLogAds("Priority " + (counterPriority+1) + " : AdsAdmobBanner = " + AdsAdmobBanner);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                Log.d("YVW", "Admob Request Loaded");
                printLogAds("Priority " + (counterPriority+1) + " : AdmobView request loaded");
                activatedAds = AdsConfig.ADS_ADMOB;
                saveAdsObj();
                if (adsLoadListener != null)
                    adsLoadListener.onConfigLoaded();

            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
                printLogAds("admobBannerAds -> failed to load");
                counterAdsCheck++;
                // AdMob gets five tries on the same slot. Failures 1 to 4 rerun checkAvailableAds
                // with counterPriority unchanged, so AdMob is probed again; the fifth failure
                // moves on and resets the count.
                if (counterAdsCheck == 5) {
                    counterPriority++;
                    counterAdsCheck = 0;
                }
                checkAvailableAds();

            }
        });


        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Decides whether a click may show an interstitial from the counter, the timestamp and the
     * limits in adsObj; it shows nothing itself.
     */
    public boolean isDisplayAds() {
        // A random setting of 0 turns gating off: every click may show an ad, and neither the
        // counter nor the timestamp is touched here.
        if (adsObj.getINTERSTITIAL_SHOW_RANDOM() == 0) {
            return true;
        }

        long lastTimeInSecond = getLastTimeDisplayAds(act);
        // No stored timestamp means this is the first display: it starts a window with a count of
        // 0 and shows the ad; updateCountInterstitial counts it once it is displayed.
        if (lastTimeInSecond == 0) {
            saveLastTimeDisplayAds(act);
            saveCounterAds(act, 0);
            return true;
        }

        // The timestamp is restamped on every display, so seconds measures the time since the last
        // ad, not since the period began.
        Date date = new Date(lastTimeInSecond);
        Date dateNow = Calendar.getInstance().getTime();
        long different = dateNow.getTime() - date.getTime();
        long seconds = different / 1000;
        int counterAds = getCounterAds(act);

        Log.d("LD1", "Seconds = " + seconds + " s, CounterAds = " + counterAds);

        // Example with a period of 60 and a max of 2: an ad shown at 0 s makes the count 1, and a
        // click at 30 s may show another. After that second ad the count is 2, so a click at 50 s
        // returns false; a click at 100 s is 70 s past and resets.
        if (seconds < adsObj.getINTERSTITIAL_SHOW_TIME_PERIOD()) {
            // The counter holds the ads displayed in the window, so at the max no more are shown.
            if (counterAds < adsObj.getINTERSTITIAL_SHOW_MAX_IN_PERIOD()){
                Random r = new Random();
                // nextInt(11) yields 0 to 10, and its six even values pass, so about 6 clicks in
                // 11 may show an ad while under the limit.
                int randomNumber = r.nextInt(11);
                Log.d("LD1", "Seconds = " + seconds + " s, CounterAds = " + counterAds + ", RanNmber = " + randomNumber);

                if (randomNumber % 2 == 0) {
                    // The time is stamped here, before the show, and stamped again when the ad is
                    // counted.
                    saveLastTimeDisplayAds(act);
                    Log.d("LD1", "DisplaAds = true");
                    return true;
                }
            }
        }
        else {
            // Once a full period has passed since the last stamp, the count restarts at 0 and the
            // ad is allowed.
            saveLastTimeDisplayAds(act);
            saveCounterAds(act, 0);
            return true;
        }

        Log.d("LD1", "DisplaAds = false");

        return false;
    }

    /**
     * This per-package file is separate from MY_PREF_NAME, so resetSession clears the counter
     * explicitly and leaves the timestamp in place.
     */
    private String getPreferenceName() {
        return act.getPackageName() + "-adspref";
    }


    public void saveCounterAds(Context context, int counterAds) {
        SharedPreferences preferences = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(MY_PREF_KEY_COUNTER_INTERSTITIAL, counterAds);
        editor.commit();
    }

    public int getCounterAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        return preferences.getInt(MY_PREF_KEY_COUNTER_INTERSTITIAL, 0);
    }

    public void saveLastTimeDisplayAds(Context context) {
        Date date = Calendar.getInstance().getTime();
        SharedPreferences preferences = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(MY_PREF_KEY_LATESTTIME, date.getTime());
        editor.commit();
    }

    /**
     * A result of 0 means nothing has been stamped yet, which isDisplayAds treats as the first
     * display.
     */
    public long getLastTimeDisplayAds(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
        return preferences.getLong(MY_PREF_KEY_LATESTTIME, 0);
    }

    public void runStartApp(boolean showHomeToolBar) {
        startStartAppSDK();
    }

    /**
     * The game id comes from the session adsObj rather than the parsed field, so a session must be
     * loaded first; this listener stays registered and only keeps the ready flag in step.
     */
    public void startUnityAdsSDK(){
        UnityAds.initialize(act.getApplicationContext(), adsObj.getADS_UNITY_GAMEID(), true);

        UnityAds.addListener(new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String s) {
                Constant.UNITYADS_ISREADY = true;
            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsFinish");
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                Constant.UNITYADS_ISREADY = false;
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:initialize::onUnityAdsError -> " + s);
            }
        });
    }

    public void startStartAppSDK() {
        // Starts the SDK from the session's app id and turns off its splash ad.
        StartAppSDK.init(act, adsObj.getADS_STARTAPP_APPID(), true);
        StartAppAd.disableSplash();
    }

    public void showAdsBanner(LinearLayout linearAds) {
        // The banner follows the active network of adsObj; with "" the container is left untouched
        // and keeps its visibility.
        if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_ADMOB)){
            linearAds.setVisibility(View.VISIBLE);
            createAdmobBanner(linearAds);

        }
        else if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_STARTAPP)){
            linearAds.setVisibility(View.VISIBLE);
            createStartAppBanner(linearAds);
        }
        else if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_UNITY)){
            linearAds.setVisibility(View.VISIBLE);
            createUnityAdsBanner(linearAds);
        }
    }

    public void createAdmobBanner(LinearLayout linearAds) {

        AdRequest.Builder builder = new AdRequest.Builder();

        if (adsObj.getADS_ADMOB_KEYWORDS() != null && !adsObj.getADS_ADMOB_KEYWORDS().isEmpty()){
            // Split on commas only: "news,sport" adds two keywords, and any spaces around a comma
            // stay in the words.
            String[] keywords = adsObj.getADS_ADMOB_KEYWORDS().split(",");
            for (String word : keywords)
                builder.addKeyword(word);
        }

        AdRequest adRequest = builder.build();


        AdView mAdView = new AdView(act);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(adsObj.getADS_ADMOB_BANNER());
        mAdView.loadAd(adRequest);
        // The AdMob banner fills the container in both directions, unlike the wrapped StartApp and
        // Unity banners.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        linearAds.addView(mAdView, lparams);

    }

    public void createStartAppBanner(LinearLayout linearAds) {
        Banner banner = new Banner(act);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearAds.setGravity(Gravity.CENTER);

        linearAds.addView(banner, layoutParam);
    }

    /**
     * Page overload: the banner sits centered at the bottom of the RelativeLayout.
     */
    public void createStartAppBanner(RelativeLayout relativePage) {
        Banner banner = new Banner(act);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        relativePage.addView(banner, layoutParam);
    }

    public void createUnityAdsBanner(LinearLayout linearAds){

        // Fixed 320 by 50 size; a load failure hides the whole container so no empty strip
        // remains.
        BannerView bannerView = new BannerView(act, adsObj.getADS_UNITY_BANNER(), new UnityBannerSize(320, 50));
        bannerView.setListener(new BannerView.Listener() {
            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                Log.d(AdsAssistants.class.getSimpleName(), "UnityAds::FailedLoad->errorInfo : " + errorInfo.errorMessage);
                linearAds.setVisibility(View.GONE);
            }
        });


        bannerView.load();

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        linearAds.setGravity(Gravity.CENTER);

        linearAds.addView(bannerView, layoutParam);
    }

    public String getActivatedAds() {
        return activatedAds;
    }


    public void setAdsLoadListener(AdsLoadListener listener){
        this.adsLoadListener = listener;
    }


    /**
     * setAdsLoadListener must be called first, because this offline branch and the task's result
     * both call the listener without a check.
     */
    public void prepareAdsConfig(){
        Log.d("YVW","Prepare Ads Config");
        if (JsonUtils.isNetworkAvailable(act)) {
            Log.d("YVW","Run AdsOnline Task");
            AdsOnlineTask task = new AdsOnlineTask();
            // The download runs on AsyncTask, and parsing plus the probe chain continue in
            // onPostExecute.
            task.execute(new String[]{"https://config.example/adsonlineconfig.json"});

        }
        else{
            failedLoadOnlineConfig = true;
            adsLoadListener.onConfigLoaded();
        }
    }

    /**
     * Every priority slot the config gives, empty or not, counts toward adsNumber, which bounds how
     * far checkAvailableAds walks the slots by index.
     */
    private void checkValueAdsPriority(String adsPriorityNo) {
        if (adsPriorityNo == null)
            return;

        adsNumber++;
    }

    public void showToast(String message){
        Toast.makeText(act, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a fresh AdsObj from the parsed fields and the chosen network, makes it the live
     * adsObj, and stores it as JSON for getSessionAdsObj.
     */
    private void saveAdsObj() {
        adsObj = new AdsObj();
        adsObj.setADS_PRIORITY_NO_1(AdsPriorityNo1);
        adsObj.setADS_PRIORITY_NO_2(AdsPriorityNo2);
        adsObj.setADS_PRIORITY_NO_3(AdsPriorityNo3);
        adsObj.setADS_APP_ID(AdsAppId);
        adsObj.setADS_ADMOB_BANNER(AdsAdmobBanner);
        adsObj.setADS_ADMOB_INTERSTITIALS(AdsAdmobInterstitals);
        adsObj.setINTERSTITIAL_SHOW_MAX_IN_PERIOD(interstitialShowMaxInPeriod);
        adsObj.setINTERSTITIAL_SHOW_TIME_PERIOD(interstitialShowTimePeriod);
        adsObj.setINTERSTITIAL_SHOW_RANDOM(interstitialShowRandom);
        adsObj.setADS_ADMOB_KEYWORDS(AdsAdmobKeywords);
        adsObj.setADS_STARTAPP_APPID(AdsStartAppAppId);
        adsObj.setADS_UNITY_GAMEID(AdsUnityGameId);
        adsObj.setADS_UNITY_BANNER(AdsUnityBanner);
        adsObj.setADS_UNITY_INTERSTITIALS(AdsUnityInterstitals);
        adsObj.setCurrentActivatedAds(activatedAds);

        Gson gson = new Gson();
        String objJson = gson.toJson(adsObj);
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putString(MY_PREF_KEY_ADSOBJ, objJson);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored, as on first run or after resetSession; otherwise the
     * stored object also replaces the live adsObj.
     */
    public AdsObj getSessionAdsObj(){
        String objJson = adsSession.getString(MY_PREF_KEY_ADSOBJ, null);
        if (objJson != null){
            Gson gson = new Gson();
            adsObj = gson.fromJson(objJson, AdsObj.class);
            return adsObj;
        }
        return null;
    }

    public void resetSession(){
        Log.d("YVW", "Reset Session");
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_STARTAPP_STARTED, false);
        // Putting a null string removes the key, so getSessionAdsObj returns null afterwards.
        editor.putString(MY_PREF_KEY_ADSOBJ, null);
        editor.commit();
        saveCounterAds(act, 0);
    }

    private void saveSessionStartAppStatus(boolean status){
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_STARTAPP_STARTED, status);
        editor.commit();
    }

    public boolean isFANConsentShown() {
        return adsSession.getBoolean(MY_PREF_KEY_FAN_CONSENT_SHOWED, false);
    }

    /**
     * Records that the question was shown and stores the answer in one commit.
     */
    public void saveFANConsentAnswered(boolean answer){
        SharedPreferences.Editor editor = adsSession.edit();
        editor.putBoolean(MY_PREF_KEY_FAN_CONSENT_SHOWED, true);
        editor.putBoolean(MY_PREF_KEY_FAN_CONSENT_VALUE, answer);
        editor.commit();
    }

    private boolean isStartAppStarted(Context context){
        return adsSession.getBoolean(MY_PREF_KEY_STARTAPP_STARTED, false);
    }

    /**
     * Every outcome here and in loadForm ends in one call to actionPostCheck, so the caller goes
     * on whether a form is shown or any request fails.
     */
    public void checkConsent(SplashActivity.ActionPostCheck actionPostCheck) {
        this.actionPostCheck = actionPostCheck;
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().build();

        consentInformation =
                UserMessagingPlatform.getConsentInformation(act);
        consentInformation.requestConsentInfoUpdate(
                act,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // A form is loaded only when the platform reports one; otherwise there is
                        // nothing to ask.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                        else {
                            actionPostCheck.run();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        actionPostCheck.run();
                    }
                });


    }

    // Loading the form
    private void loadForm(){
        // Loads a consent form and shows it only when consent is required.
        UserMessagingPlatform.loadConsentForm(
                act,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Only the REQUIRED status shows the form; any other status continues at
                        // once, and so does a dismissal, whatever its error.
                        if(consentInformation.getConsentStatus()== ConsentInformation.ConsentStatus.REQUIRED){
                            consentForm.show(
                                    act,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        public void onConsentFormDismissed(FormError loadAndShowError) {
                                            actionPostCheck.run();
                                        }
                                    }
                            );
                        }
                        else{
                            actionPostCheck.run();
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    public void onConsentFormLoadFailure(FormError formError) {
                        actionPostCheck.run();
                    }
                }
        );
    }


    /**
     * Returns null when the configured policy address is not a valid URL.
     */
    private URL getAppsPrivacyPolicy(){
        URL url = null;
        try {
            url = new URL(AdsConfig.URL_PRIVACY_POLICY);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }



    /**
     * Preloads one interstitial for AdMob or StartApp so a later click can show it. Unity is shown
     * by placement once its ready flag is set, and with no active network nothing is loaded.
     */
    public void prepareInterstitialAds(){
        if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_ADMOB)){
            generateAdmobInterstitialAds();
        }
        else if(adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_STARTAPP)){
            generateStartAppInterstitialAds();
        }
    }

    private void generateAdmobInterstitialAds() {

        AdRequest adRequest = new AdRequest.Builder().build();



        // The unit id comes from adsObj, so the session must already hold the config.
        InterstitialAd.load(
                act,
                adsObj.getADS_ADMOB_INTERSTITIALS(),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        admobInterstitialAds = interstitialAd;
                        setInterstitialCallback();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the field stays null, and actionItemClicked starts a new load
                        // on the next click that passes the gate.
                        super.onAdFailedToLoad(loadAdError);
                    }
                });
    }

    /**
     * The callback is attached as soon as the ad loads, before any show, so dismissal and show
     * failures reach the pending click action.
     */
    private void setInterstitialCallback(){
        if (admobInterstitialAds != null){

            admobInterstitialAds.setFullScreenContentCallback(new FullScreenContentCallback(){

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.

                    updateCountInterstitial();

                    // AdMob counts an ad when it is closed, then runs the click that opened it.
                    if (actionClickItem != null)
                        actionClickItem.runClick();

                    // An AdMob interstitial is single use: the shown one is dropped and a new one
                    // is requested after each dismissal; until it loads, clicks run at once.
                    admobInterstitialAds = null;
                    generateAdmobInterstitialAds();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // An ad that fails to show is dropped and the pending action still runs.
                    admobInterstitialAds = null;
                    if (actionClickItem != null)
                        actionClickItem.runClick();
                }

            });

        }
    }

    private void generateStartAppInterstitialAds() {
        // Each call replaces the held StartApp ad and starts a new load whose outcome is ignored;
        // a show that fails later lands in adNotDisplayed.
        startAppInterstitialAds = new StartAppAd(act);
        startAppInterstitialAds.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {

            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {

            }
        });
        // Automatic StartApp interstitials are turned off, so ads appear only through
        // actionItemClicked.
        StartAppAd.disableAutoInterstitial();
    }

    private void generateUnityAdsInterstitialAds() {
        // Shows the Unity placement only when the SDK reports ready; otherwise nothing happens.
        if (UnityAds.isReady())
            UnityAds.show(act, adsObj.getADS_UNITY_INTERSTITIALS());
    }

    /**
     * Stores the action so that ad callbacks can run it after the ad closes or fails, then checks
     * the gate.
     */
    public void actionItemClicked(ActionClickItem actionItemClick) {
        actionClickItem = actionItemClick;
        // Reset per click so this click's action can run once from the StartApp callbacks.
        runClickExecuted = false;

        if (adsObj == null) {
            actionItemClick.runClick();
            return;
        }

        if (isDisplayAds()) {

            if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_ADMOB)) {
                if (admobInterstitialAds != null) {
                    // With an ad loaded, the action waits for the dismissal or show-failure
                    // callback.
                    admobInterstitialAds.show(act);
                }
                else{
                    // With no ad loaded the user does not wait: the action runs now, and a load
                    // starts for a later click.
                    actionClickItem.runClick();
                    generateAdmobInterstitialAds();
                }

            } else if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_STARTAPP)) {
                // prepareInterstitialAds must already have run for StartApp, since the held ad is
                // shown directly; StartApp counts an ad when it appears.
                startAppInterstitialAds.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {
                        // runClickExecuted keeps adHidden from running the action twice; each
                        // click resets it.
                        if (!runClickExecuted) {
                            runClickExecuted = true;
                            actionClickItem.runClick();
                        }
                        Log.d("YWV", "Action clicked");
                        generateStartAppInterstitialAds();
                    }

                    @Override
                    public void adDisplayed(Ad ad) {
                        updateCountInterstitial();
                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        // No adHidden follows an ad that is not displayed, so the action runs here.
                        if (!runClickExecuted) {
                            runClickExecuted = true;
                            actionClickItem.runClick();
                        }
                    }
                });
            }
            else if (adsObj.getCurrentActivatedAds().equals(AdsConfig.ADS_UNITY)) {

                // The Unity listeners set this flag; while it is false the action runs with no ad.
                if (Constant.UNITYADS_ISREADY) {

                    UnityAds.show(act, adsObj.getADS_UNITY_INTERSTITIALS(), new IUnityAdsShowListener() {
                        @Override
                        public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                            Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsShowFailure");
                            if (actionClickItem != null)
                                actionClickItem.runClick();
                        }

                        @Override
                        public void onUnityAdsShowStart(String s) {
                            Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsShowStart");
                        }

                        @Override
                        public void onUnityAdsShowClick(String s) {
                            Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsShowClick");
                        }

                        @Override
                        public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                            Log.d(AdsAssistants.class.getSimpleName(), "UnityAds:onUnityAdsShowComplete");
                            // Unity counts only completed shows; a show failure runs the action
                            // without counting.
                            updateCountInterstitial();
                            if (actionClickItem != null)
                                actionClickItem.runClick();
                        }
                    });

                }
                else{
                    actionClickItem.runClick();
                }
            }
            else {
                // No network is active, so no ad is shown and the action runs at once.
                actionClickItem.runClick();
            }
        }
        else {
            // The gate refused, so the action runs with no ad.
            actionClickItem.runClick();
        }

    }

    /**
     * Adds one display and restamps the time, which also restarts the period that isDisplayAds
     * measures.
     */
    public void updateCountInterstitial(){
        int newCount = getCounterAds(act) + 1;
        saveCounterAds(act, newCount);
        saveLastTimeDisplayAds(act);
    }

    /**
     * Lets a caller mark the current click's action as done, so the StartApp callbacks skip it.
     */
    public void setRunClickExecuted(boolean runClickExecuted) {
        this.runClickExecuted = runClickExecuted;
    }

    /**
     * Fetches the config on a background thread and parses it on the main thread, where the probe
     * chain starts.
     */
    private class AdsOnlineTask extends AsyncTask<String, Void, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... f_url) {
            // Only the first URL is fetched, and the result may be null or empty after a
            // connection error.
            return JsonUtils.getJSONString(f_url[0]);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);
            Log.d("YVW", "AdsOnline Task PostExecute");
            // A null or empty reply fails the config, shows a toast, and lets the caller go on.
            if (json == null || json.length() == 0) {
                showToast("Error Load Ads: Server Connection Error");
                failedLoadOnlineConfig = true;
                adsLoadListener.onConfigLoaded();
            } else {

                try {

                    JSONObject jsonObject = new JSONObject(json);

                    // The ads settings sit under the object named by AdsConfig.JSONARRAY_ADSNAME,
                    // and a missing object throws JSONException.
                    JSONObject jsonAds = jsonObject.getJSONObject(AdsConfig.JSONARRAY_ADSNAME);
                    if (jsonAds != null) {


                        AdsAppId = jsonAds.getString("ADS_APP_ID");
                        AdsAdmobBanner = jsonAds.getString("ADS_ADMOB_BANNER");
                        AdsAdmobInterstitals = jsonAds.getString("ADS_ADMOB_INTERSTITIALS");
                        // Keywords and the third priority are optional; every other key is
                        // required, and a missing one throws JSONException, caught below.
                        if (jsonAds.has("ADS_ADMOB_KEYWORDS"))
                            AdsAdmobKeywords = jsonAds.getString("ADS_ADMOB_KEYWORDS");
                        AdsStartAppAppId = jsonAds.getString("ADS_STARTAPP_APPID");
                        AdsUnityGameId = jsonAds.getString("ADS_UNITY_GAMEID");
                        AdsUnityBanner = jsonAds.getString("ADS_UNITY_BANNER");
                        AdsUnityInterstitals = jsonAds.getString("ADS_UNITY_INTERSTITIALS");
                        interstitialShowMaxInPeriod = jsonAds.getInt("INTERSTITIAL_SHOW_MAX_IN_PERIOD");
                        interstitialShowTimePeriod = jsonAds.getInt("INTERSTITIAL_SHOW_TIME_PERIOD");
                        interstitialShowRandom = jsonAds.getInt("INTERSTITIAL_SHOW_RANDOM");
                        // Priorities 1 and 2 are required and always counted, and the third is
                        // read and counted only when present, so this adds 2 or 3 to adsNumber.
                        AdsPriorityNo1 = jsonAds.getString("ADS_PRIORITY_NO_1");
                        checkValueAdsPriority(AdsPriorityNo1);

                        AdsPriorityNo2 = jsonAds.getString("ADS_PRIORITY_NO_2");
                        checkValueAdsPriority(AdsPriorityNo2);
                        if (jsonAds.has("ADS_PRIORITY_NO_3")){
                            AdsPriorityNo3 = jsonAds.getString("ADS_PRIORITY_NO_3");
                            checkValueAdsPriority(AdsPriorityNo3);
                        }


                        // The chain starts only after every value is stored, because the probes
                        // and saveAdsObj read these fields.
                        checkAvailableAds();
                    }



                } catch (JSONException e) {
                    // A malformed document or a missing required key fails the config like an
                    // empty answer, so the listener is still told to continue.
                    e.printStackTrace();
                    failedLoadOnlineConfig = true;
                    adsLoadListener.onConfigLoaded();
                }

            }

        }

    }

}
