package com.ellatro.bank_hamrah.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.utils.HamrayPay;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The buy-full-version screen: pays through HamrayPay, then verifies the payment code that
 * PayWebViewActivity hands back.
 */
public class ShopActivity extends AppCompatActivity {

    String SKU = "YOUR_PRODUCT_SKU";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        Button btn_buy = (Button) findViewById(R.id.btn_buy);
        btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                new HamrayPay(ShopActivity.this).PayRequest(SKU, deviceId);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            String pay_code = data.getStringExtra("pay_code");
            new HamrayPay(this).VerifyPayment(pay_code);
        }
    }
}
