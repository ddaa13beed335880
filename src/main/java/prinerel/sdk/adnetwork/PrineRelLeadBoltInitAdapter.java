/*
 * Starts a LeadBolt AppTracker session with auto-caching, sends the user's age range and gender,
 * and forwards pause, resume and destroy events unless ignoreInLifeCycle filters the activity.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.apptracker.android.track.AppTracker;

public class PrineRelLeadBoltInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelLeadBoltInitAdapter() {
        super(true, 1, 9);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();

        // Only ids[0] is used, so ids must hold at least one element.
        AppTracker.startSession(activity, ids[0], AppTracker.ENABLE_AUTO_CACHE);

        int age = PrineRel.getInstance().getAge();
        // Ages map to fixed ranges; for example, 30 falls in 26-35 and 50 in 46+. Ages of 12 or
        // below, including 0, send no range.
        if (age > 12 && age < 18) {
            AppTracker.setAgeRange("13-17");
        } else if (age > 17 && age < 26) {
            AppTracker.setAgeRange("18-25");
        } else if (age > 25 && age < 36) {
            AppTracker.setAgeRange("26-35");
        } else if (age > 35 && age < 46) {
            AppTracker.setAgeRange("36-45");
        } else if (age > 45) {
            AppTracker.setAgeRange("46+");
        }

        // Codes 0 and 1 map to Male and Female; other values send nothing.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                AppTracker.setGender("Male");
                break;
            case 1:
                AppTracker.setGender("Female");
                break;
        }

    }

    @Override
    public void onPause(Activity activity) {
        // Pause and resume pass the application context rather than the activity itself.
        if (!ignoreInLifeCycle(activity)) AppTracker.pause(activity.getApplicationContext());
    }

    @Override
    public void onResume(Activity activity) {
        if (!ignoreInLifeCycle(activity)) AppTracker.resume(activity.getApplicationContext());
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!ignoreInLifeCycle(activity)) AppTracker.destroyModule();
    }
}
