// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

public class InneractiveFullscreenVideoContentController {

    VideoContentListener mEventsListener;

    public InneractiveFullscreenVideoContentController() {
    }

    public void setEventsListener(VideoContentListener listener) {
        mEventsListener = listener;
    }
}
