// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.ads.interstitial;

import android.util.Log;

public class InterstitialConfig {
    public InterstitialConfig() {
    }

    /**
     * This only logs; nothing is muted.
     */
    public void setMute(boolean mute) {
        Log.i("Appnext", "setMute " + mute);
    }
}
