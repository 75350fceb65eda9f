/*
 * Shows the activity_001 layout as a plain screen and adds no behaviour beyond inflating it when
 * the activity is created.
 */
package com.ellatro.bank_hamrah.Daryaft_tablikhat_az_Host;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ellatro.bank_hamrah.R;

public class Activity_001 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_001);
    }
}
