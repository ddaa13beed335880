// Stand-in for the Appnext SDK: the ad service cannot be reached here.
package com.appnext.core.callbacks;

public interface OnVideoEnded {
    void videoEnded();
}
