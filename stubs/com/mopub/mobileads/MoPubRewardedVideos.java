// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Rewarded videos by ad unit id, with one process-wide listener.
 */
public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener rewardedVideoListener;
    private static final Set<String> loadedAdUnitIds = new HashSet<>();

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * Fills for any non-empty ad unit id without asking the MoPub servers.
     */
    public static void loadRewardedVideo(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && adUnitId.length() > 0) {
                    loadedAdUnitIds.add(adUnitId);
                    if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoLoadSuccess(adUnitId);
                } else {
                    if (rewardedVideoListener != null) rewardedVideoListener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    /**
     * Plays nothing: start, completion with a bare MoPubReward and close follow in one pass.
     */
    public static void showRewardedVideo(final String adUnitId) {
        final boolean loaded = loadedAdUnitIds.remove(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (rewardedVideoListener == null) return;
                if (!loaded) {
                    rewardedVideoListener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.NO_FILL);
                    return;
                }
                rewardedVideoListener.onRewardedVideoStarted(adUnitId);
                rewardedVideoListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                rewardedVideoListener.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}
