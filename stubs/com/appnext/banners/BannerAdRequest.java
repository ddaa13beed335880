// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.banners;

import android.util.Log;

public class BannerAdRequest {
    public BannerAdRequest() {
    }

    /**
     * These setters only log.
     */
    public BannerAdRequest setMute(boolean mute) {
        Log.i("Appnext", "setMute " + mute);
        return this;
    }

    public BannerAdRequest setAutoPlay(boolean autoPlay) {
        Log.i("Appnext", "setAutoPlay " + autoPlay);
        return this;
    }

    public BannerAdRequest setCreativeType(String creativeType) {
        Log.i("Appnext", "setCreativeType " + creativeType);
        return this;
    }
}
