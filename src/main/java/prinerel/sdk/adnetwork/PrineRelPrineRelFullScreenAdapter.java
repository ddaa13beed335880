/*
 * Loads and shows a full-screen ad for one ad space described by a response item. loadInterstitial
 * builds a query string from the ad space id, the stored GUID, device data, operator, app version,
 * optional location and the item's NetworkData. It then sends a JSON request when Network is
 * "PRINEREL" and a plain-text cross-promotion request otherwise. Either request stores its result
 * in mAd and reports onAmrReady or onAmrFail. showInterstitial must follow a ready report: it
 * registers a listener that forwards clicks and dismissals, then starts the InterstitialAd
 * activity with the mode, network name and stored data as extras.
 */
package prinerel.sdk.adnetwork;

import prinerel.sdk.base.PrineRelCPRequest;
import prinerel.sdk.base.PrineRelLocation;
import prinerel.sdk.base.PrineRelPreferences;
import prinerel.sdk.base.PrineRelRequest;
import prinerel.sdk.base.PrineRelUtil;
import prinerel.sdk.housead.InterstitialAd;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelAdListener;
import prinerel.sdk.listener.PrineRelCPRequestListener;
import prinerel.sdk.listener.PrineRelRequestListenerJSON;
import prinerel.sdk.model.PrineRelBannerResponseItem;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class PrineRelPrineRelFullScreenAdapter extends PrineRelFullScreenInterface {

    public PrineRelPrineRelFullScreenAdapter(PrineRelBannerResponseItem responseItem, PrineRelBannerInterface bannerInterface) {
        super(responseItem, bannerInterface);
    }

    public PrineRelPrineRelFullScreenAdapter(PrineRelBannerResponseItem responseItem) {
        super(responseItem);
    }

    @Override
    public void loadInterstitial() {

        // The activity reference may have been cleared; a null context is passed on to the
        // PrineRelUtil helpers unchecked.
        final Context context = mActivity.get();

        // The string starts with "?" and holds only parameters; it is passed to get() on a request
        // object built with a fixed endpoint. The values w=1 and channel=3 are always sent
        // unchanged.
        String url = "?k=" + mBannerResponseItem.AdSpaceId;
        url += "&uId=" + PrineRelPreferences.getInstance().getGUID();
        url += "&w=" + 1;
        url += "&channel=" + 3;
        url += "&device_model=" + PrineRelUtil.deviceInfo();
        url += "&os_version=" + Build.VERSION.SDK_INT;
        url += "&gsm_op=" + PrineRelUtil.networkOperatorName(context);
        url += "&version=" + PrineRelUtil.appVersion(context);
        // Coordinates are added only when location tracking has started and has found a fix;
        // otherwise lat and lon are left out entirely.
        if (PrineRelLocation.isStarted() && PrineRelLocation.getInstance().isFound()) {
            url += "&lat=" + PrineRelLocation.getInstance().latitude();
            url += "&lon=" + PrineRelLocation.getInstance().longitude();
        }
        if (mBannerResponseItem != null) {
            if (mBannerResponseItem.NetworkData != null && mBannerResponseItem.NetworkData.size() > 0) {
                try {
                    // Each pair is appended as &key=value in the map's iteration order, and keys
                    // are not encoded. String values are URL-encoded as UTF-8 and Integer values
                    // use their decimal text. Any other type, or null, still appends the key with
                    // an empty value, so {"a":"x y","b":true} adds "&a=x+y&b=".
                    for (Map.Entry<String, Object> pair : mBannerResponseItem.NetworkData.entrySet()) {
                        Object value = pair.getValue();
                        String text = "";
                        if (value != null) {
                            if (value instanceof String) {
                                text = URLEncoder.encode((String) value, "UTF8");
                            } else if (value instanceof Integer) {
                                text = value + "";
                            }
                        }
                        url += "&" + pair.getKey() + "=" + text;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        // check for resource type
        if (mBannerResponseItem.Network.equals("PRINEREL")) {
            // Only the exact, case-sensitive value "PRINEREL" takes the JSON path; any other
            // Network value, including a different case, goes to the cross-promotion request.
            prinerelRequest(url);
        } else {
            crossPromotionRequest(url);
        }
    }

    private void prinerelRequest(String url) {

        // Success requires a non-null JSON object whose Type field is 1; the whole object is then
        // kept in mAd for showInterstitial.
        PrineRelRequestListenerJSON listener = new PrineRelRequestListenerJSON() {
            @Override
            public void onResponse(JSONObject json) {
                if (json == null) {
                    onAmrFail();
                } else {
                    try {
                        // optInt falls back to 0 when Type is absent or not numeric, so {"Type":2}
                        // and {} both report failure, while {"Type":1,...} reports ready.
                        int type = json.optInt("Type", 0);
                        if (type != 1) {
                            onAmrFail();
                        } else {
                            mAd = json;
                            onAmrReady();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onAmrFail();
                    }
                }
            }

            @Override
            public void onError(String msg, Exception ex) {
                // Any transport error is reported as a plain failure; the message and exception
                // are dropped.
                onAmrFail();
            }
        };

        PrineRelRequest prineRelRequest = new PrineRelRequest("https://go.prinerel.com/adx/getmobile.ashx", listener);
        prineRelRequest.get(url);
    }

    /**
     * Sends the query to the plain-text endpoint with "&nojs=1" added. The raw response string is
     * stored in mAd, so showInterstitial must cast it back to String for non-PRINEREL networks.
     */
    private void crossPromotionRequest(String url) {
        url += "&nojs=1";
        PrineRelCPRequestListener listener = new PrineRelCPRequestListener() {
            @Override
            public void onResponse(String str) {
                // A body beginning with the no-banner marker counts as no fill. Any other non-null
                // text, even an empty string, is stored as the ad.
                if (str == null || str.startsWith("//NO_BANNER_FOUND")) {
                    onAmrFail();
                } else {
                    try {
                        mAd = str;
                        onAmrReady();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        onAmrFail();
                    }
                }
            }

            @Override
            public void onError(String msg, Exception ex) {
                onAmrFail();
            }
        };

        PrineRelCPRequest prineRelRequest = new PrineRelCPRequest("https://go.prinerel.com/adx/get.ashx", listener);
        prineRelRequest.get(url);
    }

    @Override
    public void destroyInterstitial() {

    }

    @Override
    public void showInterstitial() {
        // The listener is handed to InterstitialAd before the activity is launched, with null as
        // the first argument. Only onClicked and onDismiss are forwarded to the adapter's
        // callbacks; the other events are ignored.
        InterstitialAd.setView(null, new PrineRelAdListener() {
            @Override
            public void onReady(String s, int i) {
            }

            @Override
            public void onFail(int i) {
            }

            @Override
            public void onClicked(String s) {
                onAmrClick();
            }

            @Override
            public void onShown(String s) {
            }

            @Override
            public void onDismiss(String s) {
                onAmrDismiss();
            }

            @Override
            public void onAction(int i) {
            }

            @Override
            public void onComplete(String s) {
            }
        });
        // The cast of mAd must match the type stored by the request made for the same Network
        // value. Calling this before onAmrReady leaves mAd unset and fails on the cast or the
        // has() call.
        if (mBannerResponseItem.Network.equals("PRINEREL")) {
            JSONObject json = (JSONObject) mAd;
            Intent intent = new Intent(mActivity.get(), InterstitialAd.class);
            // Mode 0 is sent when the JSON carries a "Script" field, otherwise mode 1. The
            // non-PRINEREL path always sends mode 3.
            intent.putExtra("MODE", (json.has("Script") ? 0 : 1));
            intent.putExtra("NETWORK", mBannerResponseItem.Network);
            // The JSON is serialized to text so it can travel as a String extra. The activity
            // receives either this JSON text or the raw cross-promotion text under the same DATA
            // key, told apart by MODE and NETWORK.
            intent.putExtra("DATA", json.toString());
            mActivity.get().startActivity(intent);
        } else {
            String str = (String) mAd;
            Intent intent = new Intent(mActivity.get(), InterstitialAd.class);
            intent.putExtra("MODE", 3);
            intent.putExtra("NETWORK", mBannerResponseItem.Network);
            intent.putExtra("DATA", str);
            mActivity.get().startActivity(intent);
        }
    }
}
