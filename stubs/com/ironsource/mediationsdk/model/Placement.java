// Stand-in for the ironSource SDK: the ad service cannot be reached here.
package com.ironsource.mediationsdk.model;

public class Placement {
}
