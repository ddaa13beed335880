// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

import android.content.Context;
import android.util.Log;

import com.fyber.ads.AdFormat;

public class OfferWallRequester {

    private final RequestCallback mCallback;
    private String mPlacementId;

    private OfferWallRequester(RequestCallback callback) {
        mCallback = callback;
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    public OfferWallRequester withPlacementId(String placementId) {
        mPlacementId = placementId;
        return this;
    }

    /**
     * Only logged in this stub; Fyber uses the flag to close the offer wall on redirect.
     */
    public OfferWallRequester closeOnRedirect(boolean close) {
        Log.i("Fyber", "closeOnRedirect " + close);
        return this;
    }

    public void request(Context context) {
        AdDisplayActivity.answer(mCallback, context, mPlacementId, AdFormat.OFFER_WALL);
    }
}
