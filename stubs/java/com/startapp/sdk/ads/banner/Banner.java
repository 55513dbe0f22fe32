// Stand-in for the StartApp (Start.io) SDK, which can't be had here: only the members this app calls.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }
}
