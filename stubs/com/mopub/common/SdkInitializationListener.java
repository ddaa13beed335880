// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
