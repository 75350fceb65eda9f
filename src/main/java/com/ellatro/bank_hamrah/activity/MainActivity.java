package com.ellatro.bank_hamrah.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.fragment.CardFragment;
import com.ellatro.bank_hamrah.fragment.MainFragment;
import com.ellatro.bank_hamrah.fragment.OtherFragment;
import com.ellatro.bank_hamrah.fragment.SettingFragment;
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
        setUpTabs(savedInstanceState == null);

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

    /**
     * One tab each for MainFragment, CardFragment, OtherFragment and SettingFragment, shown in
     * frame_fragment_containers; tapping the current tab again goes back to its first page.
     */
    private void setUpTabs(boolean firstShow) {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.addTab(tabLayout.newTab().setText("خانه"));
        tabLayout.addTab(tabLayout.newTab().setText("کارت ها"));
        tabLayout.addTab(tabLayout.newTab().setText("سایر"));
        tabLayout.addTab(tabLayout.newTab().setText("تنظیمات"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }
        });
        if (firstShow) {
            showTab(0);
        }
    }

    private void showTab(int position) {
        Fragment fragment;
        switch (position) {
            case 1: fragment = CardFragment.newInstance(position); break;
            case 2: fragment = OtherFragment.newInstance(position); break;
            case 3: fragment = SettingFragment.newInstance(position); break;
            default: fragment = MainFragment.newInstance(position); break;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_fragment_containers, fragment)
                .commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PIN_REQUEST_CODE && resultCode != RESULT_OK) {
            finish();
        }
    }
}
