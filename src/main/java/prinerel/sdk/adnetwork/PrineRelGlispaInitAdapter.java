/*
 * Sets up Avocarrot with PrineRel's gender, age and consent, and reports Avocarrot's version.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;

import com.avocarrot.sdk.Avocarrot;
import com.avocarrot.sdk.mediation.Gender;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Passes PrineRel user gender, age and consent to Avocarrot.
 */
public class PrineRelGlispaInitAdapter extends PrineRelAdNetworkInitInterface {

    public PrineRelGlispaInitAdapter() {
        super(true, 0, 14, true);
    }

    @Override
    public void initialize(Activity activity, String[] keys) {
        setAsInitialized();
        // Gender 0 maps to male and 1 to female. Any other value sends no gender.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                Avocarrot.setUserGender(Gender.MALE);
                break;
            case 1:
                Avocarrot.setUserGender(Gender.FEMALE);
                break;
            default:
                break;
        }

        if (PrineRel.getInstance().getAge() > 0) {
            // Only the year is derived: an age of 25 gives the current year minus 25. An age of 0
            // or less sends no birthday.
            int yearOfBirth = Calendar.getInstance().get(Calendar.YEAR) - PrineRel.getInstance().getAge();
            // Calendar months count from 0, so month 1 is February.
            Avocarrot.setUserBirthday(new GregorianCalendar(yearOfBirth, 1, 1).getTime());
        }

        try {
            // Any exception from the consent lookup is printed, and initialization still counts as
            // done.
            Avocarrot.hasConsent(PrineRel.getInstance().getConfiguration().showPersonalizedAd());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getVersion() {
        return Avocarrot.sdkVersion();
    }
}
