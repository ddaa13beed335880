// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.nativeads;

import android.util.Log;

public class NativeAdRequest {
    public enum CachingPolicy {
        ALL
    }

    public enum CreativeType {
        ALL
    }

    public enum VideoLength {
        SHORT
    }

    public enum VideoQuality {
        LOW
    }

    public NativeAdRequest() {
    }

    /**
     * Setters only log here; in the Appnext SDK they shape the requested ad.
     */
    public NativeAdRequest setCachingPolicy(CachingPolicy cachingPolicy) {
        Log.i("Appnext", "setCachingPolicy " + cachingPolicy);
        return this;
    }

    public NativeAdRequest setCreativeType(CreativeType creativeType) {
        Log.i("Appnext", "setCreativeType " + creativeType);
        return this;
    }

    public NativeAdRequest setVideoLength(VideoLength videoLength) {
        Log.i("Appnext", "setVideoLength " + videoLength);
        return this;
    }

    public NativeAdRequest setVideoQuality(VideoQuality videoQuality) {
        Log.i("Appnext", "setVideoQuality " + videoQuality);
        return this;
    }
}
