/*
 * Robolectric tests for the two category list screens, task categories and customer categories,
 * which behave the same way. Both use listSearchAddRenameDelete against the two categories
 * inserted in setUp. Each step drives the real UI: the SearchView in the options menu, the
 * floating add button, row clicks that open edit dialogs, and AlertDialog buttons. After each step
 * the adapter's item count or the database titles are checked. The suppliers taskTitles and
 * customerTitles read the titles back from the database, so the shared routine can check either
 * table.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.activity.CustomerCategoryListActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.TaskCategoryListActivity;
import com.fleeksoft.futurefactory.networkbutler.adapter.CustomerCategoryListAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.TaskCategoryListAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.clickable;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.find;
import static com.fleeksoft.futurefactory.networkbutler.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private DBManager db;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        db = App.getDBManager();
        for (String title : new String[]{"Friends", "Clients"}) {
            TaskCategoryModel t = new TaskCategoryModel();
            t.setTitle(title);
            // A UUID is generated before each insert for both category kinds.
            t.generateUuid();
            db.taskCategory.insert(t);
            CustomerCategoryModel c = new CustomerCategoryModel();
            c.setTitle(title);
            c.generateUuid();
            db.customerCategory.insert(c);
        }
    }

    private List<String> taskTitles() {
        List<String> titles = new ArrayList<>();
        for (TaskCategoryModel m : db.taskCategory.getAll()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    private List<String> customerTitles() {
        List<String> titles = new ArrayList<>();
        for (CustomerCategoryModel m : db.customerCategory.getAll()) {
            titles.add(m.getTitle());
        }
        return titles;
    }

    private static void clickRow(RecyclerView list, String title) {
        // A RecyclerView creates its row views only during layout, so it is measured and laid out
        // at 1000x2000 before a row can be found by its text.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        clickable(withText(list, title)).performClick();
    }

    private static AlertDialog press(int button, String title) {
        // The newest dialog is the one the last click opened. Passing a null title leaves its text
        // field untouched, which is needed for dialogs that have none.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (title != null) {
            ((EditText) dialog.findViewById(R.id.edit_title)).setText(title);
        }
        dialog.getButton(button).performClick();
        // Idling lets any work posted by the button, such as the list refresh or a follow-up
        // dialog, finish before the caller checks results.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void listSearchAddRenameDelete(Activity a, Supplier<List<String>> titles, int added) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        SearchView search = (SearchView) shadowOf(a).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "CLI" matches only "Clients", so the filter ignores case and matches part of the title.
        search.setQuery("CLI", false);
        assertEquals(1, list.getAdapter().getItemCount());

        find(a.getWindow().getDecorView(), v -> v instanceof FloatingActionButton).performClick();
        press(DialogInterface.BUTTON_POSITIVE, "Partners");
        // The added parameter selects the string resource for the toast that differs between the
        // two screens.
        assertEquals(a.getString(added), ShadowToast.getTextOfLatestToast());
        search.setQuery("", false);
        // Clearing the query must show the new "Partners" too, so the filter's source list
        // includes items added while a query was active.
        assertEquals(3, list.getAdapter().getItemCount());
        clickRow(list, "Partners");
        press(DialogInterface.BUTTON_POSITIVE, "Partner firms");
        clickRow(list, "Clients");
        press(DialogInterface.BUTTON_POSITIVE, "Customers");
        clickRow(list, "Friends");
        // On the Friends dialog the negative button opens another dialog, and its positive button
        // completes the removal. The title check that follows shows that "Friends" is gone.
        press(DialogInterface.BUTTON_NEGATIVE, null);
        press(DialogInterface.BUTTON_POSITIVE, null);
        // Titles are compared in the order getAll() returns them.
        assertEquals(Arrays.asList("Customers", "Partner firms"), titles.get());
        search.setQuery("FRIENDS", false);
        // Searching for the deleted "Friends" and then clearing must still give two rows, so the
        // deleted item is no longer in the filter's source list.
        search.setQuery("", false);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void taskCategoriesListSearchAddRenameDelete() {
        Activity a = Robolectric.buildActivity(TaskCategoryListActivity.class).setup().get();
        TaskCategoryListAdapter adapter = (TaskCategoryListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // Calling filter directly and then clearing it must bring back both rows before the UI
        // search is used.
        adapter.filter("friends");
        adapter.filter("");
        assertEquals(2, adapter.getItemCount());
        listSearchAddRenameDelete(a, this::taskTitles, R.string.new_task_category_added);
    }

    @Test
    public void customerCategoriesListSearchAddRenameDelete() {
        Activity a = Robolectric.buildActivity(CustomerCategoryListActivity.class).setup().get();
        CustomerCategoryListAdapter adapter = (CustomerCategoryListAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        adapter.filter("friends");
        adapter.filter("");
        assertEquals(2, adapter.getItemCount());
        listSearchAddRenameDelete(a, this::customerTitles, R.string.new_customer_category_added);
    }

    @Test
    public void categoryWithEmptyTitleIsNotAdded() {
        for (Activity a : new Activity[]{Robolectric.buildActivity(TaskCategoryListActivity.class).setup().get(),
                Robolectric.buildActivity(CustomerCategoryListActivity.class).setup().get()}) {
            find(a.getWindow().getDecorView(), v -> v instanceof FloatingActionButton).performClick();
            // An empty title must be refused with a toast on both screens, and the database still
            // has only the two seeded titles afterwards.
            press(DialogInterface.BUTTON_POSITIVE, "");
            assertEquals(a.getString(R.string.enter_title_and_content), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(2, taskTitles().size());
        assertEquals(2, customerTitles().size());
    }
}
