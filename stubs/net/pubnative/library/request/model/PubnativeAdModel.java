// Stand-in for the Pubnative SDK: the ad service cannot be reached here.
package net.pubnative.library.request.model;

import android.view.View;

public class PubnativeAdModel {
    private final String zoneId;

    public interface Listener {
        void onPubnativeAdModelOpenOffer(PubnativeAdModel pubnativeAdModel);

        void onPubnativeAdModelClick(PubnativeAdModel pubnativeAdModel, View view);

        void onPubnativeAdModelImpression(PubnativeAdModel pubnativeAdModel, View view);
    }

    public PubnativeAdModel(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getTitle() {
        return "Title " + zoneId;
    }

    public String getDescription() {
        return "Description " + zoneId;
    }

    public String getCtaText() {
        return "Install " + zoneId;
    }

    public String getIconUrl() {
        return null;
    }

    public String getBannerUrl() {
        return null;
    }

    /**
     * Only sets a click listener; the real SDK also confirms impressions and opens the offer on
     * click.
     */
    public void startTracking(View view, final Listener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPubnativeAdModelClick(PubnativeAdModel.this, v);
            }
        });
    }
}
