// Stand-in for the Avazu SDK: the ad service cannot be reached here.
package nativesdk.ad.nt;

public interface NativeAdListener {
    void onAdLoaded();

    void onError(String error);

    void onClicked();

    void onShowed();
}
