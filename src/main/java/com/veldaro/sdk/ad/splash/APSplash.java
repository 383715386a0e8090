/*
 * Fetches an ad into the container given to loadAndPresent. When it arrives, a full-size tappable
 * text view is added, present is reported, and dismissTask is scheduled on the main looper.
 * onDestroy cancels that task and clears the container.
 */
package com.veldaro.sdk.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaro.sdk.ad.APBaseAD;
import com.veldaro.sdk.ad.listener.APSplashADListener;

import java.util.HashMap;

/**
 * A splash ad: shown in its container for its time in seconds, then dismissed.
 */
public class APSplash extends APBaseAD {

    private final APSplashADListener listener;
    /**
     * Bound to the main looper, so dismissTask runs on the UI thread and onDestroy can cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewGroup container;
    private int time;

    /**
     * Only reports dismiss. Removing the ad view is left to onDestroy.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            listener.dismiss(APSplash.this, slotID);
        }
    };

    public APSplash(Activity activity, String slotID, APSplashADListener listener) {
        super(activity, slotID);
        this.listener = listener;
    }

    /**
     * @param time seconds to show the ad; -1 takes the ad's own time
     */
    public void loadAndPresent(ViewGroup container, int time) {
        this.container = container;
        this.time = time;
        requestAD(new HashMap<String, String>());
    }

    public void onDestroy() {
        destroyed = true;
        // Cancels a pending dismiss, so no dismiss callback arrives after onDestroy. container is
        // null here unless loadAndPresent was called.
        handler.removeCallbacks(dismissTask);
        container.removeAllViews();
    }

    @Override
    protected void onLoaded() {
        TextView adView = newAdTextView();
        bindClick(adView);
        // MATCH_PARENT in both directions makes the ad fill the container.
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.present(this, slotID);
        // A time of -1 uses the ad's "time" field, so an ad with time 5 is dismissed after 5000
        // ms. A time of 3 gives 3000 ms whatever the ad says. A missing field gives optInt's 0, so
        // dismiss runs on the next looper pass.
        int seconds = time == -1 ? ad.optInt("time") : time;
        handler.postDelayed(dismissTask, seconds * 1000L);
    }

    @Override
    protected void onLoadFailed(String errMsg) {
        listener.failed(this, slotID, errMsg);
    }

    @Override
    protected void onClicked() {
        listener.clicked(this, slotID);
    }
}
