// Stand-in for the Pollfish SDK: the ad service cannot be reached here.
package com.pollfish.constants;

import android.util.Log;

public class UserProperties {
    public UserProperties() {
    }

    public void setGender(String gender) {
        Log.i("Pollfish", "setGender " + gender);
    }

    public void setYearOfBirth(String yearOfBirth) {
        Log.i("Pollfish", "setYearOfBirth " + yearOfBirth);
    }
}
