package com.ellatro.bank_hamrah.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellatro.bank_hamrah.R;

/**
 * Shows the payment page given in the "url" extra; when the user comes back it returns the
 * "pay_code" extra it was given, so the caller can verify the payment.
 */
public class PayWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_webview);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra("pay_code", getIntent().getStringExtra("pay_code"));
        setResult(RESULT_OK, result);
        finish();
    }
}
