// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL
}
