// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.util.Log;

public class InneractiveAdRequestWithNative extends InneractiveAdRequest {

    public enum NativeAssetMode {
        REQUIRED,
        OPTIONAL
    }

    public enum Mode {
        NATIVE_AD_IMAGE_ONLY
    }

    public InneractiveAdRequestWithNative(String spotId) {
        super(spotId);
    }

    /**
     * Like every setter in this class, the value is only logged and not kept, so it has no effect,
     * whereas the Inneractive SDK applies it to the native request.
     */
    public InneractiveAdRequestWithNative setIsInFeed(boolean inFeed) {
        Log.i("Inneractive", "setIsInFeed " + inFeed);
        return this;
    }

    public InneractiveAdRequestWithNative setTitleAssetMode(NativeAssetMode mode) {
        Log.i("Inneractive", "setTitleAssetMode " + mode);
        return this;
    }

    public InneractiveAdRequestWithNative setActionAssetMode(NativeAssetMode mode) {
        Log.i("Inneractive", "setActionAssetMode " + mode);
        return this;
    }

    public InneractiveAdRequestWithNative setIconAssetMode(NativeAssetMode mode) {
        Log.i("Inneractive", "setIconAssetMode " + mode);
        return this;
    }

    public InneractiveAdRequestWithNative setDescriptionAssetMode(NativeAssetMode mode) {
        Log.i("Inneractive", "setDescriptionAssetMode " + mode);
        return this;
    }

    public InneractiveAdRequestWithNative setMode(Mode mode) {
        Log.i("Inneractive", "setMode " + mode);
        return this;
    }

    public InneractiveAdRequestWithNative setMainAssetMinSize(int width, int height) {
        Log.i("Inneractive", "setMainAssetMinSize " + width + "x" + height);
        return this;
    }

    public InneractiveAdRequestWithNative setIconMinSize(int width, int height) {
        Log.i("Inneractive", "setIconMinSize " + width + "x" + height);
        return this;
    }
}
