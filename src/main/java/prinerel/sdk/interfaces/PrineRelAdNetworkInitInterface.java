package prinerel.sdk.interfaces;

import prinerel.sdk.base.PrineRel;
import prinerel.sdk.listener.PrineRelInitializationListener;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The set-up of one ad network: initialize once, then tell the listeners waiting for its completion,
 * and take the lifecycle of PrineRel's activity.
 */
public abstract class PrineRelAdNetworkInitInterface {
    // false for a network with no initialize step
    protected boolean hasInitializeStep;
    protected int initIdCount;
    protected int minSdkVersion;
    protected boolean flag;

    /**
     * isInitialized gates lifecycle handling; isInitCompleted is public, and this class sets it
     * only for networks without an initialize step.
     */
    protected boolean isInitialized;
    public boolean isInitCompleted;
    private final ArrayList<PrineRelInitializationListener> mInitListeners = new ArrayList<>();

    public PrineRelAdNetworkInitInterface(boolean hasInitializeStep, int initIdCount, int minSdkVersion) {
        this(hasInitializeStep, initIdCount, minSdkVersion, false);
    }

    public PrineRelAdNetworkInitInterface(boolean hasInitializeStep, int initIdCount, int minSdkVersion, boolean flag) {
        this.hasInitializeStep = hasInitializeStep;
        this.initIdCount = initIdCount;
        this.minSdkVersion = minSdkVersion;
        this.flag = flag;
    }

    /**
     * A network with no initialize step is ready at once.
     */
    public void initialize(Activity activity, String[] ids) {
        // A network with an initialize step must set both flags itself once ready.
        if (!hasInitializeStep) {
            setAsInitialized();
            isInitCompleted = true;
        }
    }

    protected void setAsInitialized() {
        isInitialized = true;
    }

    /**
     * The same listener added twice is called twice. Nothing in this class calls onError.
     */
    public void setInitListener(PrineRelInitializationListener listener) {
        mInitListeners.add(listener);
    }

    protected void sendSuccessToInitListeners() {
        // Copying and clearing before the calls means each listener hears success once. A listener
        // added during a callback waits for the next success instead of changing the list
        // mid-loop.
        ArrayList<PrineRelInitializationListener> listeners = new ArrayList<>(mInitListeners);
        mInitListeners.clear();
        for (PrineRelInitializationListener listener : listeners) {
            listener.onInitialized();
        }
    }

    public String getVersion() {
        return "";
    }

    public void setUserId(String userId) {
    }

    /**
     * True while the network is not initialized or the activity is not PrineRel's.
     */
    protected boolean ignoreInLifeCycle(Activity activity) {
        // Compared by identity, so the app's other activities are skipped.
        return !isInitialized || activity != PrineRel.getInstance().getActivity();
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * false leaves the back press to the activity.
     */
    public boolean onBackPressed(Activity activity) {
        return false;
    }
}
