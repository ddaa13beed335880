// Stand-in for the Flurry SDK: the ad service cannot be reached here.
package com.flurry.android.ads;

public enum FlurryGender {
    MALE(0),
    FEMALE(1);

    private final int code;

    FlurryGender(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
