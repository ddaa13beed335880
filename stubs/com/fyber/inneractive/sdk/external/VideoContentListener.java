// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

public interface VideoContentListener {

    void onProgress(int totalDuration, int remainingDuration);

    void onCompleted();

    void onPlayerError();
}
