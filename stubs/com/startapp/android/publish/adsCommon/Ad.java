// Stand-in for the StartApp SDK: the ad service cannot be reached here.
package com.startapp.android.publish.adsCommon;

public abstract class Ad {
}
