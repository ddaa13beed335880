// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

import android.util.Log;

public class InneractiveUserConfig {

    public enum Gender {
        MALE,
        FEMALE
    }

    int mAge;
    Gender mGender;

    public InneractiveUserConfig() {
    }

    public void setAge(int age) {
        Log.i("Inneractive", "setAge " + age);
        mAge = age;
    }

    public void setGender(Gender gender) {
        Log.i("Inneractive", "setGender " + gender);
        mGender = gender;
    }
}
