/*
 * Defines the SQLite database with four tables (card, bank, sms and autocomplete) through
 * SQLiteOpenHelper. The constructor fills the shared TABLE_SCHEMA list with CREATE statements. The
 * framework then calls onCreate on first open, and onUpgrade or onDowngrade when the stored
 * version differs. Both of those drop every table and run the same statements again, so any
 * version change discards all stored rows.
 */
package com.ellatro.bank_hamrah.utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DB extends SQLiteOpenHelper {

    public static final String DB_NAME = "com.androkomo.cardmanager.db";
    /**
     * Passed to the helper as the schema version; changing it sends the framework down the upgrade
     * or downgrade path, which wipes the data.
     */
    private static int DB_VERSION = 1;
    /**
     * Static, so every DB instance shares it; each constructor call appends the four statements
     * again, and IF NOT EXISTS makes the repeats harmless when create runs them.
     */
    private static final ArrayList<String> TABLE_SCHEMA = new ArrayList<>();

    public DB() {
        super(App.context, DB_NAME, null, DB_VERSION);

        // Unlike the other tables, card's id is a plain INTEGER with no primary key or
        // autoincrement, so its value is whatever the inserting code supplies.
        TABLE_SCHEMA.add("CREATE  TABLE  IF NOT EXISTS " + "\"card\"" + " (" + "\"id\"" + " INTEGER, " + "\"cartNumber\"" + " TEXT, " + "\"personName\"" + " TEXT ," + "\"personNumber\"" + " TEXT ," + "\"hesabNumber\"" + " TEXT ," + "\"shebaNumber\"" + " TEXT ," + "\"shobe\"" + " TEXT ," + "\"cvv2\"" + " TEXT ," + "\"date\"" + " TEXT ," + "\"textColor\"" + " TEXT ," + "\"bank_id\"" + " INTEGER )");
        TABLE_SCHEMA.add("CREATE  TABLE  IF NOT EXISTS " + "\"bank\"" + " (" + "\"id\"" + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + "\"name\"" + " TEXT , " +"\"pishShomare\"" + " TEXT, " + "\"phoneNumber\"" + " TEXT ," + "\"ussd\"" + " TEXT ," + "\"smsNumbers\"" + " TEXT ," + "\"receivingLink\"" + " TEXT ," + "\"transferLink\"" + " TEXT ," + "\"image\"" + " TEXT ," + "\"cardImage\"" + " TEXT ,"+"\"smsProtect\""+" TEXT ,"+"\"shebaLink\""+" TEXT )");
        TABLE_SCHEMA.add("CREATE  TABLE  IF NOT EXISTS " + "\"sms\"" + " (" + "\"id\"" + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + "\"phoneNumber\"" + " TEXT, " + "\"date\"" + " TEXT ," + "\"message\"" + " TEXT ," + "\"hesabNumber\"" + " TEXT ," + "\"bank_id\"" + " INTEGER )");
        TABLE_SCHEMA.add("CREATE  TABLE  IF NOT EXISTS " + "\"autocomplete\"" + " (" + "\"id\"" + " INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , " + "\"type\"" + " TEXT, " + "\"value\"" + " TEXT )");

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        create(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        drop(db);
        create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        drop(db);
        create(db);
    }

    private void create(SQLiteDatabase db) {
        // All CREATE statements run in one transaction; endTransaction commits them because
        // setTransactionSuccessful was called first.
        db.beginTransaction();
        for (String sql : TABLE_SCHEMA) {
            db.execSQL(sql);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + "\"card\"");
        db.execSQL("DROP TABLE IF EXISTS "+"\"bank\"");
        db.execSQL("DROP TABLE IF EXISTS "+"\"sms\"");
        db.execSQL("DROP TABLE IF EXISTS "+"\"autocomplete\"");
    }
}
