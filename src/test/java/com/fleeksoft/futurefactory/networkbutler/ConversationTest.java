/*
 * Robolectric tests that drive the conversation screens against a database seeded in setUp, then
 * check what the screens show and what the database stores. setUp leaves four rows: Anna's phone
 * call with team TA, Bert's email with no team, an unassigned visit with team TA and an unassigned
 * deleted SMS note. The list screen's first tab is expected to show the two contact conversations
 * and its second tab only the visit. The helpers tab and apply switch pager pages and apply
 * filters so the tests can count adapter rows. Each test starts from freshProcess, so no test
 * depends on another.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;

import com.fleeksoft.futurefactory.networkbutler.activity.ContactDetailActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ContactSelectionActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ConverationListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ConversationActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.ConversationEditActivity;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.SyncHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.UUID;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.clickable;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private DBManager db;
    private ContactModel anna;
    private ContactModel bert;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        db = App.getDBManager();
        anna = contact("Meier", "Anna");
        bert = contact("Schulz", "Bert");
        TeamModel team = new TeamModel();
        team.setName("Team A");
        team.setShortcut("TA");
        db.team.insert(team);
        db.conversation.addForContact(anna, "Phone call", "Phone", "TA");
        db.conversation.addForContact(bert, "Email sent", "Email", "");
        db.conversation.addWithoutContact("Met at the fair", "Visit", "TA");
        // The new row's id goes straight into setDeleteStatus, so this note is stored but marked
        // deleted; getAll still counts it, which is why the tests expect 4 rows and not 3.
        db.conversation.setDeleteStatus(db.conversation.addWithoutContact("Old note", "SMS", ""), true);
    }

    /**
     * Builds a contact from a family name and a given name, inserts it with false as the second
     * argument, and reads it back by the returned id, so the returned model carries whatever id
     * and uuid the database assigned.
     */
    private ContactModel contact(String name, String given) {
        ContactModel m = new ContactModel();
        m.setName(name);
        m.setGivenName(given);
        return db.contact.getById(db.contact.insert(m, false));
    }

    /**
     * Returns the RecyclerView of one pager page after making it the current page.
     */
    private static RecyclerView tab(Activity list, int index) {
        ViewPager pager = list.findViewById(R.id.viewPager);
        pager.setCurrentItem(index, false);
        // The page's fragment view may not exist until queued main-thread work runs, so the looper
        // is drained before getItem(index).getView() is called.
        ShadowLooper.idleMainLooper();
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
        // A measure and a layout at 1000 by 2000 bind rows into child views, which withText and
        // clickable need in order to find text on screen.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        return rv;
    }

    @Test
    public void loggingIsRefusedWhileLicenceExpiredAndPendingNoteIsSavedOnNewContact() {
        // the conversation types come from the stand-in server
        TestServer.pointApiHelper();
        // Both values are random on each run, so stored settings from earlier runs never match
        // these.
        TestSupport.settings(UUID.randomUUID().toString().substring(0, 14), "conv-" + UUID.randomUUID());
        App.getInstance().syncHelper.startSync();
        // Polls until sync has stored at least one conversation type and the syncing flag is
        // clear, so the chat screen opens with types in place.
        TestSupport.waitFor(() -> db.conversationType.getAll().size() > 0 && !SyncHelper.isSyncing());
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class,
                ContactDetailActivity.createIntent(RuntimeEnvironment.getApplication(), anna)).setup().get();
        shadowOf(detail).clickMenuItem(R.id.action_chat);
        ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        ConversationActivity a = c.get();
        ((TextView) a.findViewById(R.id.notesET)).setText("Called about the offer");
        a.findViewById(R.id.sendButton).performClick();
        // With the licence expired, pressing send only shows a toast and stores nothing.
        assertEquals(a.getString(R.string.your_licence_has_been_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(4, db.conversation.getAll().size());

        // Switching the open screen to Bert saves the unsent note under Anna, the contact it was
        // typed for, and then clears the field.
        c.newIntent(ConversationActivity.newIntent(a, bert));
        List<ConversationModel> saved = db.conversation.getAll();
        // 4 existing rows plus the saved note gives 5, and the note is the last row returned.
        assertEquals(5, saved.size());
        assertEquals("Called about the offer", saved.get(4).getText());
        assertEquals(anna.getId(), saved.get(4).getContactId());
        assertEquals("", ((TextView) a.findViewById(R.id.notesET)).getText().toString());

        ConverationListActivity list = openList();
        apply(list, 0, R.id.checkbox_phone);
        // With only the phone box checked, the expected count of 2 is Anna's seeded call plus the
        // note just saved for her.
        assertEquals(2, tab(list, 0).getAdapter().getItemCount());
    }

    @Test
    public void pendingNoteWithoutContactDoesNotCrashOnNewContact() {
        // Opens the chat screen with a null contact to cover a note that belongs to no one.
        ActivityController<ConversationActivity> c = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), null)).setup();
        ConversationActivity a = c.get();
        ((TextView) a.findViewById(R.id.notesET)).setText("Called about the offer");
        // With no contact to attach it to, the pending note is dropped: the row count stays at 4
        // and the field is still cleared.
        c.newIntent(ConversationActivity.newIntent(a, bert));
        assertEquals(4, db.conversation.getAll().size());
        assertEquals("", ((TextView) a.findViewById(R.id.notesET)).getText().toString());
    }

    private ConverationListActivity openList() {
        return Robolectric.buildActivity(ConverationListActivity.class).setup().get();
    }

    /**
     * Sets the list filter: all six type boxes are unchecked first so no earlier choice carries
     * over, then only the given boxes are checked, and the team spinner is set to the given
     * position.
     */
    private static void apply(ConverationListActivity list, int team, int... checked) {
        for (int box : new int[]{R.id.checkbox_phone, R.id.checkbox_sms, R.id.checkbox_email, R.id.checkbox_visit,
                R.id.checkbox_appoint, R.id.checkbox_sale}) {
            ((CheckBox) list.findViewById(box)).setChecked(false);
        }
        for (int box : checked) {
            ((CheckBox) list.findViewById(box)).setChecked(true);
        }
        ((Spinner) list.findViewById(R.id.team_spinner)).setSelection(team);
        // The looper is drained so the spinner selection is handled before the apply button reads
        // it.
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.btn_apply).performClick();
    }

    @Test
    public void recreatedListSearchesTheShownTabs() {
        ActivityController<ConverationListActivity> c = Robolectric.buildActivity(ConverationListActivity.class).setup();
        // Recreating the activity checks that the search reaches the tabs shown after recreation,
        // not the fragments from before it.
        c.recreate();
        SearchView search = (SearchView) shadowOf(c.get()).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The query is matched without regard to case: "CALL" finds "Phone call" in the first tab
        // and nothing in the second tab, which holds only the visit.
        search.setQuery("CALL", false);
        assertEquals(1, tab(c.get(), 0).getAdapter().getItemCount());
        assertEquals(0, tab(c.get(), 1).getAdapter().getItemCount());
    }

    @Test
    public void listShowsTwoTabsWithSearchAndFilterByTypeAndTeam() {
        ConverationListActivity list = openList();
        assertEquals(2, tab(list, 0).getAdapter().getItemCount());
        assertEquals(1, tab(list, 1).getAdapter().getItemCount());

        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Passing false sets the text without submitting, so the list filters as the text changes.
        search.setQuery("CALL", false);
        assertEquals(1, tab(list, 0).getAdapter().getItemCount());
        assertEquals(0, tab(list, 1).getAdapter().getItemCount());

        // Filtering on phone at team position 0 leaves only Anna's call, and it must be bound as a
        // visible row with that text.
        apply(list, 0, R.id.checkbox_phone);
        RecyclerView with = tab(list, 0);
        assertEquals(1, with.getAdapter().getItemCount());
        assertEquals("Phone call", ((TextView) withText(with, "Phone call")).getText().toString());
        // Team position 1 with no type box checked expects one row in each tab, matching the one
        // seeded TA conversation in each.
        apply(list, 1);
        assertEquals(1, tab(list, 0).getAdapter().getItemCount());
        assertEquals(1, tab(list, 1).getAdapter().getItemCount());
    }

    @Test
    public void filterWithNothingChosenShowsAllAndDeletedUnassignedStayHidden() {
        ConverationListActivity list = openList();
        // With no type box checked and team position 0, nothing is filtered out and the counts
        // match the unfiltered list.
        apply(list, 0);
        assertEquals(2, tab(list, 0).getAdapter().getItemCount());
        assertEquals(1, tab(list, 1).getAdapter().getItemCount());
        // Two unassigned rows exist, but the deleted note is left out, so only the visit is
        // returned.
        assertEquals(1, db.conversation.getNotAssigedToCustomer().size());
    }

    @Test
    public void editOpenContactAndDeleteConversation() {
        ConverationListActivity list = openList();
        RecyclerView with = tab(list, 0);
        // A tap on a contact conversation opens the edit screen, whose intent is taken from the
        // list and used to build that screen.
        clickable(withText(with, "Phone call")).performClick();
        ConversationEditActivity edit = Robolectric.buildActivity(ConversationEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        ((TextView) edit.findViewById(R.id.content_edit_text)).setText("Phone call, offer sent");
        ((Spinner) edit.findViewById(R.id.team_spinner)).setSelection(0);
        // Saving must finish the screen. In this screen, spinner position 0 is expected to store
        // the shortcut TA.
        shadowOf(edit).clickMenuItem(R.id.ic_update);
        assertTrue(edit.isFinishing());
        ConversationModel saved = db.conversation.getByContactIdOrContactUuid(anna.getId(), anna.getUuid()).get(0);
        assertEquals("Phone call, offer sent", saved.getText());
        assertEquals("TA", saved.getTeamShortcut());

        // A new edit screen is built from the saved model, so the customer row can be checked on
        // the stored data.
        edit = Robolectric.buildActivity(ConversationEditActivity.class, ConversationEditActivity.newIntent(list, saved)).setup().get();
        edit.findViewById(R.id.layout_customer).performClick();
        Intent contact = shadowOf(edit).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), contact.getComponent().getClassName());
        // The contact screen gets the contact through the RECORD_ID long extra, and -1 would mean
        // the extra is missing.
        assertEquals(anna.getId(), contact.getLongExtra("RECORD_ID", -1));

        // The delete control is found by its label text and not by id, and a positive answer in
        // the confirmation dialog performs the deletion.
        withText(edit.getWindow().getDecorView(), edit.getString(R.string.delete)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(edit.isFinishing());
        // The list already open is expected to drop the deleted call, leaving only Bert's email.
        assertEquals(1, tab(list, 0).getAdapter().getItemCount());
    }

    @Test
    public void unassignedConversationIsAssignedThroughContactPicker() {
        ConverationListActivity list = openList();
        // A tap on an unassigned conversation starts the contact picker, not the edit screen, with
        // the isSetBack flag set so that the picker hands its choice back.
        clickable(withText(tab(list, 1), "Met at the fair")).performClick();
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertTrue(pick.getBooleanExtra("isSetBack", false));
        ContactSelectionActivity selection = Robolectric.buildActivity(ContactSelectionActivity.class, pick).setup().get();
        RecyclerView contacts = selection.findViewById(R.id.recyclerView);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 2000);
        clickable(withText(contacts, "Bert")).performClick();
        assertTrue(selection.isFinishing());
        // Robolectric does not route the picker's result by itself, so the result intent is
        // delivered to the list by hand.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(selection).getResultIntent());

        // With the result in hand, the list opens the edit screen for the visit, and saving it
        // stores the link to Bert.
        ConversationEditActivity edit = Robolectric.buildActivity(ConversationEditActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        shadowOf(edit).clickMenuItem(R.id.ic_update);
        assertTrue(db.conversation.getNotAssigedToCustomer().isEmpty());
        // Bert now has his email and the visit, the second tab is empty, and the first tab holds 3
        // rows.
        assertEquals(2, db.conversation.getByContactIdOrContactUuid(bert.getId(), bert.getUuid()).size());
        assertEquals(0, tab(list, 1).getAdapter().getItemCount());
        assertEquals(3, tab(list, 0).getAdapter().getItemCount());
    }
}
