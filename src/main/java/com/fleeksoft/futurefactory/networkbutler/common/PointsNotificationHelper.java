/*
 * Keeps points-notification state in preferences. This includes when each daily, weekly or monthly
 * toast last fired and the points it showed, all-time best points, the user's first day and the
 * last sync time. Each notify method first checks eligibility from those stored timestamps, then
 * writes the new points and time before showing a toast. The update methods keep running maximums,
 * and isSyncNeeded compares the last sync (or the first day) against a 30-day limit.
 */
package com.fleeksoft.futurefactory.networkbutler.common;

import android.content.Context;
import android.widget.Toast;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;

import java.util.Date;

public class PointsNotificationHelper {
    /**
     * Stores epoch milliseconds from DateHelper.getCurrentDate().
     */
    public static final String KEY_LAST_SYNC = "last_sync_date";

    /**
     * Epoch milliseconds of the last toast for each period; a missing key reads as 0, the epoch
     * itself.
     */
    public static String KEY_LAST_DAILY_NOTIFY = "last_daily_notify";
    public static String KEY_LAST_WEEKLY_NOTIFY = "last_weekly_notify";
    public static String KEY_LAST_MONTHLY_NOTIFY = "last_monthly_notify";

    /**
     * The points value shown in the last toast for each period; only the monthly value feeds back
     * into a check.
     */
    public static String KEY_LAST_DAILY_NOTIFIED_POINTS = "last_daily_notified_points";
    public static String KEY_LAST_WEEKLY_NOTIFIED_POINTS = "last_weekly_notified_points";
    public static String KEY_LAST_MONTHLY_NOTIFIED_POINTS = "last_monthly_notified_points";

    //all time best remember
    public static String KEY_BEST_OF_MONTH = "best_month";
    public static String KEY_BEST_OF_WEEK = "best_week";
    public static String KEY_BEST_OF_DAY = "best_day";

    /**
     * Epoch milliseconds of the user's first day; it is only read here.
     */
    public static String KEY_FIRST_DAY = "first_day";

    public static long lastDailyNotifiedDaysDiff() {
        return DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_LAST_DAILY_NOTIFY, 0)));
    }

    public static long lastWeeklyNotifiedDaysDiff() {
        return DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_LAST_WEEKLY_NOTIFY, 0)));
    }

    public static long lastMonthlyNotifiedDaysDiff() {
        return DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_LAST_MONTHLY_NOTIFY, 0)));
    }

    public static long lastDailyNotifiedPoints() {
        return PreferencesHelper.getLong(KEY_LAST_DAILY_NOTIFIED_POINTS, 0);
    }

    public static long lastWeeklyNotifiedPoints() {
        return PreferencesHelper.getLong(KEY_LAST_WEEKLY_NOTIFIED_POINTS, 0);
    }

    public static long lastMonthlyNotifiedPoints() {
        return PreferencesHelper.getLong(KEY_LAST_MONTHLY_NOTIFIED_POINTS, 0);
    }

    /**
     * First day means the day difference from today is exactly 0.
     */
    public static boolean isItFirstDayOfUser() {
        return DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_FIRST_DAY, 0))) == 0;
    }

    /**
     * First week means the day difference lies in -7..0 inclusive; the month check below uses
     * -30..0.
     */
    public static boolean isItFirstWeekOfUser() {
        return DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_FIRST_DAY, 0))) >= -7
                && DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_FIRST_DAY, 0))) <= 0;
    }

    public static boolean isItFirstMonthOfUser() {
        return DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_FIRST_DAY, 0))) >= -30
                && DateHelper.getDiffFromTodayInDays(new Date(PreferencesHelper.getLong(KEY_FIRST_DAY, 0))) <= 0;
    }

    /**
     * Blocked on the user's first day and on the same day as the last daily toast, where the
     * difference is 0.
     */
    public static boolean isValidForDailyNotification() {
        if (isItFirstDayOfUser() || lastDailyNotifiedDaysDiff() == 0) {
            return false;
        }
        return true;
    }

    public static boolean isValidForWeeklyNotification() {
        if (isItFirstWeekOfUser() || lastWeeklyNotifiedDaysDiff() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Also needs a gain of at least 10 points over the last monthly toast. Example: last 25 and
     * current 34 gives 9, so no toast; current 35 passes.
     */
    public static boolean isValidForMonthlyNotification(long currentPoints) {
        if (isItFirstMonthOfUser() || lastMonthlyNotifiedDaysDiff() == 0) {
            return false;
        }

        if ((currentPoints - lastMonthlyNotifiedPoints()) < 10) {
            return false;
        }

        return true;
    }

    /**
     * Points and time are saved before the toast, so a second call on the same day fails the
     * day-difference check.
     */
    public static void notifyDailyNotification(Context context, long currentPoints) {
        if (isValidForDailyNotification()) {
            PreferencesHelper.put(KEY_LAST_DAILY_NOTIFIED_POINTS, currentPoints);
            PreferencesHelper.put(KEY_LAST_DAILY_NOTIFY, DateHelper.getCurrentDate().getTime());
            Toast.makeText(context, context.getString(R.string.message_last_day_points_earned, currentPoints), Toast.LENGTH_LONG).show();
        }
    }

    public static void notifyWeeklyNotification(Context context, long currentPoints) {
        if (isValidForWeeklyNotification()) {
            PreferencesHelper.put(KEY_LAST_WEEKLY_NOTIFIED_POINTS, currentPoints);
            PreferencesHelper.put(KEY_LAST_WEEKLY_NOTIFY, DateHelper.getCurrentDate().getTime());
            Toast.makeText(context, context.getString(R.string.message_last_week_points_earned, currentPoints), Toast.LENGTH_LONG).show();
        }
    }

    public static void notifyMonthlyNotification(Context context, long currentPoints) {
        if (isValidForMonthlyNotification(currentPoints)) {
            PreferencesHelper.put(KEY_LAST_MONTHLY_NOTIFIED_POINTS, currentPoints);
            PreferencesHelper.put(KEY_LAST_MONTHLY_NOTIFY, DateHelper.getCurrentDate().getTime());
            Toast.makeText(context, context.getString(R.string.message_last_month_points_earned, currentPoints), Toast.LENGTH_LONG).show();
        }
    }

    public static long getBestPointsMonthly() {
        return PreferencesHelper.getLong(KEY_BEST_OF_MONTH, 0);
    }

    public static long getBestPointsWeekly() {
        return PreferencesHelper.getLong(KEY_BEST_OF_WEEK, 0);
    }

    public static long getBestPointsDaily() {
        return PreferencesHelper.getLong(KEY_BEST_OF_DAY, 0);
    }

    /**
     * Keeps the highest value and returns the best after the update; an equal value writes
     * nothing. Example: best 40 and current 55 stores and returns 55, while current 30 returns 40.
     */
    public static long updateBestPointsMonthly(long currentPoints) {
        long lastPoint = getBestPointsMonthly();
        if (lastPoint < currentPoints) {
            PreferencesHelper.put(KEY_BEST_OF_MONTH, currentPoints);
            return currentPoints;
        }
        return lastPoint;
    }

    public static long updateBestPointsWeekly(long currentPoints) {
        long lastPoint = getBestPointsWeekly();
        if (lastPoint < currentPoints) {
            PreferencesHelper.put(KEY_BEST_OF_WEEK, currentPoints);
            return currentPoints;
        }
        return lastPoint;
    }

    public static long updateBestPointsDaily(long currentPoints) {
        long lastPoint = getBestPointsDaily();
        if (lastPoint < currentPoints) {
            PreferencesHelper.put(KEY_BEST_OF_DAY, currentPoints);
            return currentPoints;
        }
        return lastPoint;
    }

    public static void updateLastSyncTime() {
        PreferencesHelper.put(KEY_LAST_SYNC, DateHelper.getCurrentDate().getTime());
    }

    /**
     * -1 marks a key that was never stored, and then the first day is used instead. lastSyncDate
     * stays null when neither key exists, and the result also requires it to be non-null and the
     * difference to be below -30.
     */
    public static boolean isSyncNeeded() {
        long lastSync = PreferencesHelper.getLong(KEY_LAST_SYNC, -1);
        Date lastSyncDate = null;
        if (lastSync == -1) {
            long firstDay = PreferencesHelper.getLong(KEY_FIRST_DAY, -1);
            if (firstDay > -1) {
                lastSyncDate = new Date(firstDay);
            }
        } else {
            lastSyncDate = new Date(lastSync);
        }

        long diff = DateHelper.getDiffFromTodayInDays(lastSyncDate);
        return (lastSyncDate != null && diff < -30);
    }

    /**
     * Returns -1 if no sync time has been stored.
     */
    public static long getLastSyncDate() {
        return PreferencesHelper.getLong(KEY_LAST_SYNC, -1);
    }
}
