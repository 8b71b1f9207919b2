/*
 * Tests, under Robolectric, the settings screen (OptionActivity) in its two modes. Opened without
 * a back arrow, it requires a set of fields before its save item stores them and hands over to
 * MainActivity. Opened from the drawer, it shows a back arrow, writes each preference change at
 * once and restores the earlier values on Back. Each test starts from the state reset in setUp and
 * drives the screen through shared helpers: open fills the option and fragment fields, type edits
 * one preference through its dialog, and save clicks the menu item, so open must run first. One
 * test also covers the licence check run by MainActivity and the template save it then refuses.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.OptionActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TemplateEditActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.service.SyncJobService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.launchMain;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Activity under test, set by open and read by every other helper.
     */
    private OptionActivity option;
    /**
     * Preference fragment placed in R.id.content_layout; every preference is looked up in it by
     * key.
     */
    private PreferenceFragmentCompat fragment;

    @Before
    public void setUp() {
        // Runs before the ApiHelper redirect so each test begins with the reset process state and
        // with the server address set by TestServer.
        TestSupport.freshProcess();
        TestServer.pointApiHelper();
    }

    @Test
    public void firstStartSavesLicenceAndReturnsToMain() {
        // False opens first-start mode: no back arrow, no sync preference, and no save item until
        // the required fields are filled.
        open(false);
        assertFalse(backArrow());
        assertNull(fragment.findPreference("automatic_sync"));
        assertNull(shadowOf(option).getOptionsMenu().findItem(R.id.action_save));
        // Filling all five required fields is what makes the save item visible; a given name typed
        // in lower case is stored with its first letter capitalized.
        fillRequired("ABCD-EFGH-IJKL", "anna");
        assertTrue(shadowOf(option).getOptionsMenu().findItem(R.id.action_save).isVisible());
        save();
        assertEquals("ABCD-EFGH-IJKL", PreferencesHelper.getLicense());
        assertEquals("Anna", PreferencesHelper.getGivenName());
        assertEquals(option.getString(R.string.configuration_added), ShadowToast.getTextOfLatestToast());
        // Robolectric records the hand-over instead of running it, so the started activity is read
        // from the shadow's queue.
        Intent next = shadowOf(option).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(option.isFinishing());
    }

    @Test
    public void saveRefusesMissingGivenNameAndBadLicence() {
        open(false);
        // Empty given name is checked first and stops the save; the second attempt then fails on a
        // licence of eight letters without dashes.
        fillRequired("ABCD-EFGH-IJKL", "");
        save();
        assertEquals(option.getString(R.string.please_enter_given_name), ShadowToast.getTextOfLatestToast());
        type("givenName", "anna");
        type("license", "ABCDEFGH");
        save();
        assertEquals(option.getString(R.string.please_enter_valid_license), ShadowToast.getTextOfLatestToast());
        // A refused save neither finishes the screen nor starts MainActivity.
        assertFalse(option.isFinishing());
        assertNull(shadowOf(option).getNextStartedActivity());
    }

    @Test
    public void teamShortcutAsksForTeamLicenceWhichIsRefused() {
        open(false);
        // A short licence of letters and digits sends save down the team path; its refusal toast
        // arrives later, so waitFor polls for it instead of reading the toast once.
        fillRequired("ABC123", "anna");
        save();
        String refused = option.getString(R.string.team_registering_not_posible);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(option.isFinishing());
        assertNull(shadowOf(option).getNextStartedActivity());
    }

    @Test
    public void licenceCheckRefusesAndGatedSaveRefuses() {
        // First 14 characters of a random UUID plus a user id built from nanoTime, both new in
        // every run.
        PreferencesHelper.setLicense(UUID.randomUUID().toString().substring(0, 14));
        PreferencesHelper.setUserid("Settings" + System.nanoTime());
        // Licence type starts at 1; the check MainActivity starts must turn it into -1 and mark
        // the licence expired.
        App.prefs.setLicType(1);
        ActivityController<MainActivity> main = launchMain();
        waitFor(() -> App.prefs.getLicType() == -1);
        assertTrue(App.prefs.isLicExpired());
        // MainActivity is taken through its full teardown before the template editor is built.
        main.pause().stop().destroy();

        TemplateModel template = new TemplateModel();
        template.setTitle("Gruß");
        TemplateEditActivity edit = Robolectric.buildActivity(TemplateEditActivity.class,
                TemplateEditActivity.newIntent(RuntimeEnvironment.getApplication(), template)).setup().get();
        // With the licence now expired, saving a template is refused with the full-licence toast
        // instead of being stored.
        shadowOf(edit).clickMenuItem(R.id.ic_save);
        assertEquals(edit.getString(R.string.valid_full_lic_is_required_to_use_this_feature), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsFromDrawerStoreAndBackRestores() {
        // These values are the baseline Back must restore: the street returns to its old value,
        // while fields never set fall back to defaults such as an empty footer and "00:00".
        PreferencesHelper.setLicense("ABCD-EFGH-IJKL");
        PreferencesHelper.setStreet("Altweg 1");
        open(true);
        assertTrue(backArrow());
        // Every key drawer mode must show; isShown also fails when a parent category is hidden,
        // and the key is the assertion message so a failure names the preference.
        String[] keys = {"license", "givenName", "userid", "email", "phoneNumber", "street", "postCode", "city",
                "sponserId", "options_note", "email_footer", "automatic_task_creation", "automatic_sync", "contacts_sync",
                "show_notification_next_contact", "show_notification_birthday", "show_notification_tasks",
                "show_notification_app_not_used", "show_notification_goal", "journal_morning_time",
                "journal_morning_topic", "journal_evening_time", "journal_evening_topic"};
        for (String key : keys) {
            assertTrue(key, fragment.findPreference(key).isShown());
        }
        // Each type call is written through at once, as the assertions below read
        // PreferencesHelper without any save.
        type("street", "Neuweg 2");
        type("email_footer", "Gruß Anna");
        type("journal_morning_time", "7:30");
        type("journal_morning_topic", "Ziel?\nPlan?");
        // A click toggles a switch preference: goal notification goes from on to off, automatic
        // task creation from off to on.
        fragment.findPreference("show_notification_goal").performClick();
        fragment.findPreference("automatic_task_creation").performClick();
        assertEquals("Neuweg 2", PreferencesHelper.getStreet());
        assertEquals("Gruß Anna", PreferencesHelper.getEmailFooter());
        assertEquals("7:30", PreferencesHelper.getJournalMorningTime());
        assertEquals("Ziel?\nPlan?", PreferencesHelper.getJournalMorningTopics());
        assertFalse(PreferencesHelper.isShowGoalNotification());
        assertTrue(PreferencesHelper.isAutomaticTaskCreation());

        // Switching automatic sync on starts SyncJobService and switching it off stops it; both
        // are recorded on the application's shadow.
        fragment.findPreference("automatic_sync").performClick();
        assertEquals(SyncJobService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        fragment.findPreference("automatic_sync").performClick();
        assertEquals(SyncJobService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

        // Back discards every change made during this visit, including the toggles.
        option.onBackPressed();
        assertTrue(option.isFinishing());
        assertEquals("Altweg 1", PreferencesHelper.getStreet());
        assertEquals("", PreferencesHelper.getEmailFooter());
        assertEquals("00:00", PreferencesHelper.getJournalMorningTime());
        assertTrue(PreferencesHelper.isShowGoalNotification());
        assertFalse(PreferencesHelper.isAutomaticTaskCreation());
    }

    @Test
    public void backAfterSwitchingSyncOnStopsTheSyncServiceAgain() {
        open(true);
        // Only the sync switch is changed here, so Back must both reset the preference to off and
        // stop the service that the click started.
        fragment.findPreference("automatic_sync").performClick();
        assertEquals(SyncJobService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        option.onBackPressed();
        assertFalse(PreferencesHelper.isAutomaticSync());
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        // A missing stop intent is mapped to null so the assertion reports a mismatch rather than
        // a NullPointerException.
        assertEquals(SyncJobService.class.getName(), stopped == null ? null : stopped.getComponent().getClassName());
    }

    /**
     * Builds OptionActivity through setup with back choosing the mode, then finds its preference
     * fragment; the other helpers need both fields.
     */
    private void open(boolean back) {
        option = Robolectric.buildActivity(OptionActivity.class,
                OptionActivity.newIntent(RuntimeEnvironment.getApplication(), back)).setup().get();
        fragment = (PreferenceFragmentCompat) option.getSupportFragmentManager().findFragmentById(R.id.content_layout);
    }

    private boolean backArrow() {
        // True when the action bar's DISPLAY_HOME_AS_UP bit is set.
        return (option.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /**
     * Types the five fields the first-start save requires; only licence and given name change
     * between tests.
     */
    private void fillRequired(String licence, String givenName) {
        type("license", licence);
        type("givenName", givenName);
        type("userid", "berger");
        type("email", "anna@example.com");
        type("phoneNumber", "0301234");
    }

    /** Types into the preference's own edit dialog and presses OK. */
    private void type(String key, String value) {
        Preference preference = fragment.findPreference(key);
        // The click only schedules the dialog fragment; idling the main looper lets the fragment
        // manager show it.
        preference.performClick();
        ShadowLooper.idleMainLooper();
        // Preference dialogs are added to the parent fragment manager under this androidx tag.
        DialogFragment dialog = (DialogFragment) fragment.getParentFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        ((EditText) dialog.getDialog().findViewById(android.R.id.edit)).setText(value);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles again so the OK click's write to preferences and the dialog dismissal finish
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private void save() {
        // Clicks the save item and idles the main looper so the toasts and activity starts it
        // posts are recorded before the assertions.
        shadowOf(option).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
    }
}
