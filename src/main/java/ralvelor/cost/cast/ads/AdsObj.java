/*
 * Mutable container for one set of ad settings: network identifiers and unit ids, a three-slot
 * priority order, interstitial pacing numbers and native-ad layout options. Callers fill it
 * through the setters and read it back through the getters. Each accessor stores or returns its
 * field as given, with no validation or conversion. There is no constructor, so any field that is
 * never set keeps the Java default: null for strings, 0 for ints and false for booleans.
 */
package ralvelor.cost.cast.ads;

public class AdsObj {

    /**
     * Many of these fields share a name with a constant declared in AdsConfig. The FAN, native,
     * PUB_ID and currentActivatedAds fields have no counterpart there.
     */
    private String ADS_APP_ID;
    /**
     * AdsConfig fills its same-named priority constants with the network name strings ADS_UNITY,
     * ADS_STARTAPP and ADS_ADMOB, in that order.
     */
    private String ADS_PRIORITY_NO_1;
    private String ADS_PRIORITY_NO_2;
    private String ADS_PRIORITY_NO_3;
    private String ADS_STARTAPP_APPID;
    private String ADS_ADMOB_BANNER;
    private String ADS_ADMOB_INTERSTITIALS;
    private String ADS_ADMOB_NATIVE;
    private String ADS_FAN_BANNER;
    private String ADS_FAN_INTERSTITIALS;
    private String ADS_UNITY_GAMEID;
    private String ADS_UNITY_BANNER;
    private String ADS_UNITY_INTERSTITIALS;
    /**
     * Not tied to any AdsConfig constant, and it stays null until setCurrentActivatedAds is
     * called.
     */
    private String currentActivatedAds;
    private String ADS_ADMOB_KEYWORDS;
    private String ADS_PUB_ID;

    /**
     * These ints start at 0 here, whereas AdsConfig's same-named statics start at 3, 60 and 1. An
     * instance whose setters are skipped keeps the zeros.
     */
    private int INTERSTITIAL_SHOW_MAX_IN_PERIOD;
    private int INTERSTITIAL_SHOW_TIME_PERIOD;
    private int INTERSTITIAL_SHOW_RANDOM;

    /**
     * Native-ad options are two flags that start false and two counts that start at 0. Nothing
     * here requires MAX_ITEM_SHOW_LISTNATIVE or ITEM_PER_AD to be positive, so readers must handle
     * 0 and negative values.
     */
    private boolean NATIVE_ADS_DIALOG_EXIT;
    private int MAX_ITEM_SHOW_LISTNATIVE;
    private int ITEM_PER_AD;
    private boolean NATIVE_ADS_USE_BUTTON_ACTION;



    public String getADS_PRIORITY_NO_1() {
        return ADS_PRIORITY_NO_1;
    }

    public void setADS_PRIORITY_NO_1(String ADS_PRIORITY_NO_1) {
        this.ADS_PRIORITY_NO_1 = ADS_PRIORITY_NO_1;
    }

    public String getADS_PRIORITY_NO_2() {
        return ADS_PRIORITY_NO_2;
    }

    public void setADS_PRIORITY_NO_2(String ADS_PRIORITY_NO_2) {
        this.ADS_PRIORITY_NO_2 = ADS_PRIORITY_NO_2;
    }

    public String getADS_ADMOB_BANNER() {
        return ADS_ADMOB_BANNER;
    }

    public void setADS_ADMOB_BANNER(String ADS_ADMOB_BANNER) {
        this.ADS_ADMOB_BANNER = ADS_ADMOB_BANNER;
    }

    public String getADS_ADMOB_INTERSTITIALS() {
        return ADS_ADMOB_INTERSTITIALS;
    }

    public void setADS_ADMOB_INTERSTITIALS(String ADS_ADMOB_INTERSTITIALS) {
        this.ADS_ADMOB_INTERSTITIALS = ADS_ADMOB_INTERSTITIALS;
    }

    public String getADS_STARTAPP_APPID() {
        return ADS_STARTAPP_APPID;
    }

    public void setADS_STARTAPP_APPID(String ADS_STARTAPP_APPID) {
        this.ADS_STARTAPP_APPID = ADS_STARTAPP_APPID;
    }

    public String getCurrentActivatedAds() {
        return currentActivatedAds;
    }

    /**
     * Stores the reference as passed, including null, and the getter returns that same reference.
     */
    public void setCurrentActivatedAds(String currentActivatedAds) {
        this.currentActivatedAds = currentActivatedAds;
    }

    public String getADS_APP_ID() {
        return ADS_APP_ID;
    }

    public void setADS_APP_ID(String ADS_APP_ID) {
        this.ADS_APP_ID = ADS_APP_ID;
    }

    public String getADS_ADMOB_NATIVE() {
        return ADS_ADMOB_NATIVE;
    }

    public void setADS_ADMOB_NATIVE(String ADS_ADMOB_NATIVE) {
        this.ADS_ADMOB_NATIVE = ADS_ADMOB_NATIVE;
    }

    public int getMAX_ITEM_SHOW_LISTNATIVE() {
        return MAX_ITEM_SHOW_LISTNATIVE;
    }

    public void setMAX_ITEM_SHOW_LISTNATIVE(int MAX_ITEM_SHOW_LISTNATIVE) {
        this.MAX_ITEM_SHOW_LISTNATIVE = MAX_ITEM_SHOW_LISTNATIVE;
    }

    public int getITEM_PER_AD() {
        return ITEM_PER_AD;
    }

    public void setITEM_PER_AD(int ITEM_PER_AD) {
        this.ITEM_PER_AD = ITEM_PER_AD;
    }

    /**
     * The two boolean flags use is-prefixed getters; all other fields use get-prefixed getters
     * paired with setters.
     */
    public void setNATIVE_ADS_USE_BUTTON_ACTION(boolean NATIVE_ADS_USE_BUTTON_ACTION) {
        this.NATIVE_ADS_USE_BUTTON_ACTION = NATIVE_ADS_USE_BUTTON_ACTION;
    }

    public boolean isNATIVE_ADS_USE_BUTTON_ACTION() {
        return NATIVE_ADS_USE_BUTTON_ACTION;
    }

    public void setADS_PUB_ID(String ADS_PUB_ID) {
        this.ADS_PUB_ID = ADS_PUB_ID;
    }

    public String getADS_PUB_ID() {
        return ADS_PUB_ID;
    }

    public String getADS_ADMOB_KEYWORDS() {
        return ADS_ADMOB_KEYWORDS;
    }

    public void setADS_ADMOB_KEYWORDS(String ADS_ADMOB_KEYWORDS) {
        this.ADS_ADMOB_KEYWORDS = ADS_ADMOB_KEYWORDS;
    }

    public String getADS_PRIORITY_NO_3() {
        return ADS_PRIORITY_NO_3;
    }

    public void setADS_PRIORITY_NO_3(String ADS_PRIORITY_NO_3) {
        this.ADS_PRIORITY_NO_3 = ADS_PRIORITY_NO_3;
    }

    public String getADS_FAN_BANNER() {
        return ADS_FAN_BANNER;
    }

    public void setADS_FAN_BANNER(String ADS_FAN_BANNER) {
        this.ADS_FAN_BANNER = ADS_FAN_BANNER;
    }

    public String getADS_FAN_INTERSTITIALS() {
        return ADS_FAN_INTERSTITIALS;
    }

    public void setADS_FAN_INTERSTITIALS(String ADS_FAN_INTERSTITIALS) {
        this.ADS_FAN_INTERSTITIALS = ADS_FAN_INTERSTITIALS;
    }

    public boolean isNATIVE_ADS_DIALOG_EXIT() {
        return NATIVE_ADS_DIALOG_EXIT;
    }

    public void setNATIVE_ADS_DIALOG_EXIT(boolean NATIVE_ADS_DIALOG_EXIT) {
        this.NATIVE_ADS_DIALOG_EXIT = NATIVE_ADS_DIALOG_EXIT;
    }

    public String getADS_UNITY_GAMEID() {
        return ADS_UNITY_GAMEID;
    }

    public void setADS_UNITY_GAMEID(String ADS_UNITY_GAMEID) {
        this.ADS_UNITY_GAMEID = ADS_UNITY_GAMEID;
    }

    public String getADS_UNITY_BANNER() {
        return ADS_UNITY_BANNER;
    }

    public void setADS_UNITY_BANNER(String ADS_UNITY_BANNER) {
        this.ADS_UNITY_BANNER = ADS_UNITY_BANNER;
    }

    public String getADS_UNITY_INTERSTITIALS() {
        return ADS_UNITY_INTERSTITIALS;
    }

    public void setADS_UNITY_INTERSTITIALS(String ADS_UNITY_INTERSTITIALS) {
        this.ADS_UNITY_INTERSTITIALS = ADS_UNITY_INTERSTITIALS;
    }

    public int getINTERSTITIAL_SHOW_MAX_IN_PERIOD() {
        return INTERSTITIAL_SHOW_MAX_IN_PERIOD;
    }

    public void setINTERSTITIAL_SHOW_MAX_IN_PERIOD(int INTERSTITIAL_SHOW_MAX_IN_PERIOD) {
        this.INTERSTITIAL_SHOW_MAX_IN_PERIOD = INTERSTITIAL_SHOW_MAX_IN_PERIOD;
    }

    public int getINTERSTITIAL_SHOW_TIME_PERIOD() {
        return INTERSTITIAL_SHOW_TIME_PERIOD;
    }

    public void setINTERSTITIAL_SHOW_TIME_PERIOD(int INTERSTITIAL_SHOW_TIME_PERIOD) {
        this.INTERSTITIAL_SHOW_TIME_PERIOD = INTERSTITIAL_SHOW_TIME_PERIOD;
    }

    /**
     * Returns the stored value unchanged, which is 0 rather than AdsConfig's 1 if the setter was
     * never called.
     */
    public int getINTERSTITIAL_SHOW_RANDOM() {
        return INTERSTITIAL_SHOW_RANDOM;
    }

    public void setINTERSTITIAL_SHOW_RANDOM(int INTERSTITIAL_SHOW_RANDOM) {
        this.INTERSTITIAL_SHOW_RANDOM = INTERSTITIAL_SHOW_RANDOM;
    }
}
