package com.dormeno.youmi.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormeno.youmi.R;

/**
 * Shows the page given by the "url" extra under the "title" extra, for the agreements.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ImageView backBtn = findViewById(R.id.back_btn);
        TextView titleText = findViewById(R.id.tv_title);
        WebView webView = findViewById(R.id.web_view);

        backBtn.setOnClickListener(v -> finish());
        titleText.setText(getIntent().getStringExtra("title"));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());

        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
