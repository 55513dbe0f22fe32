/*
 * Callback contract invoked once ad configuration has been loaded.
 */
package ralvelor.cost.cast.ads;

public interface AdsLoadListener {
    void onConfigLoaded();
}
