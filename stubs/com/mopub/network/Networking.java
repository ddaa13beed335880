// Stand-in for the MoPub SDK: the ad service cannot be reached here.
package com.mopub.network;

import android.util.Log;

public class Networking {
    /**
     * This stub only logs the flag; MoPub keeps it and picks its request scheme from it.
     */
    public static void useHttps(boolean useHttps) {
        Log.i("MoPub", "useHttps " + useHttps);
    }
}
