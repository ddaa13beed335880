// Stand-in for the Smaato SDK: the ad service cannot be reached here.
package com.smaato.soma;

public enum AdDimension {
    DEFAULT,
    LEADERBOARD,
    MEDIUMRECTANGLE
}
