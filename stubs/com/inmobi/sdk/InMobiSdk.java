// Stand-in for the InMobi SDK: the ad service cannot be reached here.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import org.json.JSONObject;

public class InMobiSdk {

    public enum LogLevel {
        DEBUG
    }

    public enum Gender {
        MALE,
        FEMALE
    }

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel logLevel) {
        Log.i("InMobi", "setLogLevel " + logLevel);
    }

    public static void setInterests(String interests) {
        Log.i("InMobi", "setInterests " + interests);
    }

    public static void setLocation(Location location) {
        Log.i("InMobi", "setLocation " + (location == null ? null : location.getLatitude() + "," + location.getLongitude()));
    }

    public static void setGender(Gender gender) {
        Log.i("InMobi", "setGender " + gender);
    }

    public static void setAge(int age) {
        Log.i("InMobi", "setAge " + age);
    }

    /**
     * Only logs, as do the setters above, whereas the InMobi SDK initializes itself with the
     * account id.
     */
    public static void init(Context context, String accountId, JSONObject consent) {
        Log.i("InMobi", "init accountId " + accountId + " consent " + consent);
    }

    public static String getVersion() {
        return "1.0";
    }
}
