// Stand-in for the AppLovin SDK: the ad service cannot be reached here.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    /**
     * This only logs the flag, while AppLovin stores the consent.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovin", "setHasUserConsent " + hasUserConsent);
    }
}
