// Stand-in for the InMobi SDK: the ad service cannot be reached here.
package com.inmobi.ads;

public class InMobiAdRequestStatus {

    private final String mMessage;

    InMobiAdRequestStatus(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
