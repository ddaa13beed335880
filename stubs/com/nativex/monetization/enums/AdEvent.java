// Stand-in for the NativeX SDK: the ad service cannot be reached here.
package com.nativex.monetization.enums;

public enum AdEvent {
    FETCHED,
    ALREADY_FETCHED,
    ERROR,
    NO_AD,
    EXPIRED,
    USER_NAVIGATES_OUT_OF_APP,
    DISMISSED,
    VIDEO_COMPLETED
}
