/*
 * Builds a GDPR consent object and passes interests, location, gender and age to InMobiSdk before
 * initializing it with the first id.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets up the InMobi SDK from PrineRel user data before any InMobi ad loads.
 */
public class PrineRelInmobiInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelInmobiInitAdapter() {
        super(true, 1, 15);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        // Marked initialized first, so the flag is set even if a later call throws.
        setAsInitialized();

        JSONObject consent = new JSONObject();
        try {
            // Personalized ads give gdpr_consent_available true; otherwise it is false and gdpr is
            // set to "1".
            if (PrineRel.getInstance().getConfiguration().showPersonalizedAd()) {
                consent.put("gdpr_consent_available", true);
            } else {
                consent.put("gdpr_consent_available", false);
                consent.put("gdpr", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
        InMobiSdk.setInterests(PrineRel.getInstance().getInterests());

        // Location is passed only when location tracking has started and a location was found.
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            InMobiSdk.setLocation(PrineRelLocation.getInstance().location());
        }

        // 0 = male, 1 = female
        switch (PrineRel.getInstance().getGender()) {
            // Gender values other than 0 and 1 match no case, so no gender is sent.
            case 1:
                InMobiSdk.setGender(InMobiSdk.Gender.FEMALE);
                break;
            case 0:
                InMobiSdk.setGender(InMobiSdk.Gender.MALE);
                break;
        }

        // Age is sent only when positive.
        if (PrineRel.getInstance().getAge() > 0) {
            InMobiSdk.setAge(PrineRel.getInstance().getAge());
        }

        // Only ids[0] is used; an empty array throws ArrayIndexOutOfBoundsException.
        InMobiSdk.init(activity, ids[0], consent);
    }

    @Override
    public String getVersion() {
        return InMobiSdk.getVersion();
    }
}
