/*
 * The app's local video tables, in its own SQLite database: here only the count of videos whose
 * download is still running.
 */
package com.app.EdugorillaTest1.DAO;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EG_DAO {
    public static final String DB_NAME = "eg_videos.db";
    private final SQLiteDatabase db;

    public EG_DAO(Context context) {
        db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video (id INTEGER PRIMARY KEY, title TEXT, download_in_progress INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public int getCountOfVideoDownloadInProgress() {
        return (int) DatabaseUtils.queryNumEntries(db, "video", "download_in_progress = ?", new String[]{"1"});
    }
}
