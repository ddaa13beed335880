// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.ads.banners;

public class BannerAd {

    BannerAd() {
    }
}
