// Stand-in for the RevMob SDK: the ad service cannot be reached here.
package rm.com.android.sdk;

public interface RmListener {
    interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String message);
    }

    interface Get {
        void onRmAdDisplayed();

        void onRmAdFailed(String message);

        void onRmAdDismissed();

        void onRmAdClicked();
    }

    interface Show {
        void onRmAdDisplayed();

        void onRmAdFailed(String message);

        void onRmAdDismissed();

        void onRmAdClicked();
    }

    interface ShowRewardedVideo extends Show {
        void onRmRewardedVideoCompleted();
    }
}
