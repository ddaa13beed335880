// Stand-in for the StartApp SDK: the ad service cannot be reached here.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.graphics.Bitmap;

public class NativeAdDetails {

    private final String id;

    NativeAdDetails(String id) {
        this.id = id;
    }

    public String getTitle() {
        return "Title " + id;
    }

    public String getDescription() {
        return "Description " + id;
    }

    /**
     * Always null in this stub; the real SDK returns the ad image's URL.
     */
    public String getImageUrl() {
        return null;
    }

    public String getSecondaryImageUrl() {
        return null;
    }

    public Bitmap getSecondaryImageBitmap() {
        return null;
    }

    public void sendImpression(Context context) {
    }

    public void sendClick(Context context) {
    }
}
