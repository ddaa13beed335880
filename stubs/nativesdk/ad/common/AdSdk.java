// Stand-in for the Avazu SDK: the ad service cannot be reached here.
package nativesdk.ad.common;

import android.content.Context;

public class AdSdk {
    private AdSdk() {
    }

    public static boolean isInited(Context context) {
        return true;
    }
}
