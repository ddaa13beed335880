// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma;

import android.util.Log;

public class AdSettings {

    private long publisherId;
    private long adspaceId;
    private AdDimension adDimension = AdDimension.DEFAULT;

    public void setPublisherId(long publisherId) {
        this.publisherId = publisherId;
        Log.i("Smaato", "setPublisherId " + publisherId);
    }

    public void setAdspaceId(long adspaceId) {
        this.adspaceId = adspaceId;
        Log.i("Smaato", "setAdspaceId " + adspaceId);
    }

    public void setAdDimension(AdDimension adDimension) {
        this.adDimension = adDimension;
        Log.i("Smaato", "setAdDimension " + adDimension);
    }

    public long getPublisherId() {
        return publisherId;
    }

    public long getAdspaceId() {
        return adspaceId;
    }

    public AdDimension getAdDimension() {
        return adDimension;
    }
}
