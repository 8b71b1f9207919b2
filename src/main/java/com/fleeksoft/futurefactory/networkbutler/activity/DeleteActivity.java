/*
 * Lists every contact in a multi-choice ListView and, after a yes/no confirmation, soft-deletes
 * each checked contact together with its tasks. A task belongs to a contact when its contact id
 * matches, or when both carry the same non-empty UUID. ShowData builds the rows in the same order
 * as contactList, and delete_confirm relies on that order to turn a checked row position into a
 * contact. When deletion finishes, the activity closes.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteActivity extends AppCompatActivity {
    ArrayAdapter<String> adapter;
    private DBManager dbManager;
    private ListView listView;
    Button Delete;
    /**
     * The activity itself, kept as a Context for the dialog builder inside the click lambda.
     */
    final Context context = this;
    private List<ContactModel> contactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);
        setupToolbar();
        dbManager = App.getDBManager();
        listView = (ListView) findViewById(R.id.list_view);
        ShowData();


        Delete = (Button) findViewById(R.id.delete);
        Delete.setOnClickListener(v -> {
            // With nothing checked, only a warning toast is shown and no dialog opens.
            if (listView.getCheckedItemCount() == 0)
                UiUtil.showToast(DeleteActivity.this, "warning", getString(R.string.select_contact_to_delete), Toast.LENGTH_SHORT);
            else {
                // The dialog is not cancelable, so back or an outside tap cannot close it; the
                // user has to choose Yes or No.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                        context);

                alertDialogBuilder.setTitle(R.string.delete_confirmation);

                // set dialog message
                alertDialogBuilder
                        .setMessage(R.string.click_yes_to_confirm)
                        .setCancelable(false)
                        .setPositiveButton(R.string.yes,
                                (dialog, id) -> delete_confirm())
                        .setNegativeButton(R.string.no,
                                (dialog, id) -> dialog.cancel());

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();
            }
        });
    }

    public void delete_confirm() {
        // Holds true for checked row indices. Each adapter index is checked in turn and used
        // directly as an index into contactList.
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < listView.getAdapter().getCount(); ++i) {
            if (checked.get(i)) {
                ContactModel contactModel = contactList.get(i);
                if (contactModel != null) {
                    // Contacts are flagged with the value 1 and tasks with true; neither row is
                    // removed from its table here.
                    App.getDBManager().contact.setDeleteStatus(contactModel.getId(), 1);
                    // Every task is read again for each checked contact, so the work grows with
                    // the number of checked contacts times the number of tasks.
                    for (TaskModel taskModel : App.getDBManager().task.getAll()) {
                        // The non-empty check means a contact with an empty UUID never matches
                        // tasks whose UUID is also empty; for such a contact only the id
                        // comparison links tasks.
                        if (taskModel.getContactId() == contactModel.getId() || (TextUtils.equals(taskModel.getContactUuid(), contactModel.getUuid()) && !contactModel.getUuid().isEmpty())) {
                            App.getDBManager().task.setDeleteStatus(taskModel.getId(), true);
                        }
                    }
                }
            }
        }
        // Closes the screen once all checked rows are processed, with no success message.
        finish();
    }

    public void ShowData() {

        contactList = dbManager.contact.getAll();
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

        for (ContactModel contactModel : contactList) {
            Map<String, String> datum = new HashMap<String, String>(2);
            String title = contactModel.getName() + ", " + contactModel.getGivenName();
            // Keeps at most the first 40 characters of the notes. For example, 100 characters of
            // notes become characters 0 to 39, while 12 characters are kept whole.
            String summary = contactModel.getNotes().substring(0, (contactModel.getNotes().length() > 40 ? 40 : contactModel.getNotes().length()));
            // The second line joins phone, email, street, postal code, place, interest and the
            // trimmed notes with commas, in that order.
            summary = contactModel.getPhone() + "," + contactModel.getEmail() + "," + contactModel.getStreet() + "," + contactModel.getPostalCode() + "," + contactModel.getPlace() + "," + contactModel.getInterest() + "," + summary;
            datum.put("line1", title);
            datum.put("line2", summary);
            data.add(datum);
        }

        // Keys line1 and line2 map to text1 and text2. The activated layout highlights the rows
        // that are checked in multiple-choice mode.
        SimpleAdapter adapter = new SimpleAdapter(this, data,
                android.R.layout.simple_list_item_activated_2,
                new String[]{"line1", "line2"},
                new int[]{android.R.id.text1, android.R.id.text2});
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
    }

    void setupToolbar() {
        // Assumes the activity theme supplies an action bar; otherwise getSupportActionBar returns
        // null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return true;
    }
}
