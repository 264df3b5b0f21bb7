/*
 * Keeps play records in a private SQLite database and gives them back for upload. A play uses one
 * EndPlayDto: initUpdateVideoDetail creates it; the first preInsertVideoInfo call inserts it, and
 * later calls overwrite the same row and mark it pending again. Upload code reads
 * getPendingEndPlayDtos, sends the records, then calls markUpdated with the same objects. All
 * access goes through db(), which creates one shared helper on first use.
 */
package com.norsatec.common_lib.dao.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norsatec.common_lib.base.BaseApp;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Local play records (EndPlayDto) in SQLite: one row per play of a course, updated while it plays,
 * flagged once uploaded.
 */
public class EndPlayInforManager {
    private static final String TABLE = "end_play";
    /**
     * The order here fixes the cursor indexes 0 to 8 that query reads, so a column must be added
     * at the matching index in both places.
     */
    private static final String COLUMNS = "id, user_id, course_id, show_length, video_length, close_position, is_completed, is_updated, update_time";
    /**
     * Created lazily by db() and shared by every call; db() is synchronized so that two threads
     * cannot create two helpers.
     */
    private static DbHelper helper;

    private static class DbHelper extends SQLiteOpenHelper {
        final Context context;

        DbHelper(Context context) {
            super(context, "end_play.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT ids only grow, so ORDER BY id DESC in query lists the newest records
            // first. Booleans are stored as INTEGER 0 or 1.
            db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, course_id TEXT,"
                    + " show_length INTEGER, video_length INTEGER, close_position INTEGER, is_completed INTEGER,"
                    + " is_updated INTEGER, update_time TEXT)");
        }

        /**
         * Left empty: with only version 1 there is no older schema to migrate.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static synchronized SQLiteDatabase db() {
        Context context = BaseApp.getContext();
        // If the application context differs from the one the helper was built with, the old
        // helper is closed and a new one is made.
        if (helper == null || helper.context != context) {
            if (helper != null) {
                helper.close();
            }
            helper = new DbHelper(context);
        }
        // The first call creates the table through onCreate; SQLiteOpenHelper keeps the database
        // open and returns the same one on later calls.
        return helper.getWritableDatabase();
    }

    /** A new, not yet stored record of the logged-in user for the course. */
    public static EndPlayDto initUpdateVideoDetail(CourseVideoInfor course) {
        // The id stays null, so the first preInsertVideoInfo inserts a row. The user id is read
        // now, at creation.
        EndPlayDto dto = new EndPlayDto();
        dto.setUserId(UserPreference.getUserId());
        dto.setCourseId(String.valueOf(course.getCourseId()));
        dto.setVideoLength(course.getVideoLength());
        // The record starts at the course's last close position from the play info.
        dto.setClosePosition(course.getClosePosition());
        return dto;
    }

    /** Stores the record (inserted the first time, updated after), pending upload again. */
    public static synchronized void preInsertVideoInfo(EndPlayDto dto, int videoLength, int position, boolean isCompleted, float timeCount) {
        // The float seconds count is truncated: 12.9 becomes 12.
        dto.setShowLength((int) timeCount);
        dto.setVideoLength(videoLength);
        dto.setClosePosition(position);
        dto.setIsCompleted(isCompleted);
        // Any save makes the row pending again, even if an earlier state of it was already
        // uploaded.
        dto.setIsUpdated(false);
        // Locale.CHINA keeps the digits and format the same whatever the device locale is.
        dto.setUpdateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        ContentValues values = new ContentValues();
        values.put("user_id", dto.getUserId());
        values.put("course_id", dto.getCourseId());
        values.put("show_length", dto.getShowLength());
        values.put("video_length", videoLength);
        values.put("close_position", position);
        values.put("is_completed", isCompleted ? 1 : 0);
        values.put("is_updated", 0);
        values.put("update_time", dto.getUpdateTime());
        // insert returns the new row id, or -1 if it fails. That value is stored on the dto, so
        // the next call updates this row.
        if (dto.getId() == null) {
            dto.setId(db().insert(TABLE, null, values));
        } else {
            db().update(TABLE, values, "id = ?", new String[]{String.valueOf(dto.getId())});
        }
    }

    /**
     * Every user's records, uploaded or not, newest first.
     */
    public static List<EndPlayDto> getAllEndPlayDtos() {
        return query(null, null);
    }

    /** The logged-in user's records not uploaded since they last changed. */
    public static List<EndPlayDto> getPendingEndPlayDtos() {
        // The user id is read at call time, so only rows saved under the user now logged in come
        // back.
        return query("is_updated = 0 AND user_id = ?", new String[]{UserPreference.getUserId()});
    }

    /** Flags the records as uploaded, unless they changed since they were read. */
    public static synchronized void markUpdated(List<EndPlayDto> dtos) {
        // Each record gets its own update, with no transaction. A record saved again after it was
        // read has a new update_time or show_length, so its WHERE clause matches no row and it
        // stays pending. Example: read with show_length 30, then saved with 45; the update touches
        // 0 rows and the next upload sends it again.
        for (EndPlayDto dto : dtos) {
            ContentValues values = new ContentValues();
            values.put("is_updated", 1);
            db().update(TABLE, values, "id = ? AND show_length = ? AND update_time = ?",
                    new String[]{String.valueOf(dto.getId()), String.valueOf(dto.getShowLength()), dto.getUpdateTime()});
        }
    }

    private static List<EndPlayDto> query(String selection, String[] args) {
        List<EndPlayDto> list = new ArrayList<>();
        // The selection holds ? placeholders that are bound from args. For the pending query the
        // SQL reads SELECT ... FROM end_play WHERE is_updated = 0 AND user_id = ? ORDER BY id
        // DESC.
        Cursor cursor = db().rawQuery("SELECT " + COLUMNS + " FROM " + TABLE
                + (selection == null ? "" : " WHERE " + selection) + " ORDER BY id DESC", args);
        try {
            while (cursor.moveToNext()) {
                EndPlayDto dto = new EndPlayDto();
                // The indexes follow the order of COLUMNS.
                dto.setId(cursor.getLong(0));
                dto.setUserId(cursor.getString(1));
                dto.setCourseId(cursor.getString(2));
                dto.setShowLength(cursor.getInt(3));
                dto.setVideoLength(cursor.getInt(4));
                dto.setClosePosition(cursor.getInt(5));
                dto.setIsCompleted(cursor.getInt(6) != 0);
                dto.setIsUpdated(cursor.getInt(7) != 0);
                dto.setUpdateTime(cursor.getString(8));
                list.add(dto);
            }
        } finally {
            // Runs in finally, so the cursor is closed even if reading a row throws.
            cursor.close();
        }
        return list;
    }
}
