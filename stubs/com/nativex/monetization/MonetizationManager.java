// Stand-in for the NativeX SDK: the ad service cannot be reached here.
package com.nativex.monetization;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each result arrives on the main looper with no network call in this stub: createSession succeeds
 * for any non-empty app id, a fetch marks any non-empty placement ready, and showing a ready ad
 * plays nothing but reports the video completed and queues one Coins reward for redeemRewards,
 * whereas NativeX gets sessions, ads and rewards from its servers.
 */
public class MonetizationManager {
    private static final Set<String> readyPlacements = new HashSet<>();
    private static final List<Reward> earnedRewards = new ArrayList<>();
    private static RewardListener rewardListener;
    private static int sessionCount;

    public static void createSession(Context context, final String appId, final SessionListener listener) {
        Log.i("NativeX", "createSession " + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean success = appId != null && !appId.isEmpty();
                String sessionId = success ? "session-" + (++sessionCount) : null;
                listener.createSessionCompleted(success, success, sessionId);
            }
        });
    }

    public static void setRewardListener(RewardListener listener) {
        rewardListener = listener;
    }

    public static void redeemRewards() {
        final RewardListener listener = rewardListener;
        if (listener == null || earnedRewards.isEmpty()) {
            return;
        }
        final List<Reward> rewards = new ArrayList<>(earnedRewards);
        earnedRewards.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRedeem(new RedeemRewardData(rewards));
            }
        });
    }

    public static void fetchAdStateless(Activity activity, String appId, final String placement, final OnAdEventV2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placement == null || placement.isEmpty()) {
                    listener.onEvent(AdEvent.NO_AD, null, "No fill");
                } else if (readyPlacements.contains(placement)) {
                    listener.onEvent(AdEvent.ALREADY_FETCHED, null, placement);
                } else {
                    readyPlacements.add(placement);
                    listener.onEvent(AdEvent.FETCHED, null, placement);
                }
            }
        });
    }

    public static boolean isAdReady(String placement) {
        return readyPlacements.contains(placement);
    }

    public static void showReadyAd(Activity activity, final String placement, final OnAdEventV2 listener) {
        final boolean ready = readyPlacements.remove(placement);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!ready) {
                    listener.onEvent(AdEvent.ERROR, null, "No ad ready");
                    return;
                }
                earnedRewards.add(new Reward("Coins", 1));
                listener.onEvent(AdEvent.VIDEO_COMPLETED, null, placement);
                listener.onEvent(AdEvent.DISMISSED, null, placement);
            }
        });
    }
}
