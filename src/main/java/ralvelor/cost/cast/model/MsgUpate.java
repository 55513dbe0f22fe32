/*
 * Holds update-dialog details. Gson fills each field from the snake_case key named in its
 * @SerializedName annotation.
 */
package ralvelor.cost.cast.model;

import com.google.gson.annotations.SerializedName;

public class MsgUpate {

    @SerializedName("current_package_name")
    public String packageName;

    @SerializedName("dialog_title")
    public String dialogTitle;

    @SerializedName("dialog_message")
    public String dialogMessage;

}
