// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.ads.banners;

public interface BannerAdListener {

    void onAdError(BannerAd bannerAd, String message);

    void onAdLoaded(BannerAd bannerAd);

    void onAdClicked(BannerAd bannerAd);

    void onAdLeftApplication(BannerAd bannerAd);
}
