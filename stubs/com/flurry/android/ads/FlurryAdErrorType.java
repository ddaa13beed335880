// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android.ads;

/**
 * Error details; a no fill carries none, so listeners receive null and error code 0.
 */
public final class FlurryAdErrorType {

    private FlurryAdErrorType() {
    }
}
