/*
 * Tests the journal screens under Robolectric by driving real views and checking both database
 * rows and adapter counts. setUp resets process state and stores the morning and evening topics as
 * newline-separated preference text before the list activity is built. The list starts
 * NewJournalActivity for result, so open() only peeks at that intent and leaves it queued. A test
 * can then take the intent later and hand RESULT_OK back to the list with receiveResult, which is
 * what makes the list reload.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.activity.JournalEntryListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.JournalListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.NewJournalActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JournalTest {
    /**
     * Built in setUp and rebuilt in searchFilterClearAndOpenRow once its seed rows exist; open()
     * reads its floating action button and started intents.
     */
    private JournalListActivity list;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        // Two lines give the morning journal two topic rows and one line gives the evening journal
        // one, as the first two tests assert.
        PreferencesHelper.setJournalMorningTopics("Grateful for\nPlan for today");
        PreferencesHelper.setJournalEveningTopics("Learned today");
        list = Robolectric.buildActivity(JournalListActivity.class).setup().get();
    }

    @Test
    public void writeMorningJournalReloadsList() {
        // Position 0 in the type dialog is the morning journal; open() checks this through the
        // "morning" extra.
        NewJournalActivity n = open(0);
        ViewGroup topics = n.findViewById(R.id.layout_question_holder);
        assertEquals(2, topics.getChildCount());
        ((EditText) n.findViewById(R.id.edit_moto)).setText("Carpe diem");
        // The fourth happiness control is stored as happiness 4.
        n.findViewById(R.id.layout_happiness4).performClick();
        // Only the first topic is answered, and just that answered topic becomes an entry row.
        answer(topics, 0, "Sunshine");
        n.findViewById(R.id.button_save_journal).performClick();

        assertTrue(n.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(n).getResultCode());
        JournalModel j = App.getDBManager().journal.getAll().get(0);
        // Morning journals are stored with type 1 and evening journals with type 2 (see
        // eveningJournalNeedsHappiness).
        assertEquals(1, j.getJournalType());
        assertEquals(4, j.getHappiness());
        assertEquals("Carpe diem", j.getMoto());
        List<JournalEntryModel> entries = App.getDBManager().journalEntry.getByJournalId(j.getId());
        assertEquals(1, entries.size());
        assertEquals("Grateful for", entries.get(0).getQuestion());

        // Still queued because open() only peeked; returning RESULT_OK here is what makes the list
        // show the saved journal.
        Intent started = shadowOf(list).getNextStartedActivityForResult().intent;
        shadowOf(list).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void eveningJournalNeedsHappiness() {
        NewJournalActivity n = open(1);
        ViewGroup topics = n.findViewById(R.id.layout_question_holder);
        assertEquals(1, topics.getChildCount());
        answer(topics, 0, "Patience");
        n.findViewById(R.id.button_save_journal).performClick();
        // Saving without a happiness choice is refused with a toast: the activity stays open and
        // nothing is written.
        assertEquals("Select happiness", ShadowToast.getTextOfLatestToast());
        assertFalse(n.isFinishing());
        assertTrue(App.getDBManager().journal.getAll().isEmpty());

        // The same activity can save once a happiness value is picked, with no reopening needed.
        n.findViewById(R.id.layout_happiness1).performClick();
        n.findViewById(R.id.button_save_journal).performClick();
        assertEquals(2, App.getDBManager().journal.getAll().get(0).getJournalType());
    }

    @Test
    public void searchFilterClearAndOpenRow() {
        // Two journals share the question "Grateful for", so the filter below keeps two of the
        // three.
        journal("Calm", "Grateful for", "Family");
        journal("Focus", "Grateful for", "Health");
        journal("Busy", "Learned today", "Delegation");
        // The list built in setUp was created before these rows existed, so it is built again.
        list = Robolectric.buildActivity(JournalListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertEquals(3, rv.getAdapter().getItemCount());

        SearchView search = (SearchView) shadowOf(list).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The lowercase query matches the answer "Health", so search covers answers regardless of
        // case.
        search.setQuery("health", false);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The query is cleared so the filter step starts again from all three rows.
        search.setQuery("", false);

        shadowOf(list).clickMenuItem(R.id.action_filter);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, 0, 0);
        // Runs the dialog's posted click handling before the adapter is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Grateful for", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        // The clear action is shown only while a filter is active; clearing it restores all rows
        // and the "Journals" title.
        assertTrue(shadowOf(list).getOptionsMenu().findItem(R.id.action_clear).isVisible());

        shadowOf(list).clickMenuItem(R.id.action_clear);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("Journals", ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());

        // A RecyclerView creates child views only after measure and layout; without this,
        // getChildAt(0) returns null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        Activity entries = Robolectric.buildActivity(JournalEntryListActivity.class, next).setup().get();
        RecyclerView erv = entries.findViewById(R.id.recyclerView);
        assertEquals(1, erv.getAdapter().getItemCount());
        // The first row of the list opens the first journal returned by getAll(), so its moto
        // becomes the entry screen's title.
        JournalModel opened = App.getDBManager().journal.getAll().get(0);
        assertEquals(opened.getMoto(), ((Toolbar) entries.findViewById(R.id.toolbar)).getTitle().toString());
        erv.measure(0, 0);
        erv.layout(0, 0, 1000, 2000);
        assertEquals(App.getDBManager().journalEntry.getByJournalId(opened.getId()).get(0).getAnswer(),
                ((TextView) erv.getChildAt(0).findViewById(R.id.text_answer)).getText().toString());
    }

    /**
     * Stores a journal holding only a moto, then one entry linked to it through the id returned by
     * insert, narrowed to int.
     */
    private static void journal(String moto, String question, String answer) {
        JournalModel j = new JournalModel();
        j.setMoto(moto);
        int id = (int) App.getDBManager().journal.insert(j);
        App.getDBManager().journalEntry.insert(new JournalEntryModel(0, question, answer, id));
    }

    /**
     * Clicks the floating action button, picks item which (0 for morning, 1 for evening) in the
     * type dialog, and builds the started NewJournalActivity.
     */
    private NewJournalActivity open(int which) {
        View root = list.findViewById(R.id.recyclerView).getRootView();
        find(root, v -> v instanceof FloatingActionButton).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getListView().performItemClick(null, which, which);
        // The dialog's item click is handled after posted work runs, so the started intent exists
        // only after idling.
        ShadowLooper.idleMainLooper();
        // Peek rather than get, so writeMorningJournalReloadsList can still take this intent to
        // return a result.
        Intent next = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals(which == 0, next.getBooleanExtra("morning", false));
        return Robolectric.buildActivity(NewJournalActivity.class, next).setup().get();
    }

    /**
     * Each topic row holds its own edit_input field; i is the row's child index in the holder.
     */
    private static void answer(ViewGroup topics, int i, String text) {
        ((TextView) topics.getChildAt(i).findViewById(R.id.edit_input)).setText(text);
    }
}
