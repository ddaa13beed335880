// Stand-in for the LeadBolt SDK: the ad service cannot be reached here.
package com.apptracker.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.nativead.ATNativeAd;
import com.apptracker.android.nativead.ATNativeAdCollection;
import com.apptracker.android.nativead.ATNativeListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppTracker {

    public static final boolean ENABLE_AUTO_CACHE = true;

    private static final String TAG = "LeadBolt";

    private static String appKey;
    private static boolean autoCache;
    private static final Set<String> cachedPlacements = new HashSet<>();
    private static AppModuleListener moduleListener;
    private static ATNativeListener nativeListener;

    public static void startSession(Context context, String key, boolean autoCacheEnabled) {
        appKey = key;
        autoCache = autoCacheEnabled;
        Log.i(TAG, "startSession " + key + " autoCache " + autoCacheEnabled);
    }

    public static void setAgeRange(String ageRange) {
        Log.i(TAG, "setAgeRange " + ageRange);
    }

    public static void setGender(String gender) {
        Log.i(TAG, "setGender " + gender);
    }

    public static void pause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    public static void resume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    public static void destroyModule() {
        // Cached ads go with the module.
        cachedPlacements.clear();
        Log.i(TAG, "destroyModule");
    }

    public static void setModuleListener(AppModuleListener listener) {
        moduleListener = listener;
    }

    public static boolean isAdReady(String placement) {
        return cachedPlacements.contains(placement);
    }

    public static void loadModuleToCache(Context context, final String placement) {
        post(new Runnable() {
            @Override
            public void run() {
                AppModuleListener listener = moduleListener;
                // A cache request succeeds for any non-empty placement and fails for null or
                // empty, with no network call, unlike the LeadBolt SDK, which fetches the ad from
                // its server.
                if (hasId(placement)) {
                    cachedPlacements.add(placement);
                    if (listener != null) listener.onModuleCached(placement);
                } else if (listener != null) {
                    listener.onModuleFailed(placement, "No fill", true);
                }
            }
        });
    }

    public static void loadModule(final Context context, final String placement) {
        // A shown ad is no longer ready.
        cachedPlacements.remove(placement);
        post(new Runnable() {
            @Override
            public void run() {
                AppModuleListener listener = moduleListener;
                if (!hasId(placement)) {
                    if (listener != null) listener.onModuleFailed(placement, "No fill", false);
                    return;
                }
                if (listener != null) {
                    // Nothing is displayed, so closed follows loaded at once, whereas the LeadBolt
                    // SDK reports closing only after the user dismisses the shown ad.
                    listener.onModuleLoaded(placement);
                    // The ad always runs to its end.
                    listener.onModuleClosed(placement, true);
                }
                if (autoCache) {
                    loadModuleToCache(context, placement);
                }
            }
        });
    }

    public static void setNativeListener(ATNativeListener listener) {
        nativeListener = listener;
    }

    public static void loadNativeAds() {
        // Native ads are asked for with the session's app key.
        final ATNativeListener listener = nativeListener;
        final String key = appKey;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (hasId(key)) {
                    List<ATNativeAd> ads = new ArrayList<>();
                    ads.add(new ATNativeAd(key, listener));
                    listener.onAdsLoaded(new ATNativeAdCollection(ads));
                } else {
                    listener.onAdsFailed("No fill");
                }
            }
        });
    }

    private static boolean hasId(String id) {
        return id != null && !id.isEmpty();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
