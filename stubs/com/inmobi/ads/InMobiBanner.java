// Stand-in for the InMobi SDK: the ad service cannot be reached here.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class InMobiBanner extends FrameLayout {

    public interface BannerAdListener {

        void onAdLoadSucceeded(InMobiBanner inMobiBanner);

        void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus);

        void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map);

        void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map);

        void onAdDisplayed(InMobiBanner inMobiBanner);

        void onAdDismissed(InMobiBanner inMobiBanner);

        void onUserLeftApplication(InMobiBanner inMobiBanner);
    }

    private final long mPlacementId;
    private BannerAdListener mListener;

    public InMobiBanner(Context context, long placementId) {
        super(context);
        mPlacementId = placementId;
    }

    public void setListener(BannerAdListener listener) {
        mListener = listener;
    }

    /**
     * The flag is only logged in this stub, so the banner never reloads on its own, unlike InMobi,
     * where auto refresh reloads the banner on a timer.
     */
    public void setEnableAutoRefresh(boolean enable) {
        Log.i("InMobi", "setEnableAutoRefresh " + enable);
    }

    public void disableHardwareAcceleration() {
        Log.i("InMobi", "disableHardwareAcceleration");
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (mPlacementId == 0) {
                    mListener.onAdLoadFailed(InMobiBanner.this, new InMobiAdRequestStatus("No fill"));
                    return;
                }
                TextView title = new TextView(getContext());
                title.setText("Title " + mPlacementId);
                addView(title);
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onAdInteraction(InMobiBanner.this, new HashMap<Object, Object>());
                        }
                    }
                });
                mListener.onAdLoadSucceeded(InMobiBanner.this);
            }
        });
    }
}
