/*
 * Collects shared application-wide values: JSON key names, wallpaper type codes, preference keys,
 * server addresses and two mutable runtime globals.
 */
package ralvelor.cost.cast.config;

import java.io.Serializable;

/**
 * The class implements Serializable, but every field is static. Static fields are not serialized,
 * so an instance carries no state.
 */
public class Constant implements Serializable {

    public static String PRIVACY_POLICY = "https://site.example/privacy-policy.html";
    public static String MORE_APPS = "https://play.google.com/store/apps/developer?id=SampleStudio";
    public static String CONTACT_EMAIL = "contact@mail.example";
    public static String TAG_ROOT = "listitem";
    public static String INDEX = "wallpaper_index";
    public static String NAME = "wallpaper_name";
    public static String URL = "wallpaper_url";
    public static String SITE_NAME = "wallpaper_name";
    public static String SITE_URL = "wallpaper_name";
    public static String TEST;
    public static final int WALLPAPER_PICTURE = 1;
    public static final int WALLPAPER_GIF = 2;
    public static final int WALLPAPER_VIDEO = 3;

    public static final String PREF_KEY_LIST_CATEGORY = "list_cat";
    public static final String PREF_KEY_DSTORE = "d_store";

    public static final String PREF_KEY_LIST_FAVS = "list_favs";
    public static byte[] bytes;


    public static String SERVER_URL_MSGUPDATE = "https://config.example/msgupdate.json";
    public static String SERVER_URL_DATA = "https://config.example/data.json";

    /**
     * These are mutable globals: the flag starts false and the counter at 0. Any code may change
     * them, so their values depend on call order.
     */
    public static boolean UNITYADS_ISREADY = false;

    public static int ADCOUNT = 0;
}
