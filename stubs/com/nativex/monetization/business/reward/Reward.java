// Stand-in for the NativeX SDK: the ad service cannot be reached here.
package com.nativex.monetization.business.reward;

public class Reward {
    private final String rewardName;
    private final double amount;

    public Reward(String rewardName, double amount) {
        this.rewardName = rewardName;
        this.amount = amount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public double getAmount() {
        return amount;
    }
}
