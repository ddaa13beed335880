// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma;

public interface AdListenerInterface {

    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner);
}
