// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

import android.content.Context;

import com.fyber.ads.AdFormat;

public class InterstitialRequester {

    private final RequestCallback mCallback;
    private String mPlacementId;

    private InterstitialRequester(RequestCallback callback) {
        mCallback = callback;
    }

    public static InterstitialRequester create(RequestCallback callback) {
        return new InterstitialRequester(callback);
    }

    public InterstitialRequester withPlacementId(String placementId) {
        mPlacementId = placementId;
        return this;
    }

    /**
     * Any non-empty placement id fills in this stub; Fyber asks its ad server.
     */
    public void request(Context context) {
        AdDisplayActivity.answer(mCallback, context, mPlacementId, AdFormat.INTERSTITIAL);
    }
}
