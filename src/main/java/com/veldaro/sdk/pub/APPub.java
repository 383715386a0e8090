/*
 * Sends the pub calls through CoreUtils.requestBackend: each call builds a fresh parameter map
 * with the app ID and key, adds its own value and goes through request(), which drops the answer
 * once destroy() has been called. Answers arrive on the main thread, where each call turns the
 * backend's data into its listener's methods.
 */
package com.veldaro.sdk.pub;

import android.app.Activity;

import com.veldaro.sdk.core.utils.CoreUtils;
import com.veldaro.sdk.pub.listener.APIAPListener;
import com.veldaro.sdk.pub.listener.APOrderCheckListener;
import com.veldaro.sdk.pub.listener.APRedeemListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The pub part's backend calls: order check, product list and redeem codes. Each asks the backend
 * in the background and answers on the main thread; after destroy() no answer is given.
 */
public class APPub {

    /**
     * Used by order check and redeem; queryIAP takes its timeout from the caller.
     */
    private static final int REQUEST_TIMEOUT_MS = 10000;

    private final String appID;
    private final String appKey;
    private boolean destroyed;

    public APPub(Activity activity, String appID, String appKey) {
        this.appID = appID;
        this.appKey = appKey;
    }

    public void destroy() {
        // Only stops answers: requests already running still finish, and their answers are dropped
        // when they reach the main thread.
        destroyed = true;
    }

    public void checkOrder(Activity activity, final String orderID, final APOrderCheckListener listener) {
        Map<String, String> params = params();
        params.put("order_id", orderID);
        request(activity, "order", params, REQUEST_TIMEOUT_MS, new CoreUtils.BackendCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // "completed" and "checked_before" have their own answers; any other status, or
                // none, means not completed.
                String status = data.optString("status");
                if ("completed".equals(status)) {
                    listener.orderCompleted(orderID);
                } else if ("checked_before".equals(status)) {
                    listener.orderHasAlreadyCheckedBefore(orderID);
                } else {
                    listener.orderNotCompleted(orderID);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure, network or backend, ends here, and its code and message are not
                // passed on.
                listener.checkFailed(orderID);
            }
        });
    }

    public void queryIAP(Activity activity, long timeoutMillis, final APIAPListener listener) {
        // A timeout above Integer.MAX_VALUE wraps in the cast; a negative result fails the request
        // as NETWORK_ERROR.
        request(activity, "products", params(), (int) timeoutMillis, new CoreUtils.BackendCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                List<APIAP> iapList = new ArrayList<>();
                JSONArray products = data.optJSONArray("iap_list");
                // A missing iap_list gives an empty list, still answered as success.
                for (int i = 0; products != null && i < products.length(); i++) {
                    iapList.add(new APIAP(products.optJSONObject(i)));
                }
                listener.success(iapList);
            }

            @Override
            public void onFailure(int code, String msg) {
                listener.failed(code, msg);
            }
        });
    }

    public void redeem(Activity activity, final String code, final APRedeemListener listener) {
        Map<String, String> params = params();
        params.put("code", code);
        request(activity, "redeem", params, REQUEST_TIMEOUT_MS, new CoreUtils.BackendCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                Map<String, Object> extra = new HashMap<>();
                JSONObject extraObject = data.optJSONObject("extra");
                // Copies each key of "extra" with its JSON value as is, so {"gold":100} gives gold
                // mapped to the number 100.
                for (Iterator<String> keys = extraObject.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    extra.put(key, extraObject.opt(key));
                }
                listener.redeemSuccess(code, extra);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                listener.redeemFailed(code, errCode, errMsg);
            }
        });
    }

    private Map<String, String> params() {
        // A new map per call, so keys added for one request never reach another.
        Map<String, String> params = new HashMap<>();
        params.put("app_id", appID);
        params.put("app_key", appKey);
        return params;
    }

    private void request(Activity activity, String path, Map<String, String> params, int timeoutMillis,
                         final CoreUtils.BackendCallback callback) {
        CoreUtils.requestBackend(activity, path, params, timeoutMillis, new CoreUtils.BackendCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                // Checked when the answer arrives on the main thread, not when the request starts.
                if (!destroyed) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!destroyed) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }
}
