/*
 * Full-screen page that loads the intent's "url" extra in a WebView with JavaScript on, and closes
 * itself from its close button.
 */
package com.veldaro.sdk.pub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.veldaro.sdk.pub.R;

/**
 * Shows the intent's "url" extra, the channel's pay page, in a WebView.
 */
public class APWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appic_pay_paying);
        WebView webView = findViewById(R.id.appic_pay_paying_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.appic_pay_paying_closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
