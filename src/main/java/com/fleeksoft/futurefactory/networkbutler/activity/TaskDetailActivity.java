/*
 * Shows one stored task read-only and lets the user open its contact, view its goal, mark it done,
 * delete it or move to the edit screen. The task is looked up by the id in the launch intent.
 * onCreate reads that id and loads the task through updateBindData, and closes the screen with a
 * toast when the id is below 1 or no task is found. onResume calls updateBindData again, so the
 * shown data is reloaded from the database each time the screen comes back, for example after
 * editing. The click handlers act on the taskModel field that this loading fills.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskDetailBinding;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

public class TaskDetailActivity extends AppCompatActivity {

    ActivityTaskDetailBinding binding;

    private static final String EXTRA_TASK_ID = "task_id";
    private TaskModel taskModel;
    /**
     * -1 means no id was passed; onCreate only tries a lookup when the id is above 0.
     */
    private long taskId = -1;

    /**
     * Builds the intent this screen expects, with the id stored under EXTRA_TASK_ID, which
     * onCreate reads back.
     */
    public static Intent newIntent(Context context, long taskId) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_detail);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_TASK_ID)) {
            // The -1 default keeps a missing or non-long value below the valid range.
            taskId = bundle.getLong(EXTRA_TASK_ID, -1);
        }
        if (taskId > 0) {
            updateBindData();
        }

        // taskModel stays null both when the id is not positive and when the lookup finds no row,
        // so this one check covers both cases and returns before the action bar is touched.
        if (taskId < 1 || taskModel == null) {
            Toast.makeText(this, R.string.invalid_task, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Reloads the task by taskId and fills the binding with it. Contact and goal are resolved by
     * numeric id or uuid. The category title comes from the category row found by uuid, or from
     * the task's own category text when there is no row or its title is empty. If the task is
     * gone, taskModel becomes null and the binding is left as it was.
     */
    private void updateBindData() {
        taskModel = App.getDBManager().task.getById(taskId);
        if (taskModel != null) {
            binding.setTask(taskModel);
            ContactModel contactModel = App.getDBManager().contact.getByIdOrUuid(taskModel.getContactId(), taskModel.getContactUuid());
            if (contactModel != null) {
                // Name, then given name, joined by one space.
                binding.setCustomerName(contactModel.getName() + " " + contactModel.getGivenName());
            }
            GoalModel goalModel = App.getDBManager().goal.getByIdOrUuid(taskModel.getGoalId(), taskModel.getGoalUuid());
            if (goalModel != null) {
                binding.setGoalTitle(goalModel.getTitle());
            }
            TaskCategoryModel taskCategoryModel = App.getDBManager().taskCategory.getByUuid(taskModel.getCategoryUuid());
            if (taskCategoryModel != null && !TextUtils.isEmpty(taskCategoryModel.getTitle())) {
                binding.setTaskCategoryTitle(taskCategoryModel.getTitle());
            } else
                binding.setTaskCategoryTitle(taskModel.getCategory());

            // The button is shown only when a contact resolved, matching onShowCustomerClick,
            // which does nothing otherwise.
            if (contactModel != null) {
                findViewById(R.id.button_show_customer).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.button_show_customer).setVisibility(View.GONE);
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.task_detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.ic_edit:
                // On return from the edit screen, onResume reloads the task, so any edits appear
                // here.
                startActivity(TaskEditActivity.newIntent(this, taskModel.getId()));
                break;
        }

        // Every item, matched or not, is reported as handled.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so on first display the task is read twice.
        updateBindData();
    }

    public void onDoneClick(View view) {
        // Marks the task done by id and closes the screen without asking for confirmation.
        App.getDBManager().task.doneTask(taskModel.getId());
        finish();
    }

    public void onDeleteClick(View view) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_to_delete_task))
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    dialog.dismiss();
                    // Sets the task's delete status to true by id, then closes the screen.
                    // Choosing no only dismisses the dialog.
                    App.getDBManager().task.setDeleteStatus(taskModel.getId(), true);
                    finish();
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void onShowCustomerClick(View view) {
        if (taskModel != null) {
            ContactModel contactModel = App.getDBManager().contact.getByIdOrUuid(taskModel.getContactId(), taskModel.getContactUuid());
            if (contactModel != null) {
                startActivity(ContactDetailActivity.createIntent(this, contactModel));
            }
        }
    }

    public void onCLickShowGoal(View view) {
        // A goal id of 0 with no goal uuid means no goal. The lookup matches the screen's: by id or uuid.
        if (taskModel.getGoalId() != 0 || !TextUtils.isEmpty(taskModel.getGoalUuid())) {
            GoalModel goalModel = App.getDBManager().goal.getByIdOrUuid(taskModel.getGoalId(), taskModel.getGoalUuid());
            if (goalModel != null) {
                new AlertDialog.Builder(this)
                        .setMessage(goalModel.getContent())
                        .setTitle(goalModel.getTitle())
                        .setPositiveButton(getString(android.R.string.ok), (dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
            }
        }
    }
}
