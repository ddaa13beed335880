// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.util.Log;

public class InneractiveAdRequest {

    final String mSpotId;

    public InneractiveAdRequest(String spotId) {
        mSpotId = spotId;
    }

    /**
     * Keywords are only logged here.
     */
    public void setKeywords(String keywords) {
        Log.i("Inneractive", "setKeywords " + keywords);
    }

    public void setUserParams(InneractiveUserConfig userConfig) {
        Log.i("Inneractive", "setUserParams age " + userConfig.mAge + " gender " + userConfig.mGender);
    }
}
