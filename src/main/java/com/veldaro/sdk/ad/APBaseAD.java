package com.veldaro.sdk.ad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.veldaro.sdk.core.utils.CoreUtils;

import org.json.JSONObject;

import java.util.Map;

/**
 * What every ad shares: its slot, the request for its ad (title, description, landing url and
 * display time) in the background with the answer on the main thread, and the tap that reports a
 * click and opens the landing url. No answer is given after onDestroy.
 */
public abstract class APBaseAD {

    private static final int REQUEST_TIMEOUT_MS = 10000;

    protected final Activity activity;
    protected final String slotID;
    protected JSONObject ad;
    protected boolean destroyed;

    protected APBaseAD(Activity activity, String slotID) {
        this.activity = activity;
        this.slotID = slotID;
    }

    protected void requestAD(Map<String, String> params) {
        if (slotID != null) {
            params.put("slot", slotID);
        }
        CoreUtils.requestBackend(activity, "ad", params, REQUEST_TIMEOUT_MS, new CoreUtils.BackendCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                if (!destroyed) {
                    ad = data;
                    onLoaded();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (!destroyed) {
                    onLoadFailed(msg);
                }
            }
        });
    }

    protected abstract void onLoaded();

    protected abstract void onLoadFailed(String errMsg);

    /** Reports a click to the ad's listener. */
    protected abstract void onClicked();

    /** A view of the ad's title and description. */
    protected TextView newAdTextView() {
        TextView textView = new TextView(activity);
        textView.setText(ad.optString("title") + "\n" + ad.optString("desc"));
        return textView;
    }

    protected void bindClick(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClicked();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("url")));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
    }
}
