/*
 * Creates a TaskModel, hands it to the layout through setTask, and later reads its title from that
 * model. Contact, goal and categories are picked in a dialog, a spinner and a multi-choice dialog,
 * and held in fields or in the category text field. saveTask copies these picks into the model,
 * sets type 1, generates a uuid and inserts it. On success it calls App.scheduleAlarmTasks and
 * closes. A contact passed through newIntent arrives preselected.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddTaskBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates a new local task, optionally for the contact passed in.
 */
public class AddTaskActivity extends AppCompatActivity {

    ActivityAddTaskBinding binding;

    /**
     * Holds a serialized ContactModel; the one-argument newIntent omits it, which leaves
     * selectedContact null.
     */
    private static final String EXTRA_CONTACT = "contact";
    /**
     * Bound to the layout in onCreate; saveTask checks its title and fills the remaining fields
     * before inserting it.
     */
    private TaskModel taskModel;
    private DBManager dbManager;
    /**
     * Null while the spinner's placeholder row is selected.
     */
    private GoalModel selectedGoal;
    private AlertDialog mContactListDialog;
    private ContactModel selectedContact;
    /**
     * Replaced each time the dialog opens; the search listener reads this field, so it always
     * filters the newest adapter.
     */
    private ContactAdapter contactAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddTaskActivity.class);
    }

    public static Intent newIntent(Context context, ContactModel contactModel) {
        Intent intent = new Intent(context, AddTaskActivity.class);
        intent.putExtra(EXTRA_CONTACT, contactModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = App.getDBManager();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_task);

        taskModel = new TaskModel();
        binding.setTask(taskModel);

        // Present only when the activity was started with a contact; the field then shows name and
        // given name, and saveTask links the task to it.
        selectedContact = (ContactModel) getIntent().getSerializableExtra(EXTRA_CONTACT);
        if (selectedContact != null) {
            binding.customerIdSpinner.setText(String.format("%s %s", selectedContact.getName(), selectedContact.getGivenName()));
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setUpGoalSelectionSpinner();
    }

    public void onCustomerSpinnerClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_contact);
        View viewInflated = View.inflate(this, R.layout.searchable_list_dialog_layout, null);

        RecyclerView recyclerView = viewInflated.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<ContactModel> contactModels = dbManager.contact.getAll();
        contactAdapter = new ContactAdapter(contactModels);
        recyclerView.setAdapter(contactAdapter);

        SearchView searchView = viewInflated.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                contactAdapter.filter(newText);
                return false;
            }
        });

        // A pick here replaces any contact that came with the intent.
        contactAdapter.setOnContactInterface(contactModel -> {
            selectedContact = contactModel;
            binding.customerIdSpinner.setText(String.format("%s %s", selectedContact.getName(), selectedContact.getGivenName()));
            mContactListDialog.dismiss();
        });

        builder.setView(viewInflated);
        mContactListDialog = builder.create();
        DialogHelper.setDialogWidthMatchParent(mContactListDialog);
        mContactListDialog.show();
    }

    public void setUpGoalSelectionSpinner() {
        List<GoalModel> goalModels = dbManager.goal.getAll();

        // Slot 0 holds the placeholder, so position p maps to goalModels.get(p - 1).
        String[] goalTitles = new String[goalModels.size() + 1];
        goalTitles[0] = getString(R.string.select_goal);
        for (int i = 0; i < goalModels.size(); i++) {
            goalTitles[i + 1] = goalModels.get(i).getTitle();
        }
        binding.goalIdSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, goalTitles));
        binding.goalIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With goals [A, B], position 2 selects B and position 0 clears the choice.
                selectedGoal = position != 0 ? goalModels.get(position - 1) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public void setUpTaskCategoryList(View view) {
        final List<TaskCategoryModel> taskCategoryModels = dbManager.taskCategory.getAll();
        // Titles already in the field decide which boxes start checked; "Calls;Mail;" splits into
        // [Calls, Mail], because split drops trailing empty strings.
        List<String> existingTitles = Arrays.asList(binding.categoryEditText.getText().toString().split(";"));

        String[] taskCategoryTitles = new String[taskCategoryModels.size()];
        boolean[] checkedTitles = new boolean[taskCategoryModels.size()];
        // Starts with the pre-checked titles; each check appends a title and each uncheck removes
        // it.
        List<String> selectedTitles = new ArrayList<>();

        for (int i = 0; i < taskCategoryModels.size(); i++) {
            taskCategoryTitles[i] = taskCategoryModels.get(i).getTitle();
            if (existingTitles.contains(taskCategoryTitles[i])) {
                checkedTitles[i] = true;
                selectedTitles.add(taskCategoryTitles[i]);
            }
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.select_task_category)
                .setMultiChoiceItems(taskCategoryTitles, checkedTitles, (dialog, which, isChecked) -> {
                    if (isChecked) {
                        selectedTitles.add(taskCategoryTitles[which]);
                    } else {
                        // remove(Object) takes out only the first equal title.
                        selectedTitles.remove(taskCategoryTitles[which]);
                    }
                })
                .setPositiveButton("OK", (dialog, which) -> {
                    // Each title is followed by ';', so [Calls, Mail] becomes "Calls;Mail;";
                    // Cancel leaves the field as it was.
                    String select_title = "";
                    for (int i = 0; i < selectedTitles.size(); i++) {
                        select_title = select_title.concat(String.format("%s;", selectedTitles.get(i)));
                    }
                    binding.categoryEditText.setText(select_title);
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_task_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.ic_save:
                saveTask();
                break;
        }
        return true;
    }

    private void saveTask() {
        // A title is required, and nothing is stored without one.
        if (TextUtils.isEmpty(taskModel.getTitle())) {
            binding.titleEditText.setError(getString(R.string.enter_title_and_content));
            return;
        }
        // Only the first category title is stored, as TaskEditActivity does.
        String categoryText = Arrays.asList(binding.categoryEditText.getText().toString().split("\\s*;\\s*")).get(0);
        taskModel.setCategory(categoryText);
        taskModel.setCategoryUuid(dbManager.taskCategory.getUuidByTitle(categoryText));

        // The task keeps both the contact's id and its uuid.
        if (selectedContact != null) {
            taskModel.setContactId(selectedContact.getId());
            taskModel.setContactUuid(selectedContact.getUuid());
        }
        if (selectedGoal != null) {
            // The goal's record id is text; if it does not parse, the numeric goal id stays unset
            // and only the uuid links the goal.
            try {
                taskModel.setGoalId(Long.parseLong(selectedGoal.getRecordId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            taskModel.setGoalUuid(selectedGoal.getUuid());
        }
        taskModel.setType(1);
        // Every save attempt generates a uuid again before inserting.
        taskModel.generateUuid();

        // On failure the screen stays open with the entered values, so the user can try again.
        if (dbManager.task.insert(taskModel)) {
            // Alarms are rescheduled only after the insert succeeds, so the new task is already
            // stored when they are rebuilt.
            App.getInstance().scheduleAlarmTasks();
            UiUtil.showToast(this, "success", R.string.task_saved, Toast.LENGTH_SHORT);
            finish();
        } else {
            UiUtil.showToast(this, "error", R.string.invalid_task, Toast.LENGTH_SHORT);
        }
    }

    public void onSaveClick(View view) {
        saveTask();
    }

    /**
     * DateHelper shows the picker and writes the chosen date and time into binding.date.
     */
    public void showDatePickerDialog(View view) {
        DateHelper.showDateTimePicker(this, binding.date);
    }
}
