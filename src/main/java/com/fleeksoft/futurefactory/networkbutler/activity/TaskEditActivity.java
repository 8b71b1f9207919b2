/*
 * Edits an existing task. It loads the task by the intent's id, shows it through data binding, and
 * lets the user pick a contact from a searchable list, a goal from a spinner, categories from a
 * checklist and a date, then writes the task back by id. onCreate seeds selectedContact and
 * selectedGoal from the task's stored links. The pickers overwrite these fields, and updateTask
 * copies them into taskModel before saving. A successful save reschedules alarm tasks and closes
 * the screen; a failed one shows an error toast and keeps the screen open.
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
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskEditBinding;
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

public class TaskEditActivity extends AppCompatActivity {

    ActivityTaskEditBinding binding;

    private static final String EXTRA_TASK_ID = "task_id";
    private TaskModel taskModel;
    private long taskId = -1;
    private DBManager dbManager;
    private GoalModel selectedGoal;
    private AlertDialog mContactListDialog;
    private ContactModel selectedContact;
    private ContactAdapter contactAdapter;

    public static Intent newIntent(Context context, long taskId) {
        Intent intent = new Intent(context, TaskEditActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = App.getDBManager();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_TASK_ID)) {
            taskId = bundle.getLong(EXTRA_TASK_ID, -1);
        }
        if (taskId > 0) {
            // The task is loaded before the layout is set, so an invalid id closes the screen
            // before any binding exists.
            taskModel = App.getDBManager().task.getById(taskId);
        }

        if (taskId < 1 || taskModel == null) {
            Toast.makeText(this, R.string.invalid_task, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_edit);

        binding.setTask(taskModel);
        // Starts from the task's own category text. When the task has a category uuid whose row
        // has a non-empty title, that title is shown instead.
        String category = taskModel.getCategory();
        if (!TextUtils.isEmpty(taskModel.getCategoryUuid())) {
            TaskCategoryModel taskCategoryModel = dbManager.taskCategory.getByUuid(taskModel.getCategoryUuid());
            if (taskCategoryModel != null && !TextUtils.isEmpty(taskCategoryModel.getTitle())) {
                category = taskCategoryModel.getTitle();
            }
        }
        binding.setTaskCategoryText(category);

        // This may be null. Then the contact field keeps its layout text, and updateTask leaves
        // the task's contact link unchanged unless a contact is picked.
        selectedContact = dbManager.contact.getByIdOrUuid(taskModel.getContactId(), taskModel.getContactUuid());
        if (selectedContact != null) {
            binding.customerIdSpinner.setText(String.format("%s %s", selectedContact.getName(), selectedContact.getGivenName()));
        }

        // This must be set before setUpGoalSelectionSpinner, whose getPosition reads it to choose
        // the starting spinner row.
        selectedGoal = dbManager.goal.getByIdOrUuid(taskModel.getGoalId(), taskModel.getGoalUuid());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        setUpGoalSelectionSpinner();
    }

    /**
     * Builds a new dialog on each click, listing every contact. Each change to the search text is
     * passed to contactAdapter.filter. Picking a contact stores it in selectedContact, writes
     * "name givenName" into the field and closes the dialog.
     */
    public void onCustomerSpinnerClicked(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_contact);
        View viewInflated = View.inflate(this, R.layout.searchable_list_dialog_layout, null);

        RecyclerView recyclerView = viewInflated.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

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

        // mContactListDialog is assigned below, before show(), so it is set by the time a contact
        // can be tapped.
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

        // The array is one longer than the goal list: index 0 is the placeholder and goal i sits
        // at i + 1. For example, with 3 goals there are 4 entries, and picking position 2 selects
        // goalModels.get(1).
        String[] goalTitles = new String[goalModels.size() + 1];
        goalTitles[0] = getString(R.string.select_goal);

        for (int i = 0; i < goalModels.size(); i++) {
            goalTitles[i + 1] = goalModels.get(i).getTitle();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, goalTitles);
        binding.goalIdSpinner.setAdapter(adapter);
        binding.goalIdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder leaves selectedGoal as it was, so it never clears a
                // goal already chosen or loaded.
                if (position != 0) {
                    selectedGoal = goalModels.get(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // If this selection triggers onItemSelected, the row chosen holds the goal with the same
        // id, so selectedGoal keeps the same goal.
        binding.goalIdSpinner.setSelection(getPosition(goalModels, selectedGoal));
    }

    // Spinner position of the goal; position 0 is the "select goal" placeholder.
    private int getPosition(List<GoalModel> goalModels, GoalModel selectedGoal) {
        // Goals are matched by getId. A null goal or one not in the list maps to the placeholder
        // row 0.
        if (selectedGoal != null) {
            for (int i = 0; i < goalModels.size(); i++) {
                if (goalModels.get(i).getId() == selectedGoal.getId()) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    /**
     * Opens a checklist of all category titles. A title is pre-checked when it appears in the
     * field's current text split on ";". selectedTitles starts with those titles in category-list
     * order; checking a title appends it and unchecking removes it. Cancel leaves the field
     * unchanged.
     */
    public void setUpTaskCategoryList(View view) {
        final List<TaskCategoryModel> taskCategoryModels = dbManager.taskCategory.getAll();

        // Pieces are compared exactly, spaces included, against the category titles.
        List<String> existingTitles = Arrays.asList(binding.categoryEditText.getText().toString().split(";"));

        String[] taskCategoryTitles = new String[taskCategoryModels.size()];
        boolean[] checkedTitles = new boolean[taskCategoryModels.size()];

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
                        // remove(Object) drops the first equal string from the list.
                        selectedTitles.remove(taskCategoryTitles[which]);
                    }
                })
                .setPositiveButton("OK", (dialog, which) -> {
                    // Each chosen title is followed by ";". For example, checking A then B gives
                    // "A;B;", and checking nothing gives an empty string.
                    String select_title = "";
                    for (int i = 0; i < selectedTitles.size(); i++) {
                        select_title = select_title.concat(String.format("%s;", selectedTitles.get(i)));
                    }
                    binding.categoryEditText.setText(select_title);
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_record_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.ic_update:
                updateTask();
                break;
        }

        return true;
    }

    private void updateTask() {
        // Only the first title is stored. The split trims whitespace around ";", so "A; B;" gives
        // "A". An empty field splits to a single empty string, so the category becomes "".
        String categoryText = Arrays.asList(binding.categoryEditText.getText().toString().split("\\s*;\\s*")).get(0);
        taskModel.setCategory(categoryText);
        // The uuid is looked up from that first title alone.
        String categoryUuid = App.getDBManager().taskCategory.getUuidByTitle(categoryText);
        taskModel.setCategoryUuid(categoryUuid);

        // Without a picked or loaded contact, the task's stored contact id and uuid stay
        // unchanged.
        if (selectedContact != null) {
            taskModel.setContactId(selectedContact.getId());
            taskModel.setContactUuid(selectedContact.getUuid());
        }
        if (selectedGoal != null) {
            try {
                // The goal id comes from the goal's record id parsed as a long, not from getId. If
                // that parse fails, the old goal id is kept while the uuid below is still
                // replaced.
                taskModel.setGoalId(Long.parseLong(selectedGoal.getRecordId()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            taskModel.setGoalUuid(selectedGoal.getUuid());
        }


        // The returned count decides the outcome: at least one updated row counts as success.
        int updatedRecords = App.getDBManager().task.updateById(taskModel, taskModel.getId());
        if (updatedRecords >= 1) {
            // Alarm tasks are rescheduled only after a write succeeds.
            App.getInstance().scheduleAlarmTasks();
            UiUtil.showToast(this, "success", R.string.contact_updated, Toast.LENGTH_SHORT);
            finish();
        } else {
            UiUtil.showToast(this, "error", R.string.error_updating_contact, Toast.LENGTH_SHORT);
        }
    }

    public void onSaveClick(View view) {
        updateTask();
    }

    public void showDatePickerDialog(View view) {
        DateHelper.showDateTimePicker(this, binding.date);
    }
}
