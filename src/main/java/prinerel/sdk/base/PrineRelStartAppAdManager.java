package prinerel.sdk.base;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

import java.util.List;

/**
 * The StartApp native batch that StartApp native loads share.
 */
public class PrineRelStartAppAdManager {
    public boolean WAITING_FOR_STARTAPP_ADS;
    public StartAppNativeAd STARTAPP_NATIVES;
    public int STARTAPP_AD_INDEX;

    /**
     * The next ad of the batch, or null when the batch is used up or absent; reading a batch means
     * it has arrived, so the waiting flag comes down.
     */
    public NativeAdDetails getNextAd() {
        WAITING_FOR_STARTAPP_ADS = false;
        List<NativeAdDetails> batch = STARTAPP_NATIVES == null ? null : STARTAPP_NATIVES.getNativeAds();
        // The index is never reset here. Whoever replaces STARTAPP_NATIVES must set
        // STARTAPP_AD_INDEX back to 0.
        if (batch == null || STARTAPP_AD_INDEX >= batch.size()) {
            return null;
        }
        return batch.get(STARTAPP_AD_INDEX++);
    }
}
