// Stand-in for the Pollfish SDK: the ad service cannot be reached here.
package com.pollfish.main;

import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

public class Params {
    final String apiKey;
    final UserProperties userProperties;
    final boolean customMode;
    final String requestUUID;
    final PollfishSurveyReceivedListener surveyReceivedListener;
    final PollfishSurveyNotAvailableListener surveyNotAvailableListener;
    final PollfishSurveyCompletedListener surveyCompletedListener;
    final PollfishClosedListener closedListener;

    Params(PollFish.ParamsBuilder builder) {
        apiKey = builder.apiKey;
        userProperties = builder.userProperties;
        customMode = builder.customMode;
        requestUUID = builder.requestUUID;
        surveyReceivedListener = builder.surveyReceivedListener;
        surveyNotAvailableListener = builder.surveyNotAvailableListener;
        surveyCompletedListener = builder.surveyCompletedListener;
        closedListener = builder.closedListener;
    }
}
