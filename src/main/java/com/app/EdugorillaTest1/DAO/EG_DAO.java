/*
 * The app's local video tables, in its own SQLite database: the videos (with whether their download
 * is still running), their courses and the L2 ids they belong to, each deleted by id.
 * deleteVideoInTransaction removes all three rows of one video at once or none of them.
 */
package com.app.EdugorillaTest1.DAO;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.data.video.EgDaoDefaults;

public class EG_DAO {
    public static final String DB_NAME = "eg_videos.db";
    private final SQLiteDatabase db;

    public EG_DAO(Context context) {
        db = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE video (id INTEGER PRIMARY KEY, title TEXT, download_in_progress INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE video_course (id INTEGER PRIMARY KEY, title TEXT)");
                db.execSQL("CREATE TABLE video_l2 (l2_id INTEGER PRIMARY KEY)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
    }

    public int getCountOfVideoDownloadInProgress() {
        return (int) DatabaseUtils.queryNumEntries(db, "video", "download_in_progress = ?", new String[]{"1"});
    }

    public void deleteVideoById(int videoId) {
        db.delete("video", "id = ?", new String[]{String.valueOf(videoId)});
    }

    public void deleteVideoCourseById(int videoCourseId) {
        db.delete("video_course", "id = ?", new String[]{String.valueOf(videoCourseId)});
    }

    public void deleteL2IdById(int l2Id) {
        db.delete("video_l2", "l2_id = ?", new String[]{String.valueOf(l2Id)});
    }

    public void deleteVideoInTransaction(int videoId, int videoCourseId, int l2Id) {
        db.beginTransaction();
        try {
            EgDaoDefaults.deleteVideoInTransaction(this, videoId, videoCourseId, l2Id);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
