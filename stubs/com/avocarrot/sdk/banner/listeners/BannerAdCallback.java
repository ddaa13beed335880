// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.banner.listeners;

import com.avocarrot.sdk.banner.BannerAd;
import com.avocarrot.sdk.mediation.ResponseStatus;

public interface BannerAdCallback {

    void onAdLoaded(BannerAd bannerAd);

    void onAdFailed(BannerAd bannerAd, ResponseStatus responseStatus);

    void onAdOpened(BannerAd bannerAd);

    void onAdClicked(BannerAd bannerAd);

    void onAdClosed(BannerAd bannerAd);
}
