// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.internal.requests.settings;

import android.util.Log;

public class UserSettings {

    public enum Gender {
        MALE,
        FEMALE
    }

    private Double latitude;
    private Double longitude;
    private Integer age;
    private Gender userGender;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        Log.i("Smaato", "setLatitude " + latitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        Log.i("Smaato", "setLongitude " + longitude);
    }

    public void setAge(int age) {
        this.age = age;
        Log.i("Smaato", "setAge " + age);
    }

    public void setUserGender(Gender userGender) {
        this.userGender = userGender;
        Log.i("Smaato", "setUserGender " + userGender);
    }

    @Override
    public String toString() {
        return "latitude=" + latitude + " longitude=" + longitude + " age=" + age
                + " gender=" + userGender;
    }
}
