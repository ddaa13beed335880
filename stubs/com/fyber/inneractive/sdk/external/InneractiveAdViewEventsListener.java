// Stand-in for the Inneractive SDK: the ad service cannot be reached here.
package com.fyber.inneractive.sdk.external;

public interface InneractiveAdViewEventsListener {

    void onAdImpression(InneractiveAdSpot inneractiveAdSpot);

    void onAdClicked(InneractiveAdSpot inneractiveAdSpot);

    void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot);

    void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot);

    void onAdExpanded(InneractiveAdSpot inneractiveAdSpot);

    void onAdResized(InneractiveAdSpot inneractiveAdSpot);

    void onAdCollapsed(InneractiveAdSpot inneractiveAdSpot);
}
