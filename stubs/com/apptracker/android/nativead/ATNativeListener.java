// Stand-in for the LeadBolt SDK: the ad service cannot be reached here.
package com.apptracker.android.nativead;

public interface ATNativeListener {

    void onAdsLoaded(ATNativeAdCollection collection);

    void onAdClicked(ATNativeAd ad);

    void onAdsFailed(String error);
}
