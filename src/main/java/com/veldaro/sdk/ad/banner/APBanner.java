/*
 * Fetches an ad through APBaseAD.requestAD. On the answer, it inflates the banner layout with the
 * ad's title and description, makes it tappable with bindClick, adds it to the container given to
 * loadBanner and reports success. show and hide only toggle the container's visibility.
 */
package com.veldaro.sdk.ad.banner;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldaro.sdk.ad.APBaseAD;
import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.listener.APBannerADListener;

import java.util.HashMap;

/**
 * A banner shown in the container it is loaded into.
 */
public class APBanner extends APBaseAD {

    private final APBannerADListener listener;
    private ViewGroup container;

    public APBanner(Activity activity, String slotID, APBannerADListener listener) {
        super(activity, slotID);
        this.listener = listener;
    }

    /**
     * show, hide and onDestroy all use this container, so they throw NullPointerException unless
     * loadBanner was called first.
     */
    public void loadBanner(ViewGroup container) {
        this.container = container;
        requestAD(new HashMap<String, String>());
    }

    public void show() {
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public void onDestroy() {
        // Setting destroyed stops an answer still in flight from adding the banner after the views
        // are cleared.
        destroyed = true;
        container.removeAllViews();
    }

    @Override
    protected void onLoaded() {
        // Inflating with attachToRoot false applies the container's layout params but leaves the
        // single addView call below to attach the view.
        View banner = LayoutInflater.from(activity).inflate(R.layout.veldaro_api_banner_layout, container, false);
        ((TextView) banner.findViewById(R.id.veldaro_api_banner_layout_titleView)).setText(ad.optString("title"));
        ((TextView) banner.findViewById(R.id.veldaro_api_banner_layout_descView)).setText(ad.optString("desc"));
        bindClick(banner);
        container.addView(banner);
        // success comes only after the banner is in the container, so the listener can call show
        // straight away.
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
