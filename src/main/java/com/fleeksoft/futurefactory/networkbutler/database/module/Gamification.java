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
        long id = getDatabase().insert("gamification", null, cv);
        return id;
    }


    /**
     * The lower bound is the start of the current UTC day, because datetime('now') is UTC. The
     * upper bound is the current local time.
     */
    public long countTodayPoints() {
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day') AND datetime('now', 'localtime');", null);
        int count = c.getCount();
        c.close();
        return count;
    }

    public long countWeekPoints() {
        // 'weekday 0' moves forward to the next Sunday, or stays put on a Sunday, and '-7 days'
        // steps back a week. On a Wednesday the range starts on the Sunday three days earlier. On
        // a Sunday it starts on the Sunday a week earlier.
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', 'weekday 0', '-7 days') AND datetime('now', 'localtime');", null);
        int count = c.getCount();
        c.close();
        return count;
    }

    public long countMonthPoints() {
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', 'start of month') AND datetime('now', 'localtime');", null);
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
        // Covers the week before the one counted by countWeekPoints. It spans from the Sunday 14
        // days before the coming Sunday to the Sunday 7 days before it. Both ends are inclusive.
        Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', 'weekday 0', '-14 days') AND datetime('now', 'start of day', 'weekday 0', '-7 days');", null);
        int count = c.getCount();
        c.close();
        return count;
    }


    public long countLastMonthPoints() {
          // Any day in March gives a range from 1 February 00:00 to 00:00 on the last day of
          // February.
          Cursor c = getDatabase().rawQuery("SELECT * FROM gamification WHERE create_time BETWEEN datetime('now', 'start of day', 'start of month', '-1 months') AND datetime('now', 'start of month', '-1 day');", null);
          int count = c.getCount();
          c.close();
          return count;
    }

}
