// Stand-in for the Pollfish SDK: the ad service cannot be reached here.
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
