// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InneractiveAdSpot {

    public interface RequestListener {

        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode);
    }

    private RequestListener mRequestListener;
    /** The request of the last requestAd; its spot id names the ad. */
    InneractiveAdRequest mRequest;
    /** True once a request filled. */
    boolean mFilled;

    InneractiveAdSpot() {
    }

    public void addUnitController(InneractiveAdViewUnitController controller) {
        controller.mSpot = this;
    }

    public void addUnitController(InneractiveNativeAdUnitController controller) {
        controller.mSpot = this;
    }

    public void addUnitController(InneractiveFullscreenUnitController controller) {
        controller.mSpot = this;
    }

    public void setRequestListener(RequestListener listener) {
        mRequestListener = listener;
    }

    public void requestAd(final InneractiveAdRequest request) {
        mRequest = request;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Fill here depends only on a non-empty spot id, with NO_FILL as the one failure,
                // whereas the Inneractive SDK asks its ad server and can fail with other codes.
                boolean fill = request != null && !TextUtils.isEmpty(request.mSpotId);
                mFilled = fill;
                if (mRequestListener == null) {
                    return;
                }
                if (fill) {
                    mRequestListener.onInneractiveSuccessfulAdRequest(InneractiveAdSpot.this);
                } else {
                    mRequestListener.onInneractiveFailedAdRequest(InneractiveAdSpot.this, InneractiveErrorCode.NO_FILL);
                }
            }
        });
    }

    String spotId() {
        return mRequest == null ? null : mRequest.mSpotId;
    }
}
