// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber;

import android.content.Context;
import android.util.Log;

public class Fyber {

    private static String sStartedAppId;

    private final String mAppId;
    private String mSecurityToken;

    private Fyber(String appId) {
        mAppId = appId;
    }

    /**
     * The context is ignored here, unlike Fyber's own with.
     */
    public static Fyber with(String appId, Context context) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        mSecurityToken = securityToken;
        return this;
    }

    public void start() {
        Log.i("Fyber", "start appId " + mAppId + " securityToken " + mSecurityToken);
        sStartedAppId = mAppId;
    }

    /**
     * The app id of the last start, or null before any start; banners carry no placement id of
     * their own and fill only for a started, non-empty app id.
     */
    public static String getStartedAppId() {
        return sStartedAppId;
    }
}
