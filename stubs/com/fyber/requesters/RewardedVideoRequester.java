// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

import android.content.Context;
import android.util.Log;

import com.fyber.ads.AdFormat;

public class RewardedVideoRequester {

    private final RequestCallback mCallback;
    private String mPlacementId;

    private RewardedVideoRequester(RequestCallback callback) {
        mCallback = callback;
    }

    public static RewardedVideoRequester create(RequestCallback callback) {
        return new RewardedVideoRequester(callback);
    }

    public RewardedVideoRequester withPlacementId(String placementId) {
        mPlacementId = placementId;
        return this;
    }

    /**
     * Only logged here; in Fyber the flag decides whether the user is notified after the video.
     */
    public RewardedVideoRequester notifyUserOnCompletion(boolean notify) {
        Log.i("Fyber", "notifyUserOnCompletion " + notify);
        return this;
    }

    public void request(Context context) {
        AdDisplayActivity.answer(mCallback, context, mPlacementId, AdFormat.REWARDED_VIDEO);
    }
}
