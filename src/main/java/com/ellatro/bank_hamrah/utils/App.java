/*
 * Sets up process-wide state when the application starts: a static context, a writable database,
 * the default font and the bundled SDK, each kept in static fields for shared access.
 */
package com.ellatro.bank_hamrah.utils;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ellatro.bank_hamrah.R;
import com.ellatro.bank_hamrah.activity.MainActivity;

import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {
    public static SQLiteDatabase DB;
    public static MainActivity mainActivity;
    public static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
       context  = getApplicationContext();
        // new DB() names the DB class, not this static field of the same name. context is assigned
        // first, so it is already set before the database is opened.
        DB = new DB().getWritableDatabase();
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Vazir-Light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
        // The bundled ad SDK starts with the app: its config load and push registration.
        Garrevo.applicationContext = context;
        CoreHolder.getInstance().start();
    }
}
