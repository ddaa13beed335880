/*
 * Initializes Revmob with the activity and the first id, then passes the PrineRel user's gender,
 * age bracket and interests to Rm. The instance is marked initialized before Rm.init runs.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import java.util.ArrayList;

import rm.com.android.sdk.Rm;

public class PrineRelRevmobInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelRevmobInitAdapter() {
        super(true, 1, 14);
    }

    @Override
    public void initialize(Activity activity, String[] ids) {
        setAsInitialized();
        Rm.init(activity, ids[0]);

        // PrineRel gender 0 maps to MALE and 1 to FEMALE; any other value sets no gender.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                Rm.setUserGender(Rm.RMUserGender.MALE);
                break;
            case 1:
                Rm.setUserGender(Rm.RMUserGender.FEMALE);
                break;
        }
        // Ages map to the brackets 13–17, 18–25, 26–35, 36–45 and, above 45, 46–55; an age of 30
        // falls in 26–35. An age of 12 or less sets no range.
        if (PrineRel.getInstance().getAge() > 12 && PrineRel.getInstance().getAge() < 18) {
            Rm.setUserAgeRangeMin(13);
            Rm.setUserAgeRangeMax(17);
        } else if (PrineRel.getInstance().getAge() > 17 && PrineRel.getInstance().getAge() < 26) {
            Rm.setUserAgeRangeMin(18);
            Rm.setUserAgeRangeMax(25);
        } else if (PrineRel.getInstance().getAge() > 25 && PrineRel.getInstance().getAge() < 36) {
            Rm.setUserAgeRangeMin(26);
            Rm.setUserAgeRangeMax(35);
        } else if (PrineRel.getInstance().getAge() > 35 && PrineRel.getInstance().getAge() < 46) {
            Rm.setUserAgeRangeMin(36);
            Rm.setUserAgeRangeMax(45);
        } else if (PrineRel.getInstance().getAge() > 45) {
            Rm.setUserAgeRangeMin(46);
            Rm.setUserAgeRangeMax(55);
        }

        // The whole interests value is sent as one list entry, and null sends nothing.
        if (PrineRel.getInstance().getInterests() != null) {
            ArrayList<String> interests = new ArrayList<>();
            interests.add(PrineRel.getInstance().getInterests());
            Rm.setUserInterests(interests);
        }
    }
}
