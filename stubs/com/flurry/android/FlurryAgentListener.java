// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android;

public interface FlurryAgentListener {

    void onSessionStarted();
}
