/*
 * Wraps a private SharedPreferences file named prinerel, opened with the application context
 * PrineRel holds, so getInstance must first be called after PrineRel.init.
 */
package prinerel.sdk.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The SDK's own stored values.
 */
public class PrineRelPreferences {
    private static PrineRelPreferences instance;

    private final SharedPreferences mPreferences;

    private PrineRelPreferences(Context context) {
        mPreferences = context.getSharedPreferences("prinerel", Context.MODE_PRIVATE);
    }

    public static synchronized PrineRelPreferences getInstance() {
        if (instance == null) {
            instance = new PrineRelPreferences(PrineRel.getInstance().getContext());
        }
        return instance;
    }

    /**
     * This installation's id, made once and kept.
     */
    public String getGUID() {
        String guid = mPreferences.getString("GUID", null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            // apply writes in the background; the id lasts until the app's data is cleared, after
            // which a new random UUID is made.
            mPreferences.edit().putString("GUID", guid).apply();
        }
        return guid;
    }
}
