/*
 * A wallpaper entry that Gson fills from the JSON keys named in its annotations and that Android
 * can pass between components as a Parcelable. writeToParcel and the Parcel constructor handle
 * five fields in one fixed order. CREATOR relies on that order to rebuild instances.
 */
package ralvelor.cost.cast.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Wallpaper implements Parcelable {

    public static final Creator<Wallpaper> CREATOR = new Creator<Wallpaper>() {
        @Override
        public Wallpaper createFromParcel(Parcel in) {
            return new Wallpaper(in);
        }

        @Override
        public Wallpaper[] newArray(int size) {
            return new Wallpaper[size];
        }
    };

    @SerializedName("wallpaper_name")
    public String wallName;

    @SerializedName("wallpaper_url")
    public String wallURL;

    @SerializedName("wallpaper_index")
    public int wallId;

    @SerializedName("wallpaper_site_name")
    public String wallSite;

    @SerializedName("wallpaper_site_url")
    public String wallSiteUrl;

    public int id;

    /**
     * Reads must follow the write order exactly: four strings, then the int. Swapping two of the
     * strings would silently mix up name, URL and site values.
     */
    protected Wallpaper(Parcel in) {
        wallName = in.readString();
        wallURL = in.readString();
        wallSite = in.readString();
        wallSiteUrl = in.readString();
        wallId = in.readInt();

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wallName);
        dest.writeString(wallURL);
        dest.writeString(wallSite);
        dest.writeString(wallSiteUrl);
        dest.writeInt(wallId);
    }

}
