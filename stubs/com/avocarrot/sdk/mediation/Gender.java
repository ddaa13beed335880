// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.mediation;

public enum Gender {
    MALE,
    FEMALE
}
