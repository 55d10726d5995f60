/*
 * Holds the table and column names of the saved-network table and the SQL that DbHelper runs to
 * create and drop it.
 */
package com.zennora.password.show.save.password.analyzer2021.dbstuff;

import android.provider.BaseColumns;

public final class FeedReaderContract {
    // To prevent someone from accidentally instantiating the contract class,
    // make the constructor private.
    private FeedReaderContract() {}

    /* Inner class that defines the table contents */
    public static class FeedEntry implements BaseColumns {
        public static final String TABLE_NAME = "WifiNetworksTable";
        public static final String COLUMN_NAME_SSID = "ssid";
        public static final String COLUMN_NAME_PASSWORD = "password";
        public static final String COLUMN_NAME_LOCATION = "location";
    }

    /**
     * _ID as INTEGER PRIMARY KEY aliases SQLite's rowid, so it is assigned on insert. No column is
     * UNIQUE, so the schema itself allows duplicate SSIDs; DbHelper.addWifiNetwork checks for
     * them.
     */
    public static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE " + FeedEntry.TABLE_NAME + " (" +
                    FeedEntry._ID + " INTEGER PRIMARY KEY," +
                    FeedEntry.COLUMN_NAME_SSID + " TEXT," +
                    FeedEntry.COLUMN_NAME_PASSWORD + " TEXT," +
                    FeedEntry.COLUMN_NAME_LOCATION + " TEXT)";

    /**
     * IF EXISTS lets onUpgrade run even when the table is missing.
     */
    public static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + FeedEntry.TABLE_NAME;
}
