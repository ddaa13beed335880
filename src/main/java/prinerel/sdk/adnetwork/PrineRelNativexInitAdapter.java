/*
 * Redeems NativeX virtual currency for PrineRel. It opens a NativeX session with the first NATIVEX
 * init id on the application context. Once the session succeeds with the offerwall enabled, it
 * registers a reward listener and asks NativeX to redeem. Each reward with a positive amount goes
 * to the caller's listener as onSuccess; a failed session or a disabled offerwall gives one
 * onError.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelOfferwallSpendInterface;
import prinerel.sdk.listener.PrineRelVirtualCurrencyListener;

import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.business.reward.Reward;
import com.nativex.monetization.communication.RedeemRewardData;
import com.nativex.monetization.listeners.RewardListener;
import com.nativex.monetization.listeners.SessionListener;

public class PrineRelNativexInitAdapter extends PrineRelAdNetworkInitInterface implements PrineRelOfferwallSpendInterface {
    public PrineRelNativexInitAdapter() {
        super(false, 1, 11);
    }

    @Override
    public void spendVirtualCurrency(final PrineRelVirtualCurrencyListener listener) {
        String appId = PrineRel.getInstance().getInitId("NATIVEX")[0];
        MonetizationManager.createSession(PrineRel.getInstance().getActivity().getApplicationContext(), appId, new SessionListener() {
            @Override
            public void createSessionCompleted(boolean success, boolean isOfferWallEnabled, String sessionId) {
                if (success && isOfferWallEnabled) {
                    // The reward listener is set before redeemRewards is called, so redeemed
                    // rewards reach it.
                    MonetizationManager.setRewardListener(new RewardListener() {
                        public void onRedeem(RedeemRewardData rewardData) {
                            for (Reward reward : rewardData.getRewards()) {
                                // Rewards of 0 or less are skipped: a redemption holding amounts 5
                                // and 0 gives a single onSuccess with 5, and an empty list gives
                                // no callback at all.
                                if (reward.getAmount() > 0) {
                                    listener.onSuccess("NATIVEX", reward.getRewardName(), reward.getAmount());
                                }
                            }
                        }
                    });
                    MonetizationManager.redeemRewards();
                } else {
                    // A failed session and a session with the offerwall off both produce this same
                    // error.
                    listener.onError("NATIVEX", "Session error");
                }
            }
        });
    }
}
