// Stand-in for Google's User Messaging Platform (consent), which can't be had here: only the members this app calls.
// The form is a plain dialog; its dismissal tells the listener.
package com.google.android.ump;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Consent");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                listener.onConsentFormDismissed(null);
            }
        });
        dialog.show();
    }
}
