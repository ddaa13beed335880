/*
 * Starts the Facebook ad network for the SDK by first marking the adapter initialized and then
 * registering each test device ID that the configuration lists under the key "FACEBOOK" with
 * AdSettings.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.facebook.ads.AdSettings;

import java.util.ArrayList;

public class PrineRelFacebookInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelFacebookInitAdapter() {
        super(true, 0, 15, true);
    }

    @Override
    public void initialize(Activity activity, String[] params) {

        // This runs before anything that can throw, so the adapter stays flagged as initialized
        // even if reading the configuration fails below.
        setAsInitialized();
        try {
            ArrayList<String> deviceIds = PrineRel.getInstance().getConfiguration().getTestDeviceIds("FACEBOOK");

            // A null or empty list skips registration, and any exception is only printed, so
            // initialize never throws from this block.
            if (deviceIds != null && deviceIds.size() > 0) {
                for (String deviceId : deviceIds) {
                    AdSettings.addTestDevice(deviceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
