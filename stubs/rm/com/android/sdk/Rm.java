// Stand-in for the RevMob SDK: the ad service cannot be reached here.
package rm.com.android.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import rm.com.android.sdk.ads.nativeAd.RMNativeAdObject;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Rm {
    private static final Set<String> cachedBanners = new HashSet<>();
    private static final Set<String> cachedNatives = new HashSet<>();
    private static final Set<String> cachedInterstitials = new HashSet<>();
    private static final Set<String> cachedRewardedVideos = new HashSet<>();

    public enum RMUserGender {
        MALE,
        FEMALE
    }

    public static void init(Activity activity, String appId) {
        Log.i("RevMob", "init " + appId);
    }

    public static void setUserGender(RMUserGender gender) {
        Log.i("RevMob", "setUserGender " + gender);
    }

    public static void setUserAgeRangeMin(int min) {
        Log.i("RevMob", "setUserAgeRangeMin " + min);
    }

    public static void setUserAgeRangeMax(int max) {
        Log.i("RevMob", "setUserAgeRangeMax " + max);
    }

    public static void setUserInterests(List<String> interests) {
        Log.i("RevMob", "setUserInterests " + interests);
    }

    public static void cacheBanner(String placementId, RmListener.Cache listener) {
        cache(cachedBanners, placementId, listener);
    }

    public static View getBanner(Activity activity, String placementId, final RmListener.Get listener) {
        if (!cachedBanners.remove(placementId)) {
            fail(listener, "No ad cached");
            return null;
        }
        TextView banner = new TextView(activity);
        banner.setText("Title " + placementId);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRmAdClicked();
            }
        });
        return banner;
    }

    public static void cacheNativeCustom(String placementId, RmListener.Cache listener) {
        cache(cachedNatives, placementId, listener);
    }

    public static Object getNativeCustom(Activity activity, String placementId, RmListener.Get listener) {
        if (!cachedNatives.remove(placementId)) {
            fail(listener, "No ad cached");
            return null;
        }
        return new RMNativeAdObject(placementId, listener);
    }

    public static void cacheInterstitial(String placementId, RmListener.Cache listener) {
        cache(cachedInterstitials, placementId, listener);
    }

    public static void showInterstitial(Activity activity, String placementId, final RmListener.Show listener) {
        final boolean cached = cachedInterstitials.remove(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cached) {
                    listener.onRmAdFailed("No ad cached");
                    return;
                }
                listener.onRmAdDisplayed();
                listener.onRmAdDismissed();
            }
        });
    }

    public static void cacheRewardedVideo(String placementId, RmListener.Cache listener) {
        cache(cachedRewardedVideos, placementId, listener);
    }

    public static void showRewardedVideo(Activity activity, String placementId, final RmListener.ShowRewardedVideo listener) {
        final boolean cached = cachedRewardedVideos.remove(placementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!cached) {
                    listener.onRmAdFailed("No ad cached");
                    return;
                }
                listener.onRmAdDisplayed();
                listener.onRmRewardedVideoCompleted();
                listener.onRmAdDismissed();
            }
        });
    }

    private static void cache(final Set<String> cached, final String placementId, final RmListener.Cache listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null || placementId.isEmpty()) {
                    listener.onRmAdNotReceived("No fill");
                    return;
                }
                cached.add(placementId);
                listener.onRmAdReceived();
            }
        });
    }

    private static void fail(final RmListener.Get listener, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRmAdFailed(message);
            }
        });
    }
}
