// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.mediation;

public enum BannerSize {
    BANNER_SIZE_320x50,
    BANNER_SIZE_728x90,
    BANNER_SIZE_300x250
}
