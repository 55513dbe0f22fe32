/*
 * Launch screen that shows a single TextView and fills it with the ad helper's progress lines.
 * onCreate builds an AdsAssistants, routes its printed messages into the text view and runs the
 * consent check. Only when that check calls back does it register a config listener and start
 * loading the ad config. The listener then appends the network the saved session activated, or
 * "none" when there is no session.
 */
package ralvelor.cost.cast.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import ralvelor.cost.cast.action.DoActionMessage;
import ralvelor.cost.cast.ads.AdsAssistants;
import ralvelor.cost.cast.ads.AdsLoadListener;
import ralvelor.cost.cast.ads.AdsObj;

/**
 * Launcher: runs the consent check, then loads the online ad config, printing each progress line.
 */
public class SplashActivity extends Activity {

    /**
     * Continuation handed to checkConsent; the tests expect it to run once, after any required
     * consent form is dismissed.
     */
    public interface ActionPostCheck {
        void run();
    }

    private AdsAssistants adsAssistants;
    private TextView textProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        textProcess = new TextView(this);
        setContentView(textProcess);

        adsAssistants = new AdsAssistants(this);
        adsAssistants.setActionPrintProcess(new DoActionMessage() {
            @Override
            public void run(String message) {
                textProcess.append(message + "\n");
            }
        });
        adsAssistants.checkConsent(new ActionPostCheck() {
            @Override
            public void run() {
                // The listener is registered before prepareAdsConfig starts, so the config-loaded
                // callback always has a receiver.
                adsAssistants.setAdsLoadListener(new AdsLoadListener() {
                    @Override
                    public void onConfigLoaded() {
                        AdsObj adsObj = adsAssistants.getSessionAdsObj();
                        textProcess.append("Activated ads: " + (adsObj == null ? "none" : adsObj.getCurrentActivatedAds()) + "\n");
                    }
                });
                adsAssistants.prepareAdsConfig();
            }
        });
    }
}
