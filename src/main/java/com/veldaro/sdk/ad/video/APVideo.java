/*
 * Keeps its state static. loaded is the video being fetched or ready, shown is the one
 * APVideoActivity displays, and listener receives every callback. setActivity starts a load.
 * showVideoAD hands the ready video to shown, starts APVideoActivity and immediately starts
 * loading the next one. The activity's onCreate then calls present to fill its views from shown.
 */
package com.veldaro.sdk.ad.video;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.veldaro.sdk.ad.APBaseAD;
import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.listener.APVideoADListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The rewarded video, which needs no slot. setActivity loads one; a shown video plays in
 * APVideoActivity and the next one loads.
 */
public class APVideo extends APBaseAD {

    /**
     * Replaced by each setActivity call. The previous instance is dropped without onDestroy, so
     * its answer still arrives, sets its own ready flag and calls the listener.
     */
    private static APVideo loaded;
    static APVideo shown;
    /**
     * onLoaded, onLoadFailed, onClicked and APVideoActivity.end call this without a null check, so
     * setListener must come before the first load answers.
     */
    static APVideoADListener listener;

    private boolean ready;

    private APVideo(Activity activity) {
        super(activity, null);
    }

    public static void setActivity(Activity activity) {
        loaded = new APVideo(activity);
        Map<String, String> params = new HashMap<>();
        params.put("type", "video");
        loaded.requestAD(params);
    }

    public static void setListener(APVideoADListener listener) {
        APVideo.listener = listener;
    }

    public static boolean isReady() {
        return loaded != null && loaded.ready;
    }

    public static void showVideoAD(Activity activity) {
        // Reports showFailed when nothing is loaded or the load has not answered yet. Only this
        // path checks listener for null.
        if (!isReady()) {
            if (listener != null) listener.showFailed("video not ready");
            return;
        }
        // shown is set before the activity starts because APVideoActivity.onCreate reads it. The
        // setActivity call below replaces only loaded, so shown keeps this video.
        shown = loaded;
        activity.startActivity(new Intent(activity, APVideoActivity.class));
        setActivity(activity);
    }

    /** Shows the shown ad in the video activity's views; answers its duration in seconds. */
    static int present(Activity videoActivity) {
        ((TextView) videoActivity.findViewById(R.id.appic_api_adD_video_titleView)).setText(shown.ad.optString("title"));
        ((TextView) videoActivity.findViewById(R.id.appic_api_adD_video_descView)).setText(shown.ad.optString("desc"));
        shown.bindClick(videoActivity.findViewById(R.id.appic_api_adD_video_containerView));
        // optInt gives 0 when the ad has no "duration", and APVideoActivity then completes on its
        // next looper pass.
        return shown.ad.optInt("duration");
    }

    public void onDestroy() {
        // Setting destroyed keeps a late answer from calling the listener, and clearing ready
        // makes isReady false if this is still the loaded video.
        destroyed = true;
        ready = false;
    }

    @Override
    protected void onLoaded() {
        ready = true;
        listener.loadSuccess();
    }

    @Override
    protected void onLoadFailed(String errMsg) {
        listener.loadFailed(errMsg);
    }

    @Override
    protected void onClicked() {
        listener.clicked();
    }
}
