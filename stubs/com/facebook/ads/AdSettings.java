// Stand-in for the Facebook Audience Network SDK: the ad service cannot be reached here.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    private AdSettings() {
    }

    /**
     * Only logs, unlike the Audience Network SDK, which marks the device to get test ads.
     */
    public static void addTestDevice(String deviceId) {
        Log.i("Facebook", "addTestDevice " + deviceId);
    }
}
