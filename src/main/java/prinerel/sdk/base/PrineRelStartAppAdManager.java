package prinerel.sdk.base;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;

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
        if (STARTAPP_NATIVES == null || STARTAPP_AD_INDEX >= STARTAPP_NATIVES.getNativeAds().size()) {
            return null;
        }
        return STARTAPP_NATIVES.getNativeAds().get(STARTAPP_AD_INDEX++);
    }
}
