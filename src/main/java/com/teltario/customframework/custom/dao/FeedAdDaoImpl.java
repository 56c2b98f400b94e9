/*
 * Stores the feed ads in a feed_ads table, in the order they were saved, and logs each app exit as
 * a millisecond timestamp in a second table. The three per-place getters all read the same whole
 * table, so every place sees one list. Every method gets the database from the helper and calls
 * close when it is done. No connection is held between calls, and the next call reopens the
 * database.
 */
package com.teltario.customframework.custom.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the feed ads last fetched, and a row for each app exit, in SQLite. Each call opens the
 * database and closes it again.
 */
public class FeedAdDaoImpl extends SQLiteOpenHelper implements FeedAdDao {
    private static final String ADS = "feed_ads";
    private static final String EXITS = "app_exits";

    public FeedAdDaoImpl(Context context) {
        // Version 1 of the file: onCreate makes both tables the first time the file is opened.
        super(context, "feed_ads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ADS + " (package_id TEXT, app_id TEXT, image_url TEXT)");
        db.execSQL("CREATE TABLE " + EXITS + " (exited_at INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public List<FeedAd> getAds() {
        return getFeedAds();
    }

    @Override
    public List<FeedAd> getInterstitialAds() {
        return getFeedAds();
    }

    @Override
    public List<FeedAd> getDialogAds() {
        return getFeedAds();
    }

    public List<FeedAd> getFeedAds() {
        List<FeedAd> ads = new ArrayList<>();
        // Ordering by rowid returns the ads in insertion order, which is the order of the list
        // last given to saveFeedAds.
        Cursor cursor = getReadableDatabase().query(ADS, new String[]{"package_id", "app_id", "image_url"}, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                ads.add(new FeedAd(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
            // Closing in finally frees the database even when the read throws.
            close();
        }
        return ads;
    }

    /**
     * Replaces the stored ads with these.
     */
    @Override
    public void saveFeedAds(List<FeedAd> ads) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete happens inside the transaction, so an exception while inserting rolls it
            // back too and the old ads stay. An empty list leaves the table empty.
            db.delete(ADS, null, null);
            for (FeedAd ad : ads) {
                ContentValues values = new ContentValues();
                values.put("package_id", ad.getPackageId());
                values.put("app_id", ad.getAppId());
                values.put("image_url", ad.getImageURL());
                db.insert(ADS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
    }

    public void onAppExit() {
        ContentValues values = new ContentValues();
        values.put("exited_at", System.currentTimeMillis());
        getWritableDatabase().insert(EXITS, null, values);
        close();
    }
}
