package ralvelor.cost.cast.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for one category of DataStore: its name and its wallpapers.
 */
public class Category {

    /**
     * An absent key leaves the field null in Gson, not an empty value.
     */
    @SerializedName("category_name")
    public String catName;

    @SerializedName("wallpapers")
    public List<Wallpaper> wallpapers;

}
