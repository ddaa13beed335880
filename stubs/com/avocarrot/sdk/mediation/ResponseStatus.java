// Stand-in for the Glispa SDK: the ad service cannot be reached here.
package com.avocarrot.sdk.mediation;

/**
 * Failure details; a no fill carries none, so callbacks receive null.
 */
public final class ResponseStatus {

    private ResponseStatus() {
    }
}
