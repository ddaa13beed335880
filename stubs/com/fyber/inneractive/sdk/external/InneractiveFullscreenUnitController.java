// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InneractiveFullscreenUnitController {

    InneractiveAdSpot mSpot;
    private InneractiveFullscreenAdEventsListener mEventsListener;
    private InneractiveFullscreenVideoContentController mVideoController;
    private boolean mShown;

    public InneractiveFullscreenUnitController() {
    }

    public void addContentController(InneractiveFullscreenVideoContentController controller) {
        mVideoController = controller;
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        mEventsListener = listener;
    }

    /**
     * Shows a filled ad once: impression, then (with a video content controller) the video's
     * completion, then dismissal. A show before a fill or after the first show does nothing.
     */
    public void show(Context context) {
        if (mSpot == null || !mSpot.mFilled || mShown) {
            return;
        }
        mShown = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mEventsListener != null) {
                    mEventsListener.onAdImpression(mSpot);
                }
                if (mVideoController != null && mVideoController.mEventsListener != null) {
                    mVideoController.mEventsListener.onCompleted();
                }
                if (mEventsListener != null) {
                    mEventsListener.onAdDismissed(mSpot);
                }
            }
        });
    }

    public void destroy() {
        Log.i("Inneractive", "destroy fullscreen " + (mSpot == null ? null : mSpot.spotId()));
        mEventsListener = null;
        if (mVideoController != null) {
            mVideoController.mEventsListener = null;
        }
    }
}
