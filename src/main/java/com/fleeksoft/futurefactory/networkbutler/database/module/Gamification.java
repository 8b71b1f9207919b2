package com.fleeksoft.futurefactory.networkbutler.database.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Each row is one point. All counts below are row counts, not sums of the points column.
 */
public class Gamification extends ModuleBase {

    public Gamification(SQLiteDatabase db) {
        super(db);
        TABLE = "gamification";
    }


    /**
     * save 1 point of type X
     *
     * @param categoryId value stored in the type column with the point
     * @return row id of the new record, or -1 on error
     */
    public long addOnePoint(String categoryId) {
        ContentValues cv = new ContentValues();
        cv.put("points", 1);
        cv.put("type", categoryId);
        return getDatabase().insert("gamification", null, cv);
    }


    /**
     * create_time is stored in UTC (CURRENT_TIMESTAMP), so the start of the current local day is
     * converted to UTC and the upper bound is the current UTC time.
     */
    public long countTodayPoints() {
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'localtime', 'start of day', 'utc') AND datetime('now');", null);
        int count = c.getCount();
        c.close();
        return count;
    }

    public long countWeekPoints() {
        // '-6 days' steps back six days, then 'weekday 0' moves forward to the next Sunday, or
        // stays put on a Sunday. On a Wednesday the range starts on the Sunday three days earlier.
        // On a Sunday it starts on that same day. Bounds are local days converted to UTC, as in
        // countTodayPoints.
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'localtime', 'start of day', '-6 days', 'weekday 0', 'utc') AND datetime('now');", null);
        int count = c.getCount();
        c.close();
        return count;
    }

    public long countMonthPoints() {
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'localtime', 'start of day', 'start of month', 'utc') AND datetime('now');", null);
        int count = c.getCount();
        c.close();
        return count;
    }


    public long countLastDayPoints() {
        // BETWEEN is inclusive. A row stamped exactly at the start of today is counted here and
        // also in countTodayPoints.
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', '-1 days') AND datetime('now', 'start of day');", null);
        int count = c.getCount();
        c.close();
        return count;
    }


    public long countLastWeekPoints() {
        // Covers the week before the one counted by countWeekPoints: from the Sunday 7 days before
        // that week's Sunday to that Sunday. Both ends are inclusive.
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', '-6 days', 'weekday 0', '-7 days') AND datetime('now', 'start of day', '-6 days', 'weekday 0');", null);
        int count = c.getCount();
        c.close();
        return count;
    }


    public long countLastMonthPoints() {
          // Any day in March gives a range from 1 February 00:00 to 1 March 00:00.
          Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', 'start of month', '-1 months') AND datetime('now', 'start of month');", null);
          int count = c.getCount();
          c.close();
          return count;
    }

}
