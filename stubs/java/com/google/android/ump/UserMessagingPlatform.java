// Stand-in for Google's User Messaging Platform (consent), which can't be had here: only the members this app calls.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
            OnConsentFormLoadFailureListener failure) {
        // Answers at once; the real SDK loads the form first.
        if (ConsentInformation.loadError != null)
            failure.onConsentFormLoadFailure(ConsentInformation.loadError);
        else
            success.onConsentFormLoadSuccess(new ConsentForm());
    }
}
