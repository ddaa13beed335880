// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.video;

public interface RewardedVideoListener {

    void onReadyToShow();

    void onFailedToLoadAd();

    void onWillShow();

    void onRewardedVideoStarted();

    void onFirstQuartileCompleted();

    void onSecondQuartileCompleted();

    void onThirdQuartileCompleted();

    void onRewardedVideoCompleted();

    void onWillOpenLandingPage();

    void onWillClose();
}
