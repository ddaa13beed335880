/*
 * Starts the Flurry agent for the SDK. It passes the app version, location reporting, gender and
 * age, then builds the agent with the API key taken from params[0]. Marking the adapter
 * initialized comes first, so the flag stays set even if the build fails. Build errors are caught,
 * and only the duplicate-API-key case is logged quietly.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.base.PrineRelLog;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.ads.FlurryGender;

import java.util.HashMap;
import java.util.Map;

public class PrineRelFlurryInitAdapter extends PrineRelAdNetworkInitInterface {

    /**
     * Not read anywhere.
     */
    Map<String, String> consentStrings = new HashMap<>();

    public PrineRelFlurryInitAdapter() {
        super(true, 1, 16);
    }

    @Override
    public void initialize(Activity activity, String[] params) {
        setAsInitialized();
        // The version name and the other demographic settings are applied before build, so they
        // are in place when the agent starts.
        FlurryAgent.setVersionName(PrineRelUtil.appVersion(activity));
        // Location reporting is turned on only when the SDK's location service has started and
        // already found a location.
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound())
            FlurryAgent.setReportLocation(true);

        // 0 = male, 1 = female
        switch (PrineRel.getInstance().getGender()) {
            // Any gender value other than the two handled here sets nothing on the agent.
            case 0:
                FlurryAgent.setGender((byte) FlurryGender.MALE.getCode());
                break;
            case 1:
                FlurryAgent.setGender((byte) FlurryGender.FEMALE.getCode());
                break;
        }

        // An age of zero or below is treated as unknown and is not passed to Flurry.
        if (PrineRel.getInstance().getAge() > 0) {
            FlurryAgent.setAge(PrineRel.getInstance().getAge());
        }

        try {
            // If params is empty, reading params[0] throws inside this try block, and that
            // exception is printed by the generic branch below.
            new FlurryAgent.Builder().withLogEnabled(true)
                    .withListener(new FlurryAgentListener() {
                        @Override
                        public void onSessionStarted() {
                        }
                    }).build(activity, params[0]);

        } catch (Exception e) {
            // Only this one message is logged quietly; a null message counts as any other.
            if (String.valueOf(e.getMessage()).contains("Only one API key per application is supported!")) {
                PrineRelLog.log("FLURRY initialization failed - reason : Only one API key per application is supported!");
            } else {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getVersion() {
        // This reports the version of the Flurry library itself, not the app's version.
        return FlurryAgent.getReleaseVersion();
    }
}
