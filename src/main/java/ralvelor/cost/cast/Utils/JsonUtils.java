/*
 * Two static network helpers. One asks the ConnectivityManager whether an active network is
 * connected. The other reads a URL's whole response body into a UTF-8 string, and logs and returns
 * null on any I/O failure.
 */
package ralvelor.cost.cast.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class JsonUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, so it counts as unavailable.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Body of an HTTP GET of url as UTF-8, or null when the request fails.
     */
    public static String getJSONString(String url) {
        try (InputStream in = new URL(url).openConnection().getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at end of stream, and only the n bytes just read are copied, because
            // a short read leaves older bytes in the rest of the buffer.
            for (int n; (n = in.read(buffer)) != -1; )
                body.write(buffer, 0, n);
            return body.toString("UTF-8");
        } catch (IOException e) {
            Log.e(JsonUtils.class.getSimpleName(), "GET " + url + " failed", e);
            return null;
        }
    }
}
