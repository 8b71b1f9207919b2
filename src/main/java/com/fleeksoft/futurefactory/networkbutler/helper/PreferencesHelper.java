/*
 * Static typed accessors over the shared preference store inherited from PreferencesHelperBase.
 * Most members are a getter and setter pair bound to one key and one fixed default: empty text for
 * profile fields, false for the sync and task flags, and true for the notification toggles.
 * getConfig and getContactModel gather the same profile keys into model objects. The once-a-day
 * markers store today's date as day.month.year text, then parse it back and ask DateUtils whether
 * it is today; the journal markers store a millisecond instant instead. App usage statistics
 * round-trip through Gson as one JSON string.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConfigModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PreferencesHelper extends PreferencesHelperBase
{
    /**
     * Key strings are the names under which values are persisted; changing one leaves data saved
     * under the old name unread, and the getter falls back to its default.
     */
    public static final String KEY_USERID = "userid";
    public static final String KEY_GIVENNAME = "givenName";
    public static final String KEY_LICENCE = "license";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_PHONENUMBER = "phoneNumber";
    public static final String KEY_SPONSOR_ID = "sponserId";
    public static final String KEY_STREET = "street";
    public static final String KEY_POSTCODE = "postCode";
    public static final String KEY_CITY = "city";
    public static final String KEY_OPTIONS_NOTE = "options_note";

    /**
     * Read by isAutomaticSync, isContactsSync and isAutomaticTaskCreation, all of which default to
     * false.
     */
    public static final String KEY_AUTOMATIC_SYNC = "automatic_sync";
    public static final String KEY_CONTACTS_SYNC = "contacts_sync";
    public static final String KEY_AUTOMATIC_TASK_CREATION = "automatic_task_creation";
    public static final String KEY_EMAIL_FOOTER = "email_footer";


    /**
     * Notification toggles whose getters default to true, so each notification type is on until a
     * setter turns it off.
     */
    public static final String KEY_SHOW_NEXT_CONTACT_NOTIFICATION = "show_notification_next_contact";
    public static final String KEY_SHOW_BIRTHDAY__NOTIFICATION = "show_notification_birthday";
    public static final String KEY_SHOW_TASKS_NOTIFICATION = "show_notification_tasks";
    public static final String KEY_SHOW_APP_NOT_USED_NOTIFICATION = "show_notification_app_not_used";
    public static final String KEY_SHOW_GOAL_NOTIFICATION = "show_notification_goal";

    /**
     * Holds whatever version text setAppVersion last stored.
     */
    private static final String APP_VERSION="app_version";

    //Add today added data into shared preferences and check for validation for later use
    private static final String KEY_TODAY_CONTACT_ADDED_DATE = "key_today_contact_added_date";
    /**
     * Each of these date keys holds dd.MM.yyyy text written by the matching set method and read by
     * the matching is method; both sides must keep the same pattern and locale, or parsing fails
     * and the check returns false.
     */
    private static final String KEY_TODAY_CONVERSATION_ADDED_DATE = "key_today_conversation_added_date";
    private static final String KEY_NEXT_CONTACT_NOTIFICAION_DATE = "next_contact_nofication_date";
    private static final String KEY_DATE_OF_BIRTH_NOTIFICAION_DATE = "date_of_birth_nofication_date";
    private static final String KEY_TASK_NOTIFICAION_DATE = "task_nofication_date";
    private static final String KEY_APP_NOT_USED_NOTIFICAION_DATE = "app_not_used_nofication_date";
    private static final String KEY_GAOL_NOTIFICAION_DATE = "goal_nofication_date";
    /**
     * Sync times are stored as longs, not date text, and their getters use a fixed numeric
     * default.
     */
    private static final String KEY_GOAL_LAST_SYNC_TIME = "goal_last_sync_time";
    private static final String KEY_TIP_LAST_SYNC_TIME = "tip_last_sync_time";

    /**
     * An empty string means no license has been stored; the same empty default applies to every
     * profile getter below.
     */
    public static String getLicense()
    {
        return getString(KEY_LICENCE, "");
    }

    public static void setLicense(String license)
    {
        put(KEY_LICENCE, license);
    }

    public static String getGivenName()
    {
        return getString(KEY_GIVENNAME, "");
    }

    public static void setGivenName(String givenName)
    {
        put(KEY_GIVENNAME, givenName);
    }


    /**
     * The user id is also copied into ContactModel's name field by getContactModel.
     */
    public static String getUserid()
    {
        return getString(KEY_USERID, "");
    }

    public static void setUserid(String userid)
    {
        put(KEY_USERID, userid);
    }


    public static String getEmail()
    {
        return getString(KEY_EMAIL, "");
    }

    public static void setEmail(String email)
    {
        put(KEY_EMAIL, email);
    }


    public static String getPhoneNumber()
    {
        return getString(KEY_PHONENUMBER, "");
    }

    public static void setPhoneNumber(String phone)
    {
        put(KEY_PHONENUMBER, phone);
    }


    public static String getStreet()
    {
        return getString(KEY_STREET, "");
    }

    public static void setStreet(String street)
    {
        put(KEY_STREET, street);
    }
    public static String getPostcode()
    {
        return getString(KEY_POSTCODE, "");
    }

    public static void setPostcode(String postcode)
    {
        put(KEY_POSTCODE, postcode);
    }

    public static String getCity()
    {
        return getString(KEY_CITY, "");
    }

    public static void setCity(String city)
    {
        put(KEY_CITY, city);
    }
    /**
     * The note is included in getContactModel but not in getConfig.
     */
    public static String getNote()
    {
        return getString(KEY_OPTIONS_NOTE, "");
    }

    public static void setNote(String note)
    {
        put(KEY_OPTIONS_NOTE, note);
    }

    /**
     * The sponsor id feeds ConfigModel in getConfig but is not part of getContactModel.
     */
    public static String getSponserId()
    {
        return getString(KEY_SPONSOR_ID, "");
    }

    public static void setSponserId(String sponser_id)
    {
        put(KEY_SPONSOR_ID, sponser_id);
    }

    /**
     * False when never stored, so automatic sync stays off until setAutomaticSync(true) is called.
     */
    public static boolean isAutomaticSync()
    {
        return PreferencesHelperBase.getBoolean(KEY_AUTOMATIC_SYNC, false);
    }

    public static void setAutomaticSync(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_AUTOMATIC_SYNC, enabled);
    }
    public static boolean isContactsSync()
    {
        return PreferencesHelperBase.getBoolean(KEY_CONTACTS_SYNC, false);
    }

    public static void setContactsSync(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_CONTACTS_SYNC, enabled);
    }

    public static boolean isAutomaticTaskCreation()
    {
        return PreferencesHelperBase.getBoolean(KEY_AUTOMATIC_TASK_CREATION, false);
    }

    public static void setAutomaticTaskCreation(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_AUTOMATIC_TASK_CREATION, enabled);
    }

    public static String getEmailFooter()
    {
        return getString(KEY_EMAIL_FOOTER, "");
    }

    public static void setEmailFooter(String email_footer)
    {
        put(KEY_EMAIL_FOOTER, email_footer);
    }

    /**
     * True when never stored, like the other notification toggles.
     */
    public static boolean isShowNextContactNotification()
    {
        return PreferencesHelperBase.getBoolean(KEY_SHOW_NEXT_CONTACT_NOTIFICATION, true);
    }

    public static void setShowNextContactNotification(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_SHOW_NEXT_CONTACT_NOTIFICATION, enabled);
    }


    public static boolean isShowBirthdayNotification()
    {
        return PreferencesHelperBase.getBoolean(KEY_SHOW_BIRTHDAY__NOTIFICATION, true);
    }

    public static void setShowBirthdayNotification(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_SHOW_BIRTHDAY__NOTIFICATION, enabled);
    }

    public static boolean isShowTasksNotification()
    {
        return PreferencesHelperBase.getBoolean(KEY_SHOW_TASKS_NOTIFICATION, true);
    }

    public static void setShowTasksNotification(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_SHOW_TASKS_NOTIFICATION, enabled);
    }

    public static boolean isShowAppNotUsedNotification()
    {
        return PreferencesHelperBase.getBoolean(KEY_SHOW_APP_NOT_USED_NOTIFICATION, true);
    }

    public static void setShowAppNotUsedNotification(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_SHOW_APP_NOT_USED_NOTIFICATION, enabled);
    }
    public static boolean isShowGoalNotification()
    {
        return PreferencesHelperBase.getBoolean(KEY_SHOW_GOAL_NOTIFICATION, true);
    }
    public static void setShowGoalNotification(final boolean enabled)
    {
        PreferencesHelperBase.put(KEY_SHOW_GOAL_NOTIFICATION, enabled);
    }

    /**
     * Returns the fixed default until setGoalLastSyncTime stores a value; the tip sync time keeps
     * its own key with the same default.
     */
    public static long getGoalLastSyncTime()
    {
        return getLong(KEY_GOAL_LAST_SYNC_TIME, 1496730962257L);
    }

    public static void setGoalLastSyncTime(final long goal_sync_time)
    {
        put(KEY_GOAL_LAST_SYNC_TIME, goal_sync_time);
    }

    public static long getTipLastSyncTime()
    {
        return getLong(KEY_TIP_LAST_SYNC_TIME, 1496730962257L);
    }

    public static void setTipLastSyncTime(final long tip_sync_time)
    {
        put(KEY_TIP_LAST_SYNC_TIME, tip_sync_time);
    }

    /**
     * Empty until setAppVersion stores a value.
     */
    public static String getAppVersion()
    {
        return getString(APP_VERSION, "");
    }

    public static void setAppVersion(String version_code)
    {
        put(APP_VERSION, version_code);
    }


    /**
     * Builds a ConfigModel from the stored profile: street becomes the address, postcode the
     * postal code and city the place, and the note is left out. Each field is empty when its key
     * was never stored.
     */
    public static ConfigModel getConfig()
    {
        ConfigModel config = new ConfigModel();
        config.setLicense(getString(KEY_LICENCE, ""));
        config.setGivenName(getString(KEY_GIVENNAME, ""));
        config.setUserId(getString(KEY_USERID, ""));
        config.setEmail(getString(KEY_EMAIL, ""));
        config.setPhoneNumber(getString(KEY_PHONENUMBER, ""));
        config.setSponsorId(getString(KEY_SPONSOR_ID, ""));
        config.setAddress(getString(KEY_STREET, ""));
        config.setPostal_code(getString(KEY_POSTCODE, ""));
        config.setPlace(getString(KEY_CITY, ""));
        return config;
    }

    /**
     * Builds a ContactModel from the same profile keys, putting the stored user id into the name
     * field and including the note; the license and sponsor id are left out.
     */
    public static ContactModel getContactModel()
    {
        ContactModel contactModel = new ContactModel();
        contactModel.setGivenName(getString(KEY_GIVENNAME, ""));
        contactModel.setName(getString(KEY_USERID, ""));
        contactModel.setEmail(getString(KEY_EMAIL, ""));
        contactModel.setPhone(getString(KEY_PHONENUMBER, ""));
        contactModel.setStreet(getString(KEY_STREET, ""));
        contactModel.setPostalCode(getString(KEY_POSTCODE, ""));
        contactModel.setPlace(getString(KEY_CITY, ""));
        contactModel.setNotes(getString(KEY_OPTIONS_NOTE, ""));
        return contactModel;
    }

    /*---------------for today data methods-----------------*/
    public static void setTodayContactAdded()
    {
        // The US locale and dd.MM.yyyy pattern match the parser in isTodayContactAdded, so the
        // stored text parses back to midnight of the day it was written, in the default time zone.
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_TODAY_CONTACT_ADDED_DATE, currentDate);
    }

    public static boolean isTodayContactAdded()
    {
        // Starts false, so both a failed parse and a date other than today give false.
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_TODAY_CONTACT_ADDED_DATE,"");
        try
        {
            // With nothing stored, the empty default fails to parse, the exception is printed and
            // false is returned. A stored day equal to the current local day gives true, and any
            // earlier day gives false.
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    public static void setTodayCoversationAdded()
    {
        // Same day-level text as setTodayContactAdded, under the conversation key.
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_TODAY_CONVERSATION_ADDED_DATE, currentDate);
    }

    /**
     * Same parse-and-compare as isTodayContactAdded, reading the conversation key.
     */
    public static boolean isTodayCoversationAdded()
    {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_TODAY_CONVERSATION_ADDED_DATE,"");
        try
        {
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    /**
     * True only if setNextContactNotificationShown ran earlier on the current day, so checking
     * this first limits that notification to once per day.
     */
    public static boolean isNextContactNotificationShown()
    {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_NEXT_CONTACT_NOTIFICAION_DATE,"");
        try
        {
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    /**
     * Overwrites the previous day with today's date text.
     */
    public static void setNextContactNotificationShown()
    {
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_NEXT_CONTACT_NOTIFICAION_DATE, currentDate);
    }

    /**
     * Same daily check, for the birthday notification key.
     */
    public static boolean isDateOfBirthNotificationShown()
    {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_DATE_OF_BIRTH_NOTIFICAION_DATE,"");
        try
        {
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    public static void setDateOfBirthNotificationShown()
    {
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_DATE_OF_BIRTH_NOTIFICAION_DATE, currentDate);
    }

    /**
     * Same daily check, for the task notification key.
     */
    public static boolean isTaskNotificationShown()
    {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_TASK_NOTIFICAION_DATE,"");
        try
        {
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    public static void setTaskNotificationShown()
    {
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_TASK_NOTIFICAION_DATE, currentDate);
    }

    /**
     * Same daily check, for the app-not-used notification key.
     */
    public static boolean isTodayAppNotUsedNotificationShown()
    {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_APP_NOT_USED_NOTIFICAION_DATE,"");
        try
        {
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    public static void setTodayAppNotUsedNotificationShown()
    {
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_APP_NOT_USED_NOTIFICAION_DATE, currentDate);
    }
    /**
     * Same daily check, for the goal key written by setTodayGoalNotificationShown.
     */
    public static boolean isTodayGoalNotificationShown()
    {
        boolean isToday = false;
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
        String date = getString(KEY_GAOL_NOTIFICAION_DATE,"");
        try
        {
            Date parsedDate = sdf.parse(date);
            isToday = DateUtils.isToday(parsedDate.getTime());
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return isToday;
    }

    public static void setTodayGoalNotificationShown()
    {
        String currentDate = new SimpleDateFormat("dd.MM.yyyy", Locale.US).format(Calendar.getInstance().getTime());
        put(KEY_GAOL_NOTIFICAION_DATE, currentDate);
    }

    /**
     * return true when contact import help dialog is shown once
     */
    public static boolean isContacImportShown()
    {
        // The key is a literal shared with setContacImportShown, so both must spell it the same
        // way; the result is false until it is set.
        return getBoolean("contact_import_shown",false);
    }

    /**
     * Set true once the contact import help dialog has been shown
     */
    public static void setContacImportShown(boolean isShown)
    {
        put("contact_import_shown",isShown);
    }


    /**
     * Serializes the whole model to JSON and overwrites any statistics saved earlier under this
     * single literal key.
     */
    public static void saveAppUsageStatistics(AppUsageStatisticsModel statisticsModel){
        String s = new Gson().toJson(statisticsModel);
        put("app_usage_statistics", s);
    }


    /**
     * @return saved AppUsageStatisticsModel, or an empty one if nothing is saved
     */
    public static AppUsageStatisticsModel getAppUsageStatistics(){
        // An empty string means nothing was saved, so a new model is returned without parsing;
        // otherwise Gson rebuilds the model from the stored JSON.
        String s = getString("app_usage_statistics", "");
        if(!TextUtils.isEmpty(s)) {
            return new Gson().fromJson(s,AppUsageStatisticsModel.class);
        }else{
            return new AppUsageStatisticsModel();
        }
    }


    public static boolean isMorningJournalNotified() {
        // Stores a millisecond instant rather than date text; the default 0 lies on a long-past
        // day, so this is false until setMorningJournalNotified has run on the current day.
        return DateUtils.isToday(PreferencesHelperBase.getLong("morning_journal_date",0L));
    }

    public static void setMorningJournalNotified() {
        // The full current instant is saved; isMorningJournalNotified compares only its day.
        Date today = Calendar.getInstance().getTime();

        PreferencesHelperBase.put("morning_journal_date",today.getTime());
    }

    public static boolean isEveningJournalNotified() {
        // Same instant-based daily check as the morning journal, under its own key.
        return DateUtils.isToday(PreferencesHelperBase.getLong("evening_journal_date",0L));
    }

    public static void setEveningJournalNotified() {
        Date today = Calendar.getInstance().getTime();
        PreferencesHelperBase.put("evening_journal_date",today.getTime());
    }

    public static String getJournalMorningTime() {
        // The default time text is "00:00"; a stored value keeps whatever format
        // setJournalMorningTime received, with no check here.
        return PreferencesHelperBase.getString("journal_morning_time","00:00");
    }

    public static void setJournalMorningTime(String time) {
        PreferencesHelperBase.put("journal_morning_time",time);
    }

    public static String getJournalMorningTopics() {
        // Topics are kept as one string, empty by default.
        return PreferencesHelperBase.getString("journal_morning_topic","");
    }

    public static void setJournalMorningTopics(String value) {
        PreferencesHelperBase.put("journal_morning_topic",value);
    }

    public static String getJournalEveningTime() {
        // Evening counterpart, with the same "00:00" default.
        return PreferencesHelperBase.getString("journal_evening_time","00:00");
    }

    public static void setJournalEveningTime(String time) {
        PreferencesHelperBase.put("journal_evening_time",time);
    }

    public static String getJournalEveningTopics() {
        return PreferencesHelperBase.getString("journal_evening_topic","");
    }

    public static void setJournalEveningTopics(String value) {
        PreferencesHelperBase.put("journal_evening_topic",value);
    }

}
