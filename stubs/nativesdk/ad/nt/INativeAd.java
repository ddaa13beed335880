// Stand-in for the Avazu SDK: the ad service cannot be reached here.
package nativesdk.ad.nt;

import android.view.ViewGroup;

public interface INativeAd {
    void setAdListener(NativeAdListener listener);

    void loadAd();

    void show(ViewGroup container);

    void destroy();
}
