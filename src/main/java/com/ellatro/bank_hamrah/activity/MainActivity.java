package com.ellatro.bank_hamrah.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.utils.App;
import com.ellatro.bank_hamrah.utils.AppData;
import com.ellatro.bank_hamrah.utils.dbQuery;
import com.quaritec.lockscreen.activity.EnterPinActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The launcher. The first run stores the banks and the default settings; with login_type "pin"
 * the app opens only after EnterPinActivity confirms the PIN (or sets one, the first time).
 */
public class MainActivity extends AppCompatActivity {

    private static final int PIN_REQUEST_CODE = 123;
    private static final String FONT_TEXT = "fonts/Vazir-Medium.ttf";
    private static final String FONT_NUMBER = "fonts/Vazir-Medium.ttf";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        App.mainActivity = this;

        if (dbQuery.getBankList().isEmpty()) {
            AppData.excute();
            AppData.initSetting(this);
        }
        String loginType = getSharedPreferences("app_shared", Context.MODE_PRIVATE).getString("login_type", "");
        if (savedInstanceState == null && loginType.equals("pin")) {
            startActivityForResult(EnterPinActivity.getIntent(this, !EnterPinActivity.hasPin(this), FONT_TEXT, FONT_NUMBER),
                    PIN_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PIN_REQUEST_CODE && resultCode != RESULT_OK) {
            finish();
        }
    }
}
