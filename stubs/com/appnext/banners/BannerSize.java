// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.banners;

public enum BannerSize {
    BANNER,
    LARGE_BANNER,
    MEDIUM_RECTANGLE
}
