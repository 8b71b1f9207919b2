/*
 * Tests keywords and message templates end to end through their activities and dialogs. setUp
 * creates teams with shortcuts S1 and S2 and three keywords, two for S1 and one for S2. Tests then
 * drive the keyword list and its edit dialog, the keyword chip editor, the template dialog opened
 * from the main drawer, the template editor, and sending a template from a contact's detail
 * screen. The helpers seed rows straight through App.getDBManager(). rowView forces a RecyclerView
 * layout so rows exist as child views, and dialogs are reached through
 * ShadowDialog.getLatestDialog, often after idling the main looper.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.activity.AddContactActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.KeywordEditActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.KeywordListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TeamDataLoadActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TemplateEditActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KeywordTemplateTest {
    /**
     * Kept so sendTemplateToContact can give this team a sponsor id that a template placeholder
     * inserts.
     */
    private TeamModel sales;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        team("Sales", "S1");
        team("Service", "S2");
        sales = App.getDBManager().team.getByTeamShortcut("S1");
        // The keywords are inserted in this order, and the row indices used later depend on it: 0
        // Golf, 1 Sailing, 2 Wine.
        App.getDBManager().keyWord.insertBatch(Arrays.asList(keyword("Golf", "S1"), keyword("Sailing", "S1"), keyword("Wine", "S2")));
    }

    @Test
    public void keywordsSearchRenameChangeTeamDelete() {
        Activity a = Robolectric.buildActivity(KeywordListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        SearchView search = (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The uppercase query still matches "Sailing", so the keyword search ignores case.
        search.setQuery("SAIL", false);
        assertEquals(1, list.getAdapter().getItemCount());
        search.setQuery("", false);

        // Clicking row 0 opens the edit dialog for Golf.
        AlertDialog d = row(list, 0);
        ((EditText) d.findViewById(R.id.title_edit_text)).setText("Golfing");
        ((Spinner) d.findViewById(R.id.spinner_team_selection)).setSelection(2);
        // Lets the spinner's selection callback run before saving; spinner position 2 ends up
        // stored as team S2.
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.button_save_keyword).performClick();
        assertEquals("Keyword updated", ShadowToast.getTextOfLatestToast());
        KeywordModel golf = App.getDBManager().keyWord.getAll().get(0);
        assertEquals("Golfing", golf.getKeyword());
        assertEquals("S2", golf.getTeamShortcut());

        // Row 2 is Wine; deleting it shrinks both the table and the adapter to two.
        row(list, 2).findViewById(R.id.button_delete_keyword).performClick();
        assertEquals(2, App.getDBManager().keyWord.getAll().size());
        assertEquals(2, list.getAdapter().getItemCount());
        // A search and a clear afterwards still show two rows, so the deleted keyword is gone from
        // the adapter's full list too, not only from the visible one.
        search.setQuery("WINE", false);
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void clickOnARowBeingRemovedIsIgnored() {
        Activity a = Robolectric.buildActivity(KeywordListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The row view is captured before the delete, so the later click lands on a row that is
        // being removed.
        View last = rowView(list, 2);
        row(list, 2).findViewById(R.id.button_delete_keyword).performClick();
        last.performClick();
        // The stale click neither crashes nor changes the count.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void keywordChipsFromDetailAndAddContact() {
        ContactModel c = new ContactModel();
        c.setName("Meier");
        // Interests are stored as keywords each followed by a semicolon; the editor shows one chip
        // per keyword.
        c.setInterest("Golf;Wine;");
        long id = App.getDBManager().contact.insert(c, false);
        Activity detail = Robolectric.buildActivity(ContactDetailActivity.class, new Intent().putExtra("RECORD_ID", id)).setup().get();
        detail.findViewById(R.id.button_edit_keywords).performClick();
        // The detail screen starts the editor with a plain start, while AddContactActivity below
        // starts it for result.
        KeywordEditActivity k = Robolectric.buildActivity(KeywordEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ChipGroup existing = k.findViewById(R.id.chip_group_existing);
        assertEquals(2, existing.getChildCount());
        ((Chip) existing.getChildAt(1)).performCloseIconClick();
        // The holder lists each team as a title followed by its chip group: child 0 is the "Sales"
        // title, child 1 holds Sales chips (Golf, Sailing), and child 3 holds Service chips.
        ViewGroup teams = k.findViewById(R.id.layout_new_keyword);
        assertEquals("Sales", ((TextView) teams.getChildAt(0)).getText().toString());
        ((ChipGroup) teams.getChildAt(1)).getChildAt(1).performClick();
        // With Wine removed and Sailing added, saving writes "Golf;Sailing;" straight to the
        // stored contact and finishes.
        k.findViewById(R.id.toolbarSaveBtn).performClick();
        assertTrue(k.isFinishing());
        assertEquals("Golf;Sailing;", App.getDBManager().contact.getById(id).getInterest());

        // A new contact has no stored row yet, so the editor's choice comes back to this activity
        // as a result.
        AddContactActivity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        add.findViewById(R.id.button_edit_keywords).performClick();
        Intent forResult = shadowOf(add).getNextStartedActivityForResult().intent;
        k = Robolectric.buildActivity(KeywordEditActivity.class, forResult).setup().get();
        ((ChipGroup) ((ViewGroup) k.findViewById(R.id.layout_new_keyword)).getChildAt(3)).getChildAt(0).performClick();
        // The chip picked just before this line is Wine, the only Service keyword, so the result
        // fills the interest field with "Wine;".
        k.findViewById(R.id.toolbarSaveBtn).performClick();
        shadowOf(add).receiveResult(forResult, shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
        assertEquals("Wine;", ((TextView) add.findViewById(R.id.interest)).getText().toString());
    }

    @Test
    public void templateDialogGroupsRemembersAndSearches() {
        // Titles sharing the text before "§" are grouped: these two become one row titled "Intro",
        // so four templates first show as three rows.
        template("Intro§Short", "Hi", "S1");
        template("Intro§Long", "Hello there", "S1");
        template("Birthday", "Happy birthday", "");
        template("Thanks", "Thank you", "");
        PreferencesHelper.setLicense("LIC-TEST");
        TestServer.pointApiHelper();
        // Only created, not started or resumed; onNavigationItemSelected is then called directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();

        RecyclerView rv = openTemplates(main);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 0 is the Intro group; clicking it opens a second dialog that lists the group's two
        // templates.
        rowView(rv, 0).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog group = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Intro", ((TextView) group.findViewById(R.id.list_title)).getText().toString());
        RecyclerView inGroup = group.findViewById(R.id.recyclerView);
        assertEquals(2, inGroup.getAdapter().getItemCount());
        // Row 0 inside the group is "Intro§Long", which the started editor receives under the
        // extra key "task_id".
        rowView(inGroup, 0).performClick();
        ShadowLooper.idleMainLooper();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(TemplateEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Intro§Long", ((TemplateModel) edit.getSerializableExtra("task_id")).getTitle());

        rv = openTemplates(main);
        // Opening the dialog again now lists four rows where the first opening listed three.
        assertEquals(4, rv.getAdapter().getItemCount());
        ((SearchView) ((View) rv.getParent()).findViewById(R.id.searchView)).setQuery("thank", false);
        // "thank" matches only "Thanks".
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void templateEditSaveNeedsFullLicenceAndReloadGoesToTeamLoad() {
        template("Offer", "Our offer", "S1");
        TemplateModel t = App.getDBManager().template.getAll().get(0);
        TemplateEditActivity a = editTemplate(t);
        ((EditText) a.findViewById(R.id.title_edit_text)).setText("Offer 2024");
        ((EditText) a.findViewById(R.id.content_edit_text)).setText("New offer");
        ((EditText) a.findViewById(R.id.newTaskafterdays_edit_text)).setText("5");
        // No licence is set in this test, so saving through the menu shows the licence toast and
        // leaves the stored title unchanged.
        shadowOf(a).clickMenuItem(R.id.ic_save);
        assertEquals("A valid full licence is required to use this feature", ShadowToast.getTextOfLatestToast());
        assertEquals("Offer", App.getDBManager().template.getById(t.getId()).getTitle());

        // Calling updateTemplate directly with a null view stores all three edits, parses "5" as
        // the day count and sets the edited flag to 1.
        a.updateTemplate(null);
        TemplateModel saved = App.getDBManager().template.getById(t.getId());
        assertEquals("Offer 2024", saved.getTitle());
        assertEquals("New offer", saved.getContent());
        assertEquals(5, saved.getNewTaskAfterDays());
        assertEquals(1, saved.getEdited());

        // Reopened with the edited template, the seventh child beside the content field (the
        // reload control) is visible.
        a = editTemplate(saved);
        View reload = ((ViewGroup) a.findViewById(R.id.content_edit_text).getParent()).getChildAt(6);
        assertEquals(View.VISIBLE, reload.getVisibility());
        reload.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the confirmation's positive button: the edited flag returns to 0
        // and the team data load starts for result.
        ShadowLooper.idleMainLooper();
        assertEquals(0, App.getDBManager().template.getById(t.getId()).getEdited());
        Intent load = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(TeamDataLoadActivity.class.getName(), load.getComponent().getClassName());
        assertEquals("S1", load.getStringExtra(TeamDataLoadActivity.EXTRA_TEAM_SHORTCUT));
        // The load is asked for team S1 only, with statistics turned off.
        assertFalse(load.getBooleanExtra(TeamDataLoadActivity.EXTRA_QUERY_STATISTICS, true));
        shadowOf(a).receiveResult(load, TeamDataLoadActivity.RESULT_OK, null);
        // A RESULT_OK from the load finishes the editor.
        assertTrue(a.isFinishing());
    }

    @Test
    public void templateEditWithEmptyDaysIsRefusedWithoutCrash() {
        template("Offer", "Our offer", "S1");
        TemplateModel t = App.getDBManager().template.getAll().get(0);
        TemplateEditActivity a = editTemplate(t);
        ((EditText) a.findViewById(R.id.title_edit_text)).setText("Offer 2024");
        ((EditText) a.findViewById(R.id.newTaskafterdays_edit_text)).setText("");
        a.updateTemplate(null);
        assertFalse(a.isFinishing());
        assertEquals("Offer", App.getDBManager().template.getById(t.getId()).getTitle());
    }

    /**
     * Builds the editor from the intent that newIntent makes for the given template.
     */
    private static TemplateEditActivity editTemplate(TemplateModel t) {
        return Robolectric.buildActivity(TemplateEditActivity.class, TemplateEditActivity.newIntent(RuntimeEnvironment.getApplication(), t)).setup().get();
    }

    @Test
    public void sendTemplateToContact() throws Exception {
        // The assertions below show how each part is filled in. The "SUBJECT:" first line becomes
        // the mail subject and stays out of the message body. [[given-name]] becomes the contact's
        // given name. [[Salutation]] with gender 2 becomes "Dear Mrs." plus the name.
        // [[my-givenname]] comes from the given-name preference, [[name]] from the contact's name,
        // and <my-sponsor-id> from the team's sponsor id.
        template("Offer", "SUBJECT:Offer for [[given-name]]\n[[Salutation]], [[my-givenname]] sends [[name]] an offer <my-sponsor-id>", "S1");
        TemplateModel t = App.getDBManager().template.getAll().get(0);
        t.setNewTaskAfterDays(3);
        // A follow-up of 3 days makes each send create a follow-up task.
        App.getDBManager().template.updateById(t, t.getId());
        sales.setSponserId("SP-7");
        App.getDBManager().team.updateById(sales, sales.getId());
        PreferencesHelper.setGivenName("Max");
        ContactModel c = new ContactModel();
        c.setName("Meier");
        c.setGivenName("Anna");
        c.setGender(2);
        c.setPhone("0171 555");
        c.setEmail("anna@example.org");
        // Due today; a send clears this date to an empty string.
        c.setDateNextContact(DateHelper.dotDateFormatter.format(new Date()));
        long id = App.getDBManager().contact.insert(c, false);
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, new Intent().putExtra("RECORD_ID", id)).setup().get();

        View button = detail.findViewById(R.id.button_messgage);

        // The package manager shadow decides which send targets resolve, so each channel below
        // first registers or installs its receiver.
        ShadowPackageManager pm = shadowOf(detail.getPackageManager());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        pm.installPackage(whatsapp);
        // The id on the button decides which channel onSendSmsClick takes; with 32 and the
        // messenger package installed, the chooser wraps an intent for that package.
        button.setId(32);
        detail.onSendSmsClick(button);
        pickOnlyTemplate();
        Intent sent = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", sent.getPackage());
        // The number "0171 555" becomes +49171555: the leading 0 is replaced by +49 and the space
        // is dropped. The text is URL-encoded, with '+' for each space and %2C for the comma.
        assertEquals("https://api.whatsapp.com/send?phone=+49171555&text=Dear+Mrs.+Meier%2C+Max+sends+Meier+an+offer+SP-7",
                sent.getData().toString());

        List<ConversationModel> conversations = App.getDBManager().conversation.getByContactIdOrContactUuid(id, "");
        assertEquals(1, conversations.size());
        assertEquals("Offer", conversations.get(0).getText());
        assertEquals("S1", conversations.get(0).getTeamShortcut());
        // After one send the next-contact date is cleared, one conversation is logged with the
        // template title and team, and the team's weekly message count becomes 1.
        assertEquals("", App.getDBManager().contact.getById(id).getDateNextContact());
        assertEquals(1, App.getDBManager().team.getByTeamShortcut("S1").getActualWeekMessages());
        List<TaskModel> tasks = App.getDBManager().task.getAll();
        assertEquals(1, tasks.size());
        // The task title joins "Follow-up", the template title, the given name and the name.
        assertEquals("Follow-up Offer Anna Meier", tasks.get(0).getTitle());

        ComponentName sms = new ComponentName("sms.app", "sms.app.Compose");
        pm.addActivityIfNotPresent(sms);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("smsto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // An activity accepting SENDTO with the smsto scheme lets the SMS channel resolve.
        pm.addIntentFilterForActivity(sms, filter);
        button.setId(45);
        detail.onSendSmsClick(button);
        pickOnlyTemplate();
        sent = shadowOf(detail).getNextStartedActivity();
        // Unlike the messenger link, the SMS address keeps the number exactly as stored, space
        // included.
        assertEquals("smsto:0171 555", sent.getData().toString());
        assertEquals("Dear Mrs. Meier, Max sends Meier an offer SP-7", sent.getStringExtra("sms_body"));

        ComponentName mail = new ComponentName("mail.app", "mail.app.Send");
        pm.addActivityIfNotPresent(mail);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("*/*");
        // A handler for ACTION_SEND with any type lets the mail chooser resolve.
        pm.addIntentFilterForActivity(mail, send);
        detail.onSendMailClick(button);
        pickOnlyTemplate();
        sent = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject comes from the SUBJECT line, with the given name filled in.
        assertEquals("Offer for Anna", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("anna@example.org", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Dear Mrs. Meier, Max sends Meier an offer SP-7", sent.getStringExtra(Intent.EXTRA_TEXT));

        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        pm.installPackage(telegram);
        // With id 33 and the second messenger installed, the text is first shown in an edit
        // dialog, and what the user edits there is what gets sent.
        button.setId(33);
        detail.onSendSmsClick(button);
        pickOnlyTemplate();
        AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).append("!");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        sent = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", sent.getPackage());
        assertEquals("Dear Mrs. Meier, Max sends Meier an offer SP-7!", sent.getStringExtra(Intent.EXTRA_TEXT));
        // Four sends in this test give a weekly count of 4 and four logged conversations.
        assertEquals(4, App.getDBManager().team.getByTeamShortcut("S1").getActualWeekMessages());
        assertEquals(4, App.getDBManager().conversation.getByContactIdOrContactUuid(id, "").size());
    }

    /**
     * Clicks the last row of the newest dialog's list; in sendTemplateToContact the only template
     * is that row.
     */
    private static void pickOnlyTemplate() {
        ShadowLooper.idleMainLooper();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        rowView(rv, rv.getAdapter().getItemCount() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static RecyclerView openTemplates(MainActivity main) {
        MenuItem item = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().findItem(R.id.ic_edit_template);
        // Called directly with the drawer's menu item rather than through a click on the drawer.
        main.onNavigationItemSelected(item);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
    }

    private static View rowView(RecyclerView rv, int row) {
        // Measuring with zero specs and laying out in a 1000 by 2000 box makes the RecyclerView
        // bind its rows. The row index is a child index, which matches the adapter position only
        // while every row fits inside the box.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv.getChildAt(row);
    }

    /**
     * Clicks the row and returns whatever dialog was opened last, which is the edit dialog for
     * keyword rows.
     */
    private static AlertDialog row(RecyclerView list, int row) {
        rowView(list, row).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void team(String name, String shortcut) {
        TeamModel t = new TeamModel();
        t.setName(name);
        t.setShortcut(shortcut);
        App.getDBManager().team.insert(t);
    }

    /**
     * Builds a keyword with a fresh uuid but does not store it; setUp stores them together in one
     * batch.
     */
    private static KeywordModel keyword(String keyword, String team) {
        KeywordModel k = new KeywordModel();
        k.setKeyword(keyword);
        k.setTeamShortcut(team);
        k.generateUuid();
        return k;
    }

    /**
     * Stores each template on its own through insertBatch with a one-element list.
     */
    private static void template(String title, String content, String team) {
        TemplateModel t = new TemplateModel();
        t.setTitle(title);
        t.setContent(content);
        t.setTeamShortcut(team);
        t.generateUuid();
        App.getDBManager().template.insertBatch(Arrays.asList(t));
    }
}
