// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS,
    ERROR
}
