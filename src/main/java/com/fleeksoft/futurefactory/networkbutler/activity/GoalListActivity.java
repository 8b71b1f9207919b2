/*
 * Shows the saved goals in a searchable RecyclerView and lets the user add, edit or soft-delete a
 * goal with a title and content through dialogs. The userGoalModels field is the complete list
 * from the database. Searching hands the adapter a filtered subset of it, while adds and deletes
 * change the database, the adapter and this list together. Edits change the goal object in place,
 * and it is shared by the adapter and the list. The dialog and dialog2 fields let the button
 * handlers close the edit and add dialogs after a successful write.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.GoalListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityGoalListBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GoalListActivity extends AppCompatActivity implements GoalListAdapter.GoalListInterface {

    private static final String TAG = GoalListActivity.class.getSimpleName();

    private List<GoalModel> userGoalModels;
    GoalListAdapter adapter;
    ActivityGoalListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set first because the recycler setup and the add and delete paths show or hide
        // binding.emptyListLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_goal_list);
        setupToolbar();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        adapter = new GoalListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Full list, loaded once and kept in step with adds and deletes; the adapter gets a copy.
        // filterList always filters from this list. The empty placeholder shows only for zero rows.
        userGoalModels = App.getDBManager().goal.getAll();
        if (userGoalModels.size() == 0)
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        else
            binding.emptyListLayout.setVisibility(View.GONE);

        adapter.update(new ArrayList<>(userGoalModels));
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
            toolbar.setTitle(R.string.goals);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Every item is reported as handled, including items other than Up.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);
        // Relies on contact_list_menu providing an action_search item backed by a SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submit is left to the SearchView; filtering already runs on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filterList(newText);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    private void filterList(String filterKey) {
        List<GoalModel> dumItem = new ArrayList<>();
        // A goal is kept when its title or its content contains the key, ignoring case. For
        // example, "call" keeps a goal titled "Plan" whose content is "Call five leads". An empty
        // key keeps every goal.
        for (int i = 0; i < userGoalModels.size(); i++)
            if (userGoalModels.get(i).getTitle().toLowerCase().contains(filterKey.toLowerCase())
                    || userGoalModels.get(i).getContent().toLowerCase().contains(filterKey.toLowerCase()))
                dumItem.add(userGoalModels.get(i));
        adapter.update(dumItem);
    }

    @Override
    public void onGoalClick(int position, GoalModel goalModel) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.idea_edit_dialog_layout, null);
        final EditText editTitle = (EditText) dialogView.findViewById(R.id.edit_title);
        // Both fields are prefilled from the goal, so saving without changes writes the same
        // values back.
        editTitle.setText(goalModel.getTitle());

        final EditText editContent = (EditText) dialogView.findViewById(R.id.edit_content);
        editContent.setText(goalModel.getContent());

        dialogBuilder.setView(dialogView);

        // Kept as a variable and wired to the Save button after show(), so an empty title or a
        // failed update leaves the dialog open.
        DialogInterface.OnClickListener onSave = ((dialog, which) -> {
                    // Only the title is required; empty content is accepted.
                    if (TextUtils.isEmpty(editTitle.getText().toString())) {
                        Toast.makeText(GoalListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The goal object is changed in place before the write, and the old values
                    // are put back if updateById does not return a positive result.
                    String oldTitle = goalModel.getTitle();
                    String oldContent = goalModel.getContent();
                    goalModel.setTitle(editTitle.getText().toString());
                    goalModel.setContent(editContent.getText().toString());

                    if (App.getDBManager().goal.updateById(goalModel, goalModel.getId()) > 0) {
                        Toast.makeText(this, R.string.goal_updated, Toast.LENGTH_SHORT).show();
                        adapter.updateByPosition(position, goalModel);
                        this.dialog.dismiss();
                    } else {
                        goalModel.setTitle(oldTitle);
                        goalModel.setContent(oldContent);
                    }
        });
        // Passing null only creates the Save button; the handler that keeps the dialog open is
        // attached after show().
        dialogBuilder.setPositiveButton(R.string.save, null);

        dialogBuilder.setNegativeButton(R.string.delete, ((dialog, which) -> {
            AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(this);
            // Deletion needs a second confirmation; choosing No closes only the confirmation
            // dialog.
            deleteDialogBuilder.setMessage(getString(R.string.are_you_sure_to_delete_goal))
                    .setPositiveButton(R.string.yes, ((dialog1, which1) -> {
                        dialog1.dismiss();
                        // The goal is flagged as deleted rather than removed. The UI changes only
                        // when the database reports at least one changed row.
                        if (App.getDBManager().goal.setDeleteStatus(goalModel.getId(), true) > 0) {
                            Toast.makeText(this, R.string.goal_deleted, Toast.LENGTH_SHORT).show();
                            adapter.removeByPosition(position);
                            // Filters by reference, so a different goal with equal fields is not
                            // dropped; the list is replaced by a new one.
                            userGoalModels = Stream.of(userGoalModels).filter(m -> m != goalModel).toList();
                            if (userGoalModels.size() == 0)
                                binding.emptyListLayout.setVisibility(View.VISIBLE);
                            this.dialog.dismiss();
                        }
                    }))
                    .setNegativeButton(R.string.no, (dialog1, which1) -> {
                        dialog1.dismiss();
                    })
                    .show();
        }));

        dialog = dialogBuilder.create();
        dialog.show();
        // getButton returns the button only after show(). Overriding its click listener skips the
        // default dismissal, so the dialog closes only through this.dialog.dismiss().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onSave.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    private AlertDialog dialog;
    private AlertDialog dialog2;

    public static Intent newIntent(Context context) {
        // Builds a plain explicit intent with no extras.
        return new Intent(context, GoalListActivity.class);
    }

    /**
     * Takes a View so it can serve as a click handler; opens an empty goal dialog for a new entry.
     */
    public void onClickAddGoal(View view) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.idea_edit_dialog_layout, null);
        dialogBuilder.setView(dialogView);

        final EditText editTitle = (EditText) dialogView.findViewById(R.id.edit_title);
        final EditText editContent = (EditText) dialogView.findViewById(R.id.edit_content);

        // Because this listener goes through the builder, the dialog closes after the tap even
        // when the empty-title toast is shown.
        dialogBuilder.setPositiveButton(R.string.save, ((dialog, which) -> {
            if (TextUtils.isEmpty(editTitle.getText().toString())) {
                Toast.makeText(GoalListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
                return;
            }

            GoalModel model = new GoalModel();
            model.setTitle(editTitle.getText().toString());
            model.setContent(editContent.getText().toString());
            // The current time is formatted with the pattern yyyy-MM-dd hh:mm in the default
            // locale, then converted by DateHelper.getDotFormatDate before being stored.
            model.setDate(DateHelper.getDotFormatDate(new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date())));
            model.setType(1);
            // The UUID is generated before the insert so the saved row includes it.
            model.generateUuid();

            // The id comes from the insert result; a value of zero or less means nothing was
            // added.
            model.setId(App.getDBManager().goal.insert(model));
            if (model.getId() > 0) {
                Toast.makeText(this, R.string.new_goal_added, Toast.LENGTH_SHORT).show();
                adapter.insertAtEnd(model);
                // Added to the full list as well, so the new goal survives later searches.
                userGoalModels.add(model);
                dialog2.dismiss();

                binding.emptyListLayout.setVisibility(View.GONE);
            }
        }));

        dialog2 = dialogBuilder.create();
        dialog2.show();
    }
}
