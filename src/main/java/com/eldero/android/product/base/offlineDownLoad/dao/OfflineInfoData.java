package com.eldero.android.product.base.offlineDownLoad.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Which downloaded articles were read (offline.db, table readed).
 */
public class OfflineInfoData extends SQLiteOpenHelper {

    public OfflineInfoData(Context context) {
        super(context, "offline.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE readed (i_id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Marks the article as read. */
    public void isReaded(String id) {
        ContentValues values = new ContentValues();
        values.put("i_id", id);
        getWritableDatabase().insertWithOnConflict("readed", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public boolean hasReaded(String id) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM readed WHERE i_id = ?", new String[]{id})) {
            return c.moveToFirst();
        }
    }
}
