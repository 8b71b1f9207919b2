/*
 * Robolectric tests for checklists and their entries: CheckListActivity manages checklists, each
 * tied to a team by its shortcut, and CheckListEntryActivity manages entries with a day count for
 * one checklist. The tests go through the real dialogs by typing into their fields and pressing
 * their save and delete buttons. They check results both in the adapter's item count and through
 * App.getDBManager(). Activities are often rebuilt after changes so that the next screen loads
 * from the database instead of the current adapter state. setUp adds the teams Sales (S1) and
 * Service (S2) that the dialogs look up by name.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.activity.CheckListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.CheckListEntryActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.CheckListAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.CheckListEntryAdapter;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckListTest {

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        team("Sales", "S1");
        team("Service", "S2");
    }

    private static void team(String name, String shortcut) {
        TeamModel t = new TeamModel();
        t.setName(name);
        t.setShortcut(shortcut);
        App.getDBManager().team.insert(t);
    }

    @Test
    public void checklistsAddSearchEditDelete() {
        Activity a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        add(a, "Onboarding", "Sales", null);
        add(a, "Complaint", "Service", null);
        assertEquals("Checklist added", ShadowToast.getTextOfLatestToast());
        List<CheckListModel> lists = App.getDBManager().checkList.getAll();
        assertEquals(2, lists.size());
        // getAll() lists the Complaint checklist first, and its team shortcut S2 is stored on the
        // checklist itself.
        assertEquals("S2", lists.get(0).getTeamShortcut());
        // The Service team is deleted while its checklist still refers to S2, to see how the list
        // and the edit dialog handle a shortcut with no team.
        App.getDBManager().team.deleteById(App.getDBManager().team.getByTeamShortcut("S2").getId());

        a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        ((CheckListAdapter) list.getAdapter()).filter("s2");
        ((CheckListAdapter) list.getAdapter()).filter("");
        // Both checklists are still listed after the team was removed, and clearing a filter
        // restores the full list.
        assertEquals(2, list.getAdapter().getItemCount());
        search(a, "s2");
        // "s2" matches the stored shortcut S2, so search also looks at the team shortcut, ignoring
        // case.
        assertEquals(1, list.getAdapter().getItemCount());
        search(a, "");
        AlertDialog d = row(list, 0);
        // The team field is empty because S2 no longer names a team. Typing "Sales" then stores
        // S1.
        assertEquals("", ((EditText) d.findViewById(R.id.spinner_team_selection)).getText().toString());
        ((EditText) d.findViewById(R.id.title_edit_text)).setText("Complaint B");
        ((EditText) d.findViewById(R.id.spinner_team_selection)).setText("Sales");
        d.findViewById(R.id.button_save_keyword).performClick();
        // Row 0 is the same checklist as the first row of getAll(), so its id is used to read back
        // the edit.
        CheckListModel edited = App.getDBManager().checkList.getById(lists.get(0).getId());
        assertEquals("Complaint B", edited.getTitle());
        assertEquals("S1", edited.getTeamShortcut());

        row(list, 1).findViewById(R.id.button_delete_keyword).performClick();
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, App.getDBManager().checkList.getAll().size());
        // Deleting updates the visible list and the filter source alike: after the search round
        // trip below, one row remains.
        assertEquals(1, list.getAdapter().getItemCount());
        search(a, "s2");
        search(a, "");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void entriesAddSearchEditDelete() {
        Activity a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        add(a, "Onboarding", "Sales", null);
        // The activity is rebuilt so its list holds the new checklist row before the row's entries
        // button is clicked.
        a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        row(a.findViewById(R.id.recyclerView), 0).findViewById(R.id.button_check_list_entries).performClick();
        // The intent started by the entries button is reused to open the entry screen twice, each
        // time for the same checklist.
        Intent next = shadowOf(a).getNextStartedActivity();

        Activity e = Robolectric.buildActivity(CheckListEntryActivity.class, next).setup().get();
        // Entry dialogs have no team field, so null is passed for team. The days text is parsed
        // into the stored day count.
        add(e, "Welcome call", null, "2");
        add(e, "Send brochure", null, "7");
        long listId = App.getDBManager().checkList.getAll().get(0).getId();
        List<CheckListEntryModel> entries = App.getDBManager().checkListentry.getByCheckListid(listId);
        assertEquals(2, entries.size());

        e = Robolectric.buildActivity(CheckListEntryActivity.class, next).setup().get();
        RecyclerView list = e.findViewById(R.id.recyclerView);
        ((CheckListEntryAdapter) list.getAdapter()).filter("brochure");
        ((CheckListEntryAdapter) list.getAdapter()).filter("");
        assertEquals(2, list.getAdapter().getItemCount());
        search(e, "brochure");
        assertEquals(1, list.getAdapter().getItemCount());
        AlertDialog d = row(list, 0);
        ((EditText) d.findViewById(R.id.days_edit_text)).setText("14");
        d.findViewById(R.id.button_save_keyword).performClick();
        // entries.get(1) is "Send brochure", the only row left after the search, so editing row 0
        // changed its days from 7 to 14.
        assertEquals(14, App.getDBManager().checkListentry.getById(entries.get(1).getId()).getDays());
        search(e, "");
        row(list, 0).findViewById(R.id.button_delete_keyword).performClick();
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, App.getDBManager().checkListentry.getByCheckListid(listId).size());
        search(e, "brochure");
        search(e, "");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void entryWithoutTitleOrTeamIsRefused() {
        Activity a = Robolectric.buildActivity(CheckListActivity.class).setup().get();
        // "Nobody" matches no team, so the save is refused with "Select team" before the title is
        // checked.
        add(a, "Onboarding", "Nobody", null);
        assertEquals("Select team", ShadowToast.getTextOfLatestToast());
        add(a, "", "Sales", null);
        assertEquals("Please enter a title and content", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getDBManager().checkList.getAll().isEmpty());

        CheckListModel cl = new CheckListModel();
        cl.setTitle("Local");
        // The checklist is inserted directly and given the returned id, which
        // CheckListEntryActivity.newIntent passes on to the entry screen.
        cl.setId(App.getDBManager().checkList.insert(cl));
        Activity e = Robolectric.buildActivity(CheckListEntryActivity.class, CheckListEntryActivity.newIntent(a, cl)).setup().get();
        add(e, "", null, "3");
        assertEquals("Please enter a title and content", ShadowToast.getTextOfLatestToast());
        // An entry with an empty day count is not stored either; the next line checks that no
        // entry exists for this checklist.
        add(e, "Call", null, "");
        assertTrue(App.getDBManager().checkListentry.getByCheckListid(cl.getId()).isEmpty());
        // With no entries the empty-list layout is shown.
        assertEquals(View.VISIBLE, e.findViewById(R.id.emptyListLayout).getVisibility());
    }

    private static void add(Activity a, String title, String team, String days) {
        // The add button is looked up inside R.id.root, and a new dialog opens for each call.
        find(a.findViewById(R.id.root), v -> v instanceof FloatingActionButton).performClick();
        AlertDialog d = latest();
        ((EditText) d.findViewById(R.id.title_edit_text)).setText(title);
        // Null skips a field the dialog may not have: team on the entry screen, days on the
        // checklist screen.
        if (team != null) {
            ((EditText) d.findViewById(R.id.spinner_team_selection)).setText(team);
        }
        if (days != null) {
            ((EditText) d.findViewById(R.id.days_edit_text)).setText(days);
        }
        d.findViewById(R.id.button_save_keyword).performClick();
        // Idling runs work posted by the save, such as the toast and list refresh, before the
        // caller checks results.
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog row(RecyclerView list, int row) {
        // Rows only exist after layout, and getChildAt counts laid-out child views, which here
        // match adapter positions because all rows fit in 2000 pixels.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // A row click opens an edit dialog, and that newest dialog is returned.
        list.getChildAt(row).performClick();
        return latest();
    }

    private static void search(Activity a, String q) {
        ((SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery(q, false);
    }

    private static void click(AlertDialog d, int button) {
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
