/*
 * Shows and edits the user's profile, license and app settings as preferences, and checks the
 * required fields when the user saves. onCreatePreferences first snapshots every stored value into
 * the *OldValue fields, then loads the screen, registers this fragment as change listener and
 * shows the saved values as summaries. onPreferenceChange updates summaries with a normalized form
 * of each new value and makes the options menu appear. Save runs onSaved, which validates and
 * rewrites a normalized license, names and email. onRestore writes the snapshot back, so it must
 * run after onCreatePreferences has filled the snapshot.
 */
package com.fleeksoft.futurefactory.networkbutler.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.activity.OptionActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.service.SyncJobService;

/**
 * Each EditTextPreference field is looked up once in onCreatePreferences and reused by
 * onPreferenceChange to update its summary.
 */
public class OptionsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {

    private EditTextPreference licenceETPref, givennameETPref, usernameETPref, emailETPref, phonenumberETPref, streetETPref, postcodeETPref, cityETPref, noteETPref;
    private EditTextPreference sponsorIdETPref, emailFooterETPref;

    /**
     * Snapshot of the stored settings, filled by initOldValues before the screen loads and written
     * back by onRestore.
     */
    private String licenseOldValue, givenNameOldValue, usernameOldValue, emailOldValue, phoneOldValue, streetOldValue, postcodeOldvalue, cityOldValue, noteOldValue, sponsorIdOldValue;
    private String emailFooterOldValue, journalMorningTimeOldValue, journalMorningTopicsOldValue, journalEveningTimeOldValue, journalEveningTopicsOldValue;
    private boolean taskCreationAfterContactOldValue, addressbookImportOldValue, automaticSyncOldValue;
    private boolean nextContactCbOldValue, birthdayCbOldValue, taskCbOldValue, notUsingAppCbOldValue, goalCbOldValue;

    /**
     * The need_back_button argument decides which preferences are shown: when false, the
     * journaling, notification, sync, contacts, task and email format entries are removed and get
     * no listeners.
     */
    public static OptionsFragment newInstance(boolean param1) {
        OptionsFragment fragment = new OptionsFragment();
        Bundle args = new Bundle();
        args.putBoolean("need_back_button", param1);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Reads every value that onRestore can write back; it runs before setPreferencesFromResource,
     * so it records the state as it was when the screen opened.
     */
    private void initOldValues() {
        licenseOldValue = PreferencesHelper.getLicense();
        givenNameOldValue = PreferencesHelper.getGivenName();
        usernameOldValue = PreferencesHelper.getUserid();
        emailOldValue = PreferencesHelper.getEmail();
        phoneOldValue = PreferencesHelper.getPhoneNumber();
        streetOldValue = PreferencesHelper.getStreet();
        postcodeOldvalue = PreferencesHelper.getPostcode();
        cityOldValue = PreferencesHelper.getCity();
        sponsorIdOldValue = PreferencesHelper.getSponserId();
        emailFooterOldValue = PreferencesHelper.getEmailFooter();
        noteOldValue = PreferencesHelper.getNote();

        taskCreationAfterContactOldValue = PreferencesHelper.isAutomaticTaskCreation();
        addressbookImportOldValue = PreferencesHelper.isContactsSync();
        automaticSyncOldValue = PreferencesHelper.isAutomaticSync();

        nextContactCbOldValue = PreferencesHelper.isShowNextContactNotification();
        birthdayCbOldValue = PreferencesHelper.isShowBirthdayNotification();
        taskCbOldValue = PreferencesHelper.isShowTasksNotification();
        notUsingAppCbOldValue = PreferencesHelper.isShowAppNotUsedNotification();
        goalCbOldValue = PreferencesHelper.isShowGoalNotification();

        journalMorningTimeOldValue = PreferencesHelper.getJournalMorningTime();
        journalMorningTopicsOldValue = PreferencesHelper.getJournalMorningTopics();
        journalEveningTimeOldValue = PreferencesHelper.getJournalEveningTime();
        journalEveningTopicsOldValue = PreferencesHelper.getJournalEveningTopics();
    }


    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        initOldValues();
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.pref_general, rootKey);
        PreferenceScreen ps = getPreferenceScreen();
        // Without the back button only the profile and license fields stay on the screen.
        if (!getArguments().getBoolean("need_back_button")) {
            ps.removePreference(getPreferenceManager().findPreference("journaling_bundle"));
            ps.removePreference(getPreferenceManager().findPreference("notificaiton_bundle"));
            ps.removePreference(getPreferenceManager().findPreference("automatic_sync"));
            ps.removePreference(getPreferenceManager().findPreference("contacts_sync"));
            ps.removePreference(getPreferenceManager().findPreference("automatic_task_creation"));
            ps.removePreference(getPreferenceManager().findPreference("email_format"));

        }
        // These casts assume the XML declares each key as an EditTextPreference; a different
        // preference type there fails with ClassCastException here.
        licenceETPref = (EditTextPreference) getPreferenceManager().findPreference("license");
        givennameETPref = (EditTextPreference) getPreferenceManager().findPreference("givenName");
        usernameETPref = (EditTextPreference) getPreferenceManager().findPreference("userid");
        emailETPref = (EditTextPreference) getPreferenceManager().findPreference("email");
        phonenumberETPref = (EditTextPreference) getPreferenceManager().findPreference("phoneNumber");
        streetETPref = (EditTextPreference) getPreferenceManager().findPreference("street");
        postcodeETPref = (EditTextPreference) getPreferenceManager().findPreference("postCode");
        cityETPref = (EditTextPreference) getPreferenceManager().findPreference("city");
        sponsorIdETPref = (EditTextPreference) getPreferenceManager().findPreference("sponserId");
        emailFooterETPref = (EditTextPreference) getPreferenceManager().findPreference("email_footer");
        noteETPref = (EditTextPreference) getPreferenceManager().findPreference("options_note");


        licenceETPref.setOnPreferenceChangeListener(this);
        givennameETPref.setOnPreferenceChangeListener(this);
        usernameETPref.setOnPreferenceChangeListener(this);
        emailETPref.setOnPreferenceChangeListener(this);
        phonenumberETPref.setOnPreferenceChangeListener(this);
        streetETPref.setOnPreferenceChangeListener(this);
        postcodeETPref.setOnPreferenceChangeListener(this);
        cityETPref.setOnPreferenceChangeListener(this);
        noteETPref.setOnPreferenceChangeListener(this);
        sponsorIdETPref.setOnPreferenceChangeListener(this);

        // Listeners for the optional entries are set only in this branch, because outside it those
        // entries were removed from the screen.
        if (getArguments().getBoolean("need_back_button")) {
            emailFooterETPref.setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("automatic_task_creation").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("automatic_sync").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("contacts_sync").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("show_notification_next_contact").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("show_notification_birthday").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("show_notification_tasks").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("show_notification_app_not_used").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("show_notification_goal").setOnPreferenceChangeListener(this);

            getPreferenceManager().findPreference("journal_morning_time").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("journal_morning_topic").setOnPreferenceChangeListener(this);

            getPreferenceManager().findPreference("journal_evening_time").setOnPreferenceChangeListener(this);
            getPreferenceManager().findPreference("journal_evening_topic").setOnPreferenceChangeListener(this);
        }

        // Summaries are set only for non-empty values, so an empty field keeps the summary from
        // the XML.
        if (!TextUtils.isEmpty(licenseOldValue)) {
            licenceETPref.setSummary(licenseOldValue);
        }
        if (!TextUtils.isEmpty(givenNameOldValue)) {
            givennameETPref.setSummary(givenNameOldValue);
        }
        if (!TextUtils.isEmpty(usernameOldValue)) {
            usernameETPref.setSummary(usernameOldValue);
        }
        if (!TextUtils.isEmpty(emailOldValue)) {
            // Spaces are stripped from the snapshot too, so onRestore writes back the email
            // without spaces.
            emailOldValue = emailOldValue.replace(" ", "");
            emailETPref.setSummary(emailOldValue);
        }
        if (!TextUtils.isEmpty(phoneOldValue)) {
            phonenumberETPref.setSummary(phoneOldValue);
        }
        if (!TextUtils.isEmpty(streetOldValue)) {
            streetETPref.setSummary(streetOldValue);
        }
        if (!TextUtils.isEmpty(postcodeOldvalue)) {
            postcodeETPref.setSummary(postcodeOldvalue);
        }
        if (!TextUtils.isEmpty(cityOldValue)) {
            cityETPref.setSummary(cityOldValue);
        }
        if (!TextUtils.isEmpty(noteOldValue)) {
            noteETPref.setSummary(noteOldValue);
        }
        if (!TextUtils.isEmpty(sponsorIdOldValue)) {
            sponsorIdETPref.setSummary(sponsorIdOldValue);
        }
        if (!TextUtils.isEmpty(emailFooterOldValue)) {
            // Only this field is null-checked, because emailFooterETPref is used outside the
            // need_back_button branch only here.
            if (emailFooterETPref != null)
                emailFooterETPref.setSummary(emailFooterOldValue);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Calling this on the first change is what makes onCreateOptionsMenu run, so the save
        // action appears only once the user has edited a value.
        setHasOptionsMenu(true);
        switch (preference.getKey()) {
            case "license":
                // Only the summary gets the cleaned license; for example "AB--12 34" is shown as
                // "AB-1234", while the stored value stays as typed until onSaved cleans it.
                String newLicense = ((String) newValue).replace(" ", "").replace("--", "-");
                licenceETPref.setSummary(newLicense);
                break;

            case "givenName":
                String tempName3 = (String) newValue;
                // Upper-cases only the first character for display, e.g. "anna" shows as "Anna";
                // the empty check keeps substring from failing on "".
                if (tempName3.length() > 0)
                    tempName3 = tempName3.substring(0, 1).toUpperCase() + tempName3.substring(1);
                givennameETPref.setSummary(tempName3);

                break;

            case "userid":
                String tempName = (String) newValue;
                if (tempName.length() > 0)
                    tempName = tempName.substring(0, 1).toUpperCase() + tempName.substring(1);
                usernameETPref.setSummary(tempName);
                break;

            case "email":
                String newEmail = ((String) newValue).replace(" ", "");
                emailETPref.setSummary(newEmail);

                break;
            case "phoneNumber":
            case "sponserId":
            case "email_footer":
                preference.setSummary((String) newValue);
                break;
            // The sync service is started or stopped right away, not on save. onRestore writes
            // the flag back and starts or stops the service to match it.
            case "automatic_sync":
                // newValue is the Boolean from the switch or checkbox, so the cast is valid only
                // for this two-state preference.
                if ((Boolean) newValue) {
                    getActivity().startService(new Intent(getActivity(), SyncJobService.class));
                } else {
                    getActivity().stopService(new Intent(getActivity(), SyncJobService.class));
                }
                break;
            case "street":
            case "postCode":
            case "city":
            case "options_note":
                preference.setSummary((String) newValue);
                break;
        }
        // Returning true lets the preference framework store newValue as entered, so every change
        // is accepted and only the summaries show normalized text.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.option_activity_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the save action is handled here; other items go to the superclass.
        switch (item.getItemId()) {

        }
        if (item.getItemId() == R.id.action_save) {
            return onSaved();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Validates from stored preferences, not from the widgets, which works because each accepted
     * change has already been stored. The first failing check shows a toast and returns false,
     * leaving the values unchanged.
     */
    private boolean onSaved() {
        String license, givenname, username, email, phonenumber;
        license = PreferencesHelper.getLicense();
        givenname = PreferencesHelper.getGivenName();
        username = PreferencesHelper.getUserid();
        email = PreferencesHelper.getEmail();
        phonenumber = PreferencesHelper.getPhoneNumber();
        PreferencesHelper.getSponserId();

        if (TextUtils.isEmpty(license)) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_license), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // After removing spaces and turning "--" into "-", only lengths 6 or 14 pass; for
            // example "12 34 56" becomes "123456" and is accepted.
            license = license.replace(" ", "").replace("--", "-");
            if (license.length() != 6 && license.length() != 14) {
                Toast.makeText(getActivity(), R.string.please_enter_valid_license, Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        if (TextUtils.isEmpty(givenname)) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_given_name), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_email), Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(phonenumber)) {
            Toast.makeText(getActivity(), getString(R.string.please_enter_phonenumber), Toast.LENGTH_SHORT).show();
            return false;
        }

        // The empty checks above ensure each string has a first character, so substring(0, 1)
        // cannot fail here.
        String tempName1 = givenname.substring(0, 1).toUpperCase() + givenname.substring(1);
        String tempName = username.substring(0, 1).toUpperCase() + username.substring(1);
        String tempEmail = email.replace(" ", "");

        // Of the validated fields, only license, given name, user id and email are written back,
        // in their normalized form.
        PreferencesHelper.setLicense(license);
        PreferencesHelper.setGivenName(tempName1);
        PreferencesHelper.setUserid(tempName);
        PreferencesHelper.setEmail(tempEmail);

        ((OptionActivity) getActivity()).onSaved();
        return true;
    }

    /**
     * Writes every snapshot value back, undoing edits made since onCreatePreferences ran.
     */
    public boolean onRestore() {
        PreferencesHelper.setLicense(licenseOldValue);
        PreferencesHelper.setGivenName(givenNameOldValue);
        PreferencesHelper.setUserid(usernameOldValue);
        PreferencesHelper.setEmail(emailOldValue);
        PreferencesHelper.setPhoneNumber(phoneOldValue);
        PreferencesHelper.setStreet(streetOldValue);
        PreferencesHelper.setPostcode(postcodeOldvalue);
        PreferencesHelper.setCity(cityOldValue);
        PreferencesHelper.setNote(noteOldValue);
        PreferencesHelper.setSponserId(sponsorIdOldValue);
        PreferencesHelper.setEmailFooter(emailFooterOldValue);
        PreferencesHelper.setAutomaticTaskCreation(taskCreationAfterContactOldValue);
        PreferencesHelper.setContactsSync(addressbookImportOldValue);
        // The service is started or stopped only when the stored flag differs from the snapshot,
        // and this check must run before setAutomaticSync overwrites the stored flag.
        if (PreferencesHelper.isAutomaticSync() != automaticSyncOldValue) {
            Intent syncIntent = new Intent(getActivity(), SyncJobService.class);
            if (automaticSyncOldValue) {
                getActivity().startService(syncIntent);
            } else {
                getActivity().stopService(syncIntent);
            }
        }
        PreferencesHelper.setAutomaticSync(automaticSyncOldValue);
        PreferencesHelper.setShowNextContactNotification(nextContactCbOldValue);
        PreferencesHelper.setShowBirthdayNotification(birthdayCbOldValue);
        PreferencesHelper.setShowTasksNotification(taskCbOldValue);
        PreferencesHelper.setShowAppNotUsedNotification(notUsingAppCbOldValue);
        PreferencesHelper.setShowGoalNotification(goalCbOldValue);
        PreferencesHelper.setJournalMorningTime(journalMorningTimeOldValue);
        PreferencesHelper.setJournalMorningTopics(journalMorningTopicsOldValue);
        PreferencesHelper.setJournalEveningTime(journalEveningTimeOldValue);
        PreferencesHelper.setJournalEveningTopics(journalEveningTopicsOldValue);
        return true;
    }
}
