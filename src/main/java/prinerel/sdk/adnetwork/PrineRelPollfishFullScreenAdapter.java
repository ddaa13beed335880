/*
 * Loads a Pollfish survey as a full-screen placement. loadInterstitial builds the request from the
 * PrineRel singleton's gender, age, first POLLFISH init id and user id, then initializes Pollfish
 * with the adapter's activity. Pollfish callbacks then drive the base class's ready, fail,
 * complete and dismiss hooks. showInterstitial only calls the static PollFish.show, so it relies
 * on an earlier loadInterstitial whose survey-received callback has fired.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.main.PollFish;

import java.util.Calendar;

public class PrineRelPollfishFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelPollfishFullScreenAdapter(PrineRelBannerResponseItem bannerResponseItem) {
        super(bannerResponseItem);
    }

    @Override
    public void loadInterstitial() {

        UserProperties userProperties = new UserProperties();
        // Gender codes are swapped on the way out: PrineRel 0 is sent as "2" and 1 as "1". Any other
        // value leaves the gender unset.
        switch (PrineRel.getInstance().getGender()) {
            case 0:
                userProperties.setGender("2");
                break;
            case 1:
                userProperties.setGender("1");
                break;
        }
        // Age is sent only when positive; zero or a negative value leaves the year of birth unset.
        // Year of birth is the current calendar year minus age, so an age of 30 gives that year
        // minus 30, passed as a string.
        if (PrineRel.getInstance().getAge() > 0) {
            int yearOfBirth = Calendar.getInstance().get(Calendar.YEAR) - PrineRel.getInstance().getAge();
            userProperties.setYearOfBirth(yearOfBirth + "");
        }

        // Only the first entry of the POLLFISH init id array is used. Survey received maps to
        // ready, not available to fail, completed to complete and closed to dismiss.
        PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder(PrineRel.getInstance().getInitId("POLLFISH")[0])
                .userProperties(userProperties)
                .customMode(true)
                .pollfishSurveyReceivedListener(new PollfishSurveyReceivedListener() {
                    @Override
                    public void onPollfishSurveyReceived(boolean offerwallSurvey, int surveyPrice) {
                        onAmrReady();
                    }
                })
                .pollfishSurveyNotAvailableListener(new PollfishSurveyNotAvailableListener() {
                    @Override
                    public void onPollfishSurveyNotAvailable() {
                        onAmrFail();
                    }
                })
                .pollfishSurveyCompletedListener(new PollfishSurveyCompletedListener() {
                    @Override
                    public void onPollfishSurveyCompleted(boolean offerwallSurvey, int surveyPrice) {
                        onAmrComplete();
                    }
                })

                .pollfishClosedListener(new PollfishClosedListener() {
                    @Override
                    public void onPollfishClosed() {
                        onAmrDismiss();
                    }
                })

        ;

        // The empty string and "notSet" both count as no user id, and then no request UUID is
        // sent.
        if (!PrineRel.getInstance().getUserId().equals("") && !PrineRel.getInstance().getUserId().equals("notSet"))
            paramsBuilder.requestUUID(PrineRel.getInstance().getUserId());

        // Initialization is itself the load, and the received or not-available callback reports
        // the result later.
        PollFish.initWith(mActivity.get(), paramsBuilder.build());
    }

    @Override
    public void showInterstitial() {
        PollFish.show();
    }
}
