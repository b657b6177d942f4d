// Stand-in for com.google.android.gms.analytics.Tracker (Google Play services Analytics,
// com.google.android.gms:play-services-analytics, served only by Google's Maven repository).
// Only the members the app calls; it sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    /**
     * Kept by Tracker and sent with later hits; dropped here.
     */
    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
