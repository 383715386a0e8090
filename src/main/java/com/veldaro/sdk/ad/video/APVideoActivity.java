/*
 * Displays APVideo.shown through present. It shows a countdown from the returned duration and
 * schedules completion at that many seconds. A skip tap ends early. end cancels both timers,
 * reports showComplete or showSkip to APVideo.listener and finishes the activity.
 */
package com.veldaro.sdk.ad.video;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.veldaro.sdk.ad.R;

/**
 * Plays the shown video: a countdown of the ad's duration in seconds, which completes it, and a
 * skip button.
 */
public class APVideoActivity extends Activity {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView countdownView;
    private int remaining;

    /**
     * Shows the remaining count, then decrements it and runs again a second later until it reaches
     * 0. For a duration of 3 it shows "3s", "2s", "1s" and "0s" at 0, 1, 2 and 3 seconds.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdownView.setText(remaining + "s");
            if (remaining > 0) {
                remaining--;
                handler.postDelayed(this, 1000L);
            }
        }
    };

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            end(true);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before present looks up its views by id.
        setContentView(R.layout.appic_api_ad_video);
        findViewById(R.id.appic_api_adD_video_skipBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(false);
            }
        });
        countdownView = findViewById(R.id.appic_api_adD_video_countdownView);
        int duration = APVideo.present(this);
        remaining = duration;
        // The first tick runs at once, so the full duration shows before any delay.
        tick.run();
        // Completion is scheduled separately from the countdown at duration seconds. A duration of
        // 0 completes on the next looper pass.
        handler.postDelayed(complete, duration * 1000L);
    }

    private void end(boolean completed) {
        // Removes both tick and complete, so a skip stops the countdown and the later completion
        // never fires.
        handler.removeCallbacksAndMessages(null);
        if (completed) {
            APVideo.listener.showComplete();
        } else {
            APVideo.listener.showSkip();
        }
        finish();
    }
}
