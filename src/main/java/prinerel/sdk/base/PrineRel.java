/*
 * Holds the SDK's process-wide state: the user's age, gender, interests and id, and, once init
 * runs, the activity, application context and configuration that other classes read through the
 * getters. init takes a location fix, creates the init adapter of every network the configuration
 * gives ids for, and registers lifecycle callbacks. Those callbacks forward each activity event to
 * all adapters set up, as onBackPressed does for back presses. User data should be set before
 * init, since the adapters are initialized inside it.
 */
package prinerel.sdk.base;

import prinerel.sdk.PrineRelConfiguration;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * The SDK's entry: an app sets its user's data, then calls init with its activity and configuration.
 */
public class PrineRel {
    private static PrineRel instance;

    private Activity mActivity;
    private Context mContext;
    private PrineRelConfiguration mConfiguration;
    private int mAge = 0;
    // 0 male, 1 female, anything else unset
    private int mGender = -1;
    private String mInterests;
    private String mUserId = "";

    public static synchronized PrineRel getInstance() {
        if (instance == null) {
            instance = new PrineRel();
        }
        return instance;
    }

    public void init(Activity activity, PrineRelConfiguration configuration) {
        // These three fields must be set before the adapter loop: getInitAdapter initializes each
        // adapter with getActivity() and getInitId(), which read them.
        mActivity = activity;
        mContext = activity.getApplicationContext();
        mConfiguration = configuration;
        PrineRelLocation.start(mContext);

        for (String network : configuration.getInitIdNetworks()) {
            // Names with no adapter return null and are skipped; a name seen again is not
            // initialized twice, since the manager caches adapters.
            PrineRelAdNetworkManager.getInstance().getInitAdapter(network);
        }

        ((Application) mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Registered on the application context, these callbacks fire for every activity of
            // the app, not only the one passed to init; creation and state saving are not
            // forwarded.
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The adapters are fetched on each event, so ones created after init also get
                // later events.
                for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
                    adapter.onStart(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
                    adapter.onResume(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
                    adapter.onPause(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
                    adapter.onStop(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
                    adapter.onDestroy(activity);
                }
            }
        });
    }

    /**
     * Hands the app's back press to every network set up; true when one of them took it.
     */
    public boolean onBackPressed(Activity activity) {
        boolean handled = false;
        for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
            // The non-short-circuit |= hands the press to every adapter even after one has taken
            // it.
            handled |= adapter.onBackPressed(activity);
        }
        return handled;
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public PrineRelConfiguration getConfiguration() {
        return mConfiguration;
    }

    public String[] getInitId(String network) {
        // Throws NullPointerException before init, as mConfiguration is still null.
        return mConfiguration.getInitIds(network);
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public int getGender() {
        return mGender;
    }

    public void setGender(int gender) {
        mGender = gender;
    }

    public String getInterests() {
        return mInterests;
    }

    public void setInterests(String interests) {
        mInterests = interests;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId == null ? "" : userId;
        // A null id is stored as the empty string, and the new id goes to every adapter set up so
        // far.
        for (PrineRelAdNetworkInitInterface adapter : PrineRelAdNetworkManager.getInstance().getInitAdapters()) {
            adapter.setUserId(mUserId);
        }
    }
}
