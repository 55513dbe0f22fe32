/*
 * Checks that the Gson models read their snake_case JSON keys, and that a Wallpaper survives a
 * Parcel round trip except for its id, which is expected back as 0.
 */
package ralvelor.cost.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ralvelor.cost.cast.model.DataMsgUpdate;
import ralvelor.cost.cast.model.DataStore;
import ralvelor.cost.cast.model.Wallpaper;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * One wallpaper JSON used by both tests, with id 3 so the parcel test can see that the id does
     * not survive the round trip.
     */
    private static final String WALLPAPER = "{\"wallpaper_name\":\"Dune\",\"wallpaper_url\":\"https://img.example/dune.jpg\","
            + "\"wallpaper_index\":7,\"wallpaper_site_name\":\"Site\",\"wallpaper_site_url\":\"https://site.example\",\"id\":3}";

    @Test
    public void wallpaperPassesThroughAParcelWithoutItsId() {
        Wallpaper wallpaper = new Gson().fromJson(WALLPAPER, Wallpaper.class);
        assertEquals(3, wallpaper.id);
        Parcel parcel = Parcel.obtain();
        wallpaper.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading; reading from the write position would find no
        // data.
        parcel.setDataPosition(0);
        Wallpaper passed = Wallpaper.CREATOR.createFromParcel(parcel);
        assertEquals("Dune", passed.wallName);
        assertEquals("https://img.example/dune.jpg", passed.wallURL);
        assertEquals("Site", passed.wallSite);
        assertEquals("https://site.example", passed.wallSiteUrl);
        assertEquals(7, passed.wallId);
        // id was 3 before the round trip, so 0 shows it was not carried through the parcel.
        assertEquals(0, passed.id);
    }

    @Test
    public void gsonModelsReadTheirJsonKeys() {
        DataMsgUpdate update = new Gson().fromJson("{\"notifupdate\":{\"current_package_name\":\"ralvelor.cost.cast\","
                + "\"dialog_title\":\"Update\",\"dialog_message\":\"A new version\"}}", DataMsgUpdate.class);
        assertEquals("ralvelor.cost.cast", update.notifupdate.packageName);
        assertEquals("Update", update.notifupdate.dialogTitle);
        assertEquals("A new version", update.notifupdate.dialogMessage);

        DataStore store = new Gson().fromJson("{\"categories\":[{\"category_name\":\"Nature\",\"wallpapers\":[" + WALLPAPER + "]}]}", DataStore.class);
        assertEquals("Nature", store.categories.get(0).catName);
        assertEquals("Dune", store.categories.get(0).wallpapers.get(0).wallName);
        // An empty object leaves categories null rather than empty, so code reading it must handle
        // null.
        assertNull(new Gson().fromJson("{}", DataStore.class).categories);
    }
}
