// Stand-in for the StartApp SDK: the ad service cannot be reached here.
package com.startapp.android.publish.ads.nativead;

import android.util.Log;

public class NativeAdPreferences {

    int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        Log.i("StartApp", "setAdsNumber " + adsNumber);
        return this;
    }

    /**
     * Only logged here; the real SDK then downloads the ad bitmaps itself.
     */
    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        Log.i("StartApp", "setAutoBitmapDownload " + autoBitmapDownload);
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        Log.i("StartApp", "setPrimaryImageSize " + size);
        return this;
    }

    public NativeAdPreferences setSecondaryImageSize(int size) {
        Log.i("StartApp", "setSecondaryImageSize " + size);
        return this;
    }
}
