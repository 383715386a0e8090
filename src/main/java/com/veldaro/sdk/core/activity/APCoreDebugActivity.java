/*
 * Builds one text from the app and channel IDs and every entry in the CoreUtils.CONFIG_STORE
 * preferences, then shows it in a scrollable TextView.
 */
package com.veldaro.sdk.core.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.utils.CoreUtils;

import java.util.Map;

/**
 * Shows the IDs given to init and every config stored on the device.
 */
public class APCoreDebugActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        // IDs that APSDK.init never set are shown as "null".
        text.append("appID: ").append(APCore.getAppID())
                .append("\nchannelID: ").append(APCore.getChannelID(this)).append('\n');
        // getAll returns every stored key. Its iteration order is not guaranteed, so configs may
        // be listed in any order.
        Map<String, ?> configs =
                getSharedPreferences(CoreUtils.CONFIG_STORE, MODE_PRIVATE).getAll();
        for (Map.Entry<String, ?> entry : configs.entrySet()) {
            // Each value is shown through its toString, with the key on the line above it.
            text.append('\n').append(entry.getKey()).append(":\n").append(entry.getValue()).append('\n');
        }
        TextView textView = new TextView(this);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
