// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.internal.nativead;

/**
 * Fixed text from the adspace id and null images, not served assets.
 */
public class BannerNativeAd {

    private final long adspaceId;

    public BannerNativeAd(long adspaceId) {
        this.adspaceId = adspaceId;
    }

    public String getTitle() {
        return "Title " + adspaceId;
    }

    public String getText() {
        return "Description " + adspaceId;
    }

    public String getClickToActionText() {
        return "Call to action " + adspaceId;
    }

    public String getClickToActionUrl() {
        return "http://localhost/smaato/" + adspaceId;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getMainImageUrl() {
        return null;
    }
}
