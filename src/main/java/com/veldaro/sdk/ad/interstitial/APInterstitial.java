/*
 * Loads an ad with the preferred size sent as "w" and "h", and marks it ready when the answer
 * arrives. show builds a non-cancelable dialog holding the ad text, which reports a click and
 * opens the landing url when tapped. It closes through its close view, which reports close. Each
 * successful load allows exactly one show.
 */
package com.veldaro.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.APBaseAD;
import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.listener.APInterstitialADListener;

import java.util.HashMap;
import java.util.Map;

/**
 * An interstitial: a dialog over the game, closed by its close view.
 */
public class APInterstitial extends APBaseAD {

    private final APInterstitialADListener listener;
    /**
     * Stays 0 unless setPreferImageSize is called, so loadInterstitial then sends "w" and "h" as
     * "0".
     */
    private int preferWidth;
    private int preferHeight;
    /**
     * Set by onLoaded, and cleared by show and onDestroy.
     */
    private boolean ready;
    private Dialog dialog;

    public APInterstitial(Activity activity, String slotID, APInterstitialADListener listener) {
        super(activity, slotID);
        this.listener = listener;
    }

    public void setPreferImageSize(int width, int height) {
        this.preferWidth = width;
        this.preferHeight = height;
    }

    public void loadInterstitial() {
        Map<String, String> params = new HashMap<>();
        params.put("w", String.valueOf(preferWidth));
        params.put("h", String.valueOf(preferHeight));
        requestAD(params);
    }

    public boolean isReady() {
        return ready;
    }

    /** Shows the loaded ad once; a second show needs a new load. */
    public void show() {
        // Calling show before a load has answered, or a second time after one load, reports
        // showFailed instead of showing.
        if (!ready) {
            listener.showFailed(this, slotID, "ad not ready");
            return;
        }
        // Cleared before the dialog is built, so a repeated show call gets showFailed.
        ready = false;
        dialog = new Dialog(activity, R.style.appic_interstitial);
        dialog.setContentView(R.layout.veldaro_interstitial);
        ViewGroup container = dialog.findViewById(R.id.appic_interstitial_adContainer);
        container.addView(newAdTextView());
        // The click listener goes on the container, so a tap anywhere in it reports a click and
        // opens the ad's url.
        bindClick(container);
        dialog.findViewById(R.id.appic_interstitial_closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.close(APInterstitial.this, slotID);
            }
        });
        // Not cancelable, so the back key cannot dismiss the dialog without the close callback.
        // The close view is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void onDestroy() {
        destroyed = true;
        ready = false;
        // dialog stays null if show never succeeded.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onLoaded() {
        ready = true;
        listener.success(this, slotID);
    }

    @Override
    protected void onLoadFailed(String errMsg) {
        listener.fail(this, slotID, errMsg);
    }

    @Override
    protected void onClicked() {
        listener.click(this, slotID);
    }
}
