/*
 * Robolectric tests for the goal and idea list screens: adding through the floating button's
 * dialog, filtering through the adapter and the search view, editing and deleting through row
 * dialogs. The helpers add, edit, search and click each act as the user would and drain the main
 * looper, so toasts and list refreshes have happened before the asserts read them. Each test
 * rebuilds the activity after adding, so the list it checks is loaded from the database again.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.activity.GoalListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.IdeaListActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.GoalListAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.IdeaListAdapter;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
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
public class GoalIdeaTest {
    @Before
    public void setUp() {
        // Starts every test from an empty database, so counts begin at zero.
        TestSupport.freshProcess();
    }

    @Test
    public void goalsAddSearchEditDelete() {
        Activity a = Robolectric.buildActivity(GoalListActivity.class).setup().get();
        add(a, "Call leads", "ten a day");
        add(a, "Plan", "weekly review");
        assertEquals("New goal added", ShadowToast.getTextOfLatestToast());
        List<GoalModel> goals = App.getDBManager().goal.getAll();
        assertEquals(2, goals.size());
        // A goal created through the dialog is expected to be stored with type 1.
        assertEquals(1, goals.get(0).getType());

        a = Robolectric.buildActivity(GoalListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        ((GoalListAdapter) list.getAdapter()).filter("weekly");
        ((GoalListAdapter) list.getAdapter()).filter("");
        assertEquals(2, list.getAdapter().getItemCount());
        // The search view matches without regard to case: "WEEKLY" finds the content "weekly
        // review".
        search(a, "WEEKLY");
        assertEquals(1, list.getAdapter().getItemCount());
        search(a, "");
        edit(list, 0, "Call more leads", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Goal updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Call more leads", App.getDBManager().goal.getAll().get(0).getTitle());

        // The edit dialog's negative button opens a second dialog, and confirming it there deletes
        // the goal in row 1.
        edit(list, 1, null, AlertDialog.BUTTON_NEGATIVE);
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals("Goal deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.getDBManager().goal.getAll().size());
        assertEquals(1, list.getAdapter().getItemCount());
        // After the delete, a search and a clear must still show one row, so the filter's full
        // list no longer holds the deleted goal.
        search(a, "WEEKLY");
        search(a, "");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void ideasAddSearchEditDelete() {
        Activity a = Robolectric.buildActivity(IdeaListActivity.class).setup().get();
        add(a, "Podcast", "about sales");
        add(a, "Flyer", "for the fair");
        List<IdeaModel> ideas = App.getDBManager().idea.getAll();
        assertEquals(2, ideas.size());

        a = Robolectric.buildActivity(IdeaListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        ((IdeaListAdapter) list.getAdapter()).filter("fair");
        ((IdeaListAdapter) list.getAdapter()).filter("");
        assertEquals(2, list.getAdapter().getItemCount());
        // The search also looks at content: "fair" matches only "for the fair".
        search(a, "fair");
        assertEquals(1, list.getAdapter().getItemCount());
        search(a, "");
        edit(list, 0, "Flyer A5", AlertDialog.BUTTON_POSITIVE);
        // Row 0 of the list and the first result of getAll are expected to be the same idea.
        assertEquals("Flyer A5", App.getDBManager().idea.getAll().get(0).getTitle());

        edit(list, 1, null, AlertDialog.BUTTON_NEGATIVE);
        click(latest(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, App.getDBManager().idea.getAll().size());
        search(a, "fair");
        search(a, "");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyTitleIsRefused() {
        Activity a = Robolectric.buildActivity(GoalListActivity.class).setup().get();
        add(a, "", "no title");
        assertEquals("Please enter a title and content", ShadowToast.getTextOfLatestToast());
        assertTrue(App.getDBManager().goal.getAll().isEmpty());
        // With nothing stored, the screen shows its empty-list layout.
        assertEquals(View.VISIBLE, a.findViewById(R.id.emptyListLayout).getVisibility());
    }

    private static void add(Activity a, String title, String content) {
        // The floating button is found by its type under the root view, not by an id.
        find(a.findViewById(R.id.root), v -> v instanceof FloatingActionButton).performClick();
        AlertDialog d = latest();
        ((EditText) d.findViewById(R.id.edit_title)).setText(title);
        ((EditText) d.findViewById(R.id.edit_content)).setText(content);
        click(d, DialogInterface.BUTTON_POSITIVE);
    }

    private static void edit(RecyclerView list, int row, String title, int button) {
        // Child views exist only after a measure and a layout, and getChildAt(row) needs them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(row).performClick();
        AlertDialog d = latest();
        // A null title leaves the dialog's fields as they are, so only the button is pressed.
        if (title != null) {
            ((EditText) d.findViewById(R.id.edit_title)).setText(title);
        }
        click(d, button);
    }

    private static void search(Activity a, String q) {
        ((SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery(q, false);
    }

    private static void click(AlertDialog d, int button) {
        // The looper is drained after the click so that toasts, database writes and list refreshes
        // queued on the main thread are done before the next assert.
        d.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
