// Stand-in for the StartApp (Start.io) SDK, which can't be had here: only the members this app calls.
package com.startapp.sdk.adsbase;

public class Ad {
}
