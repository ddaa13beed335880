// Stand-in for the LeadBolt SDK: the ad service cannot be reached here.
package com.apptracker.android.nativead;

import java.util.List;

public class ATNativeAdCollection {

    private final List<ATNativeAd> ads;

    public ATNativeAdCollection(List<ATNativeAd> ads) {
        this.ads = ads;
    }

    public List<ATNativeAd> getAds() {
        return ads;
    }
}
