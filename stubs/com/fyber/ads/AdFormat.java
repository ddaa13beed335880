// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.ads;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED_VIDEO,
    OFFER_WALL
}
