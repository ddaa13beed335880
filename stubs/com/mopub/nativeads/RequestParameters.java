// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.nativeads;

import android.location.Location;
import android.util.Log;

import java.util.EnumSet;

/**
 * Setters only log and build() keeps nothing; MoPub sends these values with its ad request.
 */
public class RequestParameters {
    public enum NativeAdAsset {
        TITLE,
        TEXT,
        CALL_TO_ACTION_TEXT,
        MAIN_IMAGE,
        ICON_IMAGE,
        STAR_RATING
    }

    private RequestParameters() {
    }

    public static class Builder {
        private static final String TAG = "MoPub";

        public Builder desiredAssets(EnumSet<NativeAdAsset> assets) {
            Log.i(TAG, "desiredAssets " + assets);
            return this;
        }

        public Builder location(Location location) {
            Log.i(TAG, "location " + location);
            return this;
        }

        public Builder keywords(String keywords) {
            Log.i(TAG, "keywords " + keywords);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
