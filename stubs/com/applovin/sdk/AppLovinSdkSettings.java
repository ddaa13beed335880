// Stand-in for the AppLovin SDK: the ad service cannot be reached here.
package com.applovin.sdk;

import android.util.Log;

public class AppLovinSdkSettings {
    AppLovinSdkSettings() {
    }

    /**
     * This only logs, while AppLovin mutes its ads.
     */
    public void setMuted(boolean muted) {
        Log.i("AppLovin", "setMuted " + muted);
    }

    public void setBannerAdRefreshSeconds(int seconds) {
        Log.i("AppLovin", "setBannerAdRefreshSeconds " + seconds);
    }
}
