// Stand-in for the NativeX SDK: the ad service cannot be reached here.
package com.nativex.monetization.mraid;

public class AdInfo {
}
