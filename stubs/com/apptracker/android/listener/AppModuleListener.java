// Stand-in for the LeadBolt SDK: the ad service cannot be reached here.
package com.apptracker.android.listener;

public interface AppModuleListener {

    void onModuleLoaded(String placement);

    void onModuleFailed(String placement, String error, boolean cached);

    void onModuleClosed(String placement, boolean rewarded);

    void onModuleClicked(String placement);

    void onModuleCached(String placement);
}
