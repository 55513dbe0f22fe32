// Stand-in for Google's User Messaging Platform (consent), which can't be had here: only the members this app calls.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
