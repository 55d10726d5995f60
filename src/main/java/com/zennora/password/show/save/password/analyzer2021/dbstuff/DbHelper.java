/*
 * Stores saved Wi-Fi networks (SSID, password, location) in one SQLite table whose names and SQL
 * come from FeedReaderContract. addWifiNetwork reads the whole table through getSavedNetworkList
 * to refuse a second row with the same SSID. getSavedNetworkList returns rows newest first, and
 * deleteFromDb removes rows by SSID. Any change of DATABASE_VERSION, up or down, drops the table
 * and recreates it empty.
 */
package com.zennora.password.show.save.password.analyzer2021.dbstuff;

import static android.provider.BaseColumns._ID;
import static com.zennora.password.show.save.password.analyzer2021.dbstuff.FeedReaderContract.SQL_CREATE_ENTRIES;
import static com.zennora.password.show.save.password.analyzer2021.dbstuff.FeedReaderContract.SQL_DELETE_ENTRIES;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "WIfiEntries.db";

public DbHelper(Context context){
    super(context,DATABASE_NAME,null,DATABASE_VERSION);
}
    public long addWifiNetwork(DbTableModel model){
        List<DbTableModel> list= getSavedNetworkList();
        String name=model.getSsid();
        for (DbTableModel d:list){
            // SSIDs compare exactly and case-sensitively. A match returns 0, which an insert
            // cannot yield: a new row id starts at 1, and a failure gives -1.
            if (d.getSsid().equals(name))return 0;
        }
        SQLiteDatabase database= getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(FeedReaderContract.FeedEntry.COLUMN_NAME_SSID,model.ssid);
        contentValues.put(FeedReaderContract.FeedEntry.COLUMN_NAME_PASSWORD,model.password);
        contentValues.put(FeedReaderContract.FeedEntry.COLUMN_NAME_LOCATION,model.location);

        return database.insert(FeedReaderContract.FeedEntry.TABLE_NAME,null,contentValues);
    }

    public List<DbTableModel> getSavedNetworkList(){
        List<DbTableModel> list=new ArrayList<>();
         SQLiteDatabase database= getReadableDatabase();
         String[] projection={
                      _ID,
                 FeedReaderContract.FeedEntry.COLUMN_NAME_SSID,
                 FeedReaderContract.FeedEntry.COLUMN_NAME_PASSWORD,
                 FeedReaderContract.FeedEntry.COLUMN_NAME_LOCATION};
         // Newest first: rows with _ID 1 and 2 come back as [row 2, row 1]. An empty table gives
         // an empty list.
         String sortOrder=_ID+" DESC";
         Cursor cursor= database.query(FeedReaderContract.FeedEntry.TABLE_NAME,projection,null,null,null,null,sortOrder);
         while (cursor.moveToNext()){
             DbTableModel model=new DbTableModel();
             model.setSsid(cursor.getString(cursor.getColumnIndexOrThrow(FeedReaderContract.FeedEntry.COLUMN_NAME_SSID)));
             model.setPassword(cursor.getString(cursor.getColumnIndexOrThrow(FeedReaderContract.FeedEntry.COLUMN_NAME_PASSWORD)));
             model.setLocation(cursor.getString(cursor.getColumnIndexOrThrow(FeedReaderContract.FeedEntry.COLUMN_NAME_LOCATION)));
             list.add(model);
         }
         cursor.close();
         return list;
    }

    public int deleteFromDb(String ssid) {
        SQLiteDatabase db = getWritableDatabase();
       // Returns the number of rows removed, or 0 when no row has that SSID. The ? placeholder
       // binds ssid as an argument rather than as SQL text.
       return db.delete(FeedReaderContract.FeedEntry.TABLE_NAME, FeedReaderContract.FeedEntry.COLUMN_NAME_SSID
                + " = ?", new String[]{ssid});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ENTRIES);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Reuses the drop-and-recreate path, so a higher version on disk doesn't make
        // SQLiteOpenHelper throw its default downgrade exception.
        onUpgrade(db, oldVersion, newVersion);
    }
}
