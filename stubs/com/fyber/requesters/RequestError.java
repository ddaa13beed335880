// Stand-in for the Fyber SDK: the ad service cannot be reached here.
package com.fyber.requesters;

public class RequestError {

    private final String mDescription;

    RequestError(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }
}
