// Stand-in for the LeadBolt SDK: the ad service cannot be reached here.
package com.apptracker.android.nativead;

public enum ATNativeAdImageType {
    ATNativeAdImageTypeCover
}
