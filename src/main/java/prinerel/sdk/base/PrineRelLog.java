/*
 * Writes SDK messages to the Android debug log under the tag "PrineRel".
 */
package prinerel.sdk.base;

import android.util.Log;

public class PrineRelLog {
    public static void log(String message) {
        Log.d("PrineRel", message);
    }
}
