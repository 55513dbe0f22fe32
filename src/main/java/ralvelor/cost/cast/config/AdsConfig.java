/*
 * Holds the compile-time ad settings: network name strings, a priority order built from them,
 * per-network unit ids and interstitial pacing numbers. Most values are static final constants.
 * The four pacing ints are plain static fields that any code can reassign at runtime.
 */
package ralvelor.cost.cast.config;

public class AdsConfig {
    public static final String ADS_APP_ID = "YOUR_ADMOB_APP_ID";        //ADMOB APP ID, FOR NATIVE ADS

    public static final String ADS_ADMOB = "ADMOB";
    public static final String ADS_STARTAPP = "STARTAPP";
    public static final String ADS_UNITY = "UNITY";

    public static final int ADS_CONFIGMODE = 1;
    public static final String ADS_CONFIGMODE_ONLINE_URL = "https://config.example/msgupdate.json";
    /**
     * Each priority constant reuses a network name constant instead of a literal. The order Unity,
     * StartApp, AdMob therefore stays in step if a name string changes.
     */
    public static final String ADS_PRIORITY_NO_1 = ADS_UNITY;
    public static final String ADS_PRIORITY_NO_2 = ADS_STARTAPP;
    public static final String ADS_PRIORITY_NO_3 = ADS_ADMOB;

    //AdMob Ads Unit Id
    public static final String ADS_ADMOB_KEYWORDS = "";
    public static final String ADS_ADMOB_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String ADS_ADMOB_INTERSTITIALS = "ca-app-pub-3940256099942544/1033173712";

    //start.io
    public static final String ADS_STARTAPP_APPID = "YOUR_STARTAPP_APP_ID";

    //Unity Ads
    public static final String ADS_UNITY_GAMEID = "YOUR_UNITY_GAME_ID";
    public static final boolean ADS_UNITY_TESTMODE = true;
    public static final String ADS_UNITY_BANNER = "Banner_Android";
    public static final String ADS_UNITY_INTERSTITIALS = "Interstitial_Android";

    //controlling Interstitial Ads every period
    public static int INTERSTITIAL_SHOW_MAX_IN_PERIOD = 3;
    /**
     * AdsObj's same-named fields start at 0 instead of 3, 60 and 1.
     */
    public static int INTERSTITIAL_SHOW_TIME_PERIOD = 60;
    public static int INTERSTITIAL_SHOW_RANDOM = 1;
    public static int MOD_NUM = 2;

    public static final String URL_PRIVACY_POLICY = "https://docs.example/privacy-policy";


    /**
     * Key of the JSON object in the online config that holds the ad settings.
     */
    public static final String JSONARRAY_ADSNAME = "adsonlineconfig";

}
