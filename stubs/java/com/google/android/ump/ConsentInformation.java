// Stand-in for Google's User Messaging Platform (consent), which can't be had here: only the members this app calls.
// The update succeeds and offers no form, unless a test's own call to setForTest says otherwise.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public enum ConsentStatus { NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private static ConsentStatus formStatus;
    private static FormError updateError;
    static FormError loadError;

    /** formStatus null: no form is available. */
    public static void setForTest(ConsentStatus formStatus, FormError updateError, FormError loadError) {
        ConsentInformation.formStatus = formStatus;
        ConsentInformation.updateError = updateError;
        ConsentInformation.loadError = loadError;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Answers at once; the real update first asks a server.
        if (updateError != null)
            failure.onConsentInfoUpdateFailure(updateError);
        else
            success.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return formStatus != null;
    }

    public ConsentStatus getConsentStatus() {
        return formStatus;
    }
}
