/*
 * Stores licence state and contact filter switches in SecurePrefs under short keys. isLicExpired
 * compares the stored last-valid time with now and counts it as expired after more than 30 whole
 * days.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.content.Context;

import com.app.android.msusman.secureprefs.SecurePrefs;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class AppPrefs extends SecurePrefs {

    private static final String LIC_TYPE = "lt";
    private static final String LIC_LAST_VALID_DATE = "llvd";

    AppPrefs(Context context) {
        super(context);
    }

    public int getLicType() {
        // -1 is returned when no licence type has been stored.
        return getInt(LIC_TYPE, -1);
    }

    public void setLicType(int licType) {
        put(LIC_TYPE, licType);
    }

    private long getLicLastValidDate() {
        return getLong(LIC_LAST_VALID_DATE, 0);
    }

    public void setLicLastValidDate(long licLastValidDate) {
        put(LIC_LAST_VALID_DATE, licLastValidDate);
    }

    public boolean isLicExpired() {
        // Reads through the static App.prefs, so onCreate must already have run.
        long lastValid = App.prefs.getLicLastValidDate();
        long today = new Date().getTime();
        // An unset value (0) measures from the epoch and counts as expired.
        long diff = today - lastValid;
        long diffDays = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        // DAYS.convert truncates, so 30 days 23 hours gives 30 (not expired) and 31 days gives 31
        // (expired).
        return diffDays > 30;
    }


    public boolean[] getContactFilterStates() {
        // Always ten filters, keys "filter_criteria_0" to "_9"; any unset one defaults to true.
        boolean[] filterStates = new boolean[10];
        for (int i = 0; i < 10; i++)
            filterStates[i] = getBoolean("filter_criteria_" + i, true);
        return filterStates;
    }

    public void setContactFilterStates(boolean[] filerStates) {
        // Writes as many keys as the array holds, so a shorter array leaves the higher filters
        // unchanged.
        for (int i = 0; i < filerStates.length; i++)
            put("filter_criteria_" + i, filerStates[i]);

    }
}
