/*
 * Small helpers that turn display units into pixels and report the app version and the device and
 * operator names in forms ready for URLs.
 */
package prinerel.sdk.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.TypedValue;

import java.net.URLEncoder;

public class PrineRelUtil {

    /**
     * dp to px with the display density.
     */
    public static int getDip(int dp) {
        // The result is truncated: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, such as a package lookup error, gives the empty string.
            return "";
        }
    }

    /**
     * The device's maker and model, URL-encoded.
     */
    public static String deviceInfo() {
        return encode(Build.MANUFACTURER + " " + Build.MODEL);
    }

    /**
     * The mobile network operator's name, URL-encoded; empty without a context.
     */
    public static String networkOperatorName(Context context) {
        if (context == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : encode(manager.getNetworkOperatorName());
    }

    private static String encode(String value) {
        try {
            // Null encodes as empty; spaces become '+', so maker "A" and model "B C" give "A+B+C".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
