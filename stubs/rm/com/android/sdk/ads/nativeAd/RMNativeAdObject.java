// Stand-in for the RevMob SDK: the ad service cannot be reached here.
package rm.com.android.sdk.ads.nativeAd;

import android.app.Activity;

import rm.com.android.sdk.RmListener;

public class RMNativeAdObject {
    private final String placementId;
    private final RmListener.Get listener;

    public RMNativeAdObject(String placementId, RmListener.Get listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public String getTitle() {
        return "Title " + placementId;
    }

    public String getDescription() {
        return "Description " + placementId;
    }

    public String getCallToAction() {
        return "Install " + placementId;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }

    public void reportImpression(Activity activity) {
        listener.onRmAdDisplayed();
    }

    public void reportClick(Activity activity) {
        listener.onRmAdClicked();
    }
}
