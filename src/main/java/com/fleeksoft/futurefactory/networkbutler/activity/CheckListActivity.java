/*
 * Lists the stored checklists, filters them as the user types a search query, and lets the user
 * add, edit or delete a checklist through dialogs built from one shared layout. onCreate loads the
 * checklist rows and the team list from App.getDBManager(). mModels keeps the unfiltered rows,
 * while the adapter is handed a copy or a filtered subset. Editing and deleting start in
 * onCheckListClick, which the adapter calls with a row position, and adding starts in
 * onClickAddCheckList. Each change is written to the store first, and the adapter, mModels and the
 * empty-list placeholder change only when the store reports success.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.CheckListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityCheckListBinding;
import com.fleeksoft.futurefactory.networkbutler.extentions.ActivityExtentionsKt;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class CheckListActivity extends AppCompatActivity implements CheckListAdapter.CheckListInterface {

    private static final String TAG = CheckListActivity.class.getSimpleName();

    /**
     * Holds the edit dialog from onCheckListClick. Its save, delete and entry handlers dismiss it
     * through this field, which is assigned by builder.create() at the end of that method, before
     * any button can be pressed.
     */
    private AlertDialog dialog;
    /**
     * Holds the add dialog from onClickAddCheckList, which its save handler dismisses after a
     * successful insert.
     */
    private AlertDialog dialog2;

    ActivityCheckListBinding binding;
    /**
     * filterList always searches this full list rather than the adapter's contents. An empty query
     * keeps every row, because any string contains "", so clearing the search box shows all rows
     * again.
     */
    private List<CheckListModel> mModels = new ArrayList<>(); // list to be shown
    CheckListAdapter adapter;
    /**
     * Both dialogs turn this list into names in the same order. The index of a typed name in that
     * name list is then used as an index back into this list to pick the team shortcut.
     */
    List<TeamModel> teamModels = new ArrayList<>();

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, CheckListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_check_list);

        setupToolbar();
        setUpRecyclerView();
        // Loaded after the list is built and read only when a dialog opens, so a team added
        // elsewhere after onCreate is not offered here.
        teamModels = App.getDBManager().team.getAll();
    }

    private void setUpRecyclerView() {
        adapter = new CheckListAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        mModels = App.getDBManager().checkList.getAll();

        // The placeholder reflects the stored rows, so an empty store shows it and hides nothing
        // else.
        if (mModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyListLayout.setVisibility(View.GONE);
        }
        // The adapter receives a new list rather than mModels itself, so delete and add below
        // update mModels separately.
        adapter.update(new ArrayList<>(mModels));
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.checklist);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // Only the up arrow finishes the screen, but true is returned for every item, so every
        // selection counts as handled here.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);
        final MenuItem action_search = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) action_search.getActionView();
        // Filtering runs on every keystroke. Submit returns false, which leaves submit handling to
        // the SearchView's default behaviour.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                filterList(query);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Matches case-insensitively on title or team shortcut. For example, keyword "OPS" keeps a row
     * titled "DevOps tasks" because "devops tasks" contains "ops". The adapter's contents are
     * replaced, so later row positions refer to the filtered list.
     */
    private void filterList(String keyword) {
        List<CheckListModel> models = new ArrayList<>();
        for (int i = 0; i < mModels.size(); i++) {
            if (mModels.get(i).getTitle().toLowerCase().contains(keyword.toLowerCase()) ||
                    mModels.get(i).getTeamShortcut().toLowerCase().contains(keyword.toLowerCase())) {
                models.add(mModels.get(i));
            }
        }
        adapter.update(models);
    }


    /**
     * Opens the edit dialog for the clicked row, prefilled with the title and the team name. Save
     * checks the title and team before writing. Delete asks for confirmation first. The entries
     * button opens CheckListEntryActivity for this checklist.
     */
    @Override
    public void onCheckListClick(int position, CheckListModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckListActivity.this);
        View view = View.inflate(CheckListActivity.this, R.layout.checklist_edit_dialog_layout, null);

        final EditText titleEditText = view.findViewById(R.id.title_edit_text);
        titleEditText.setText(model.getTitle());

        Button saveButton = view.findViewById(R.id.button_save_keyword);

        Button deleteButton = view.findViewById(R.id.button_delete_keyword);

        Button entryButton = view.findViewById(R.id.button_check_list_entries);

        // Built in teamModels order, so an index into teamList is also a valid index into
        // teamModels.
        Stream<String> teamStream = Stream.of(CheckListActivity.this.teamModels).map(s -> s.getName());
        final List<String> teamList = teamStream.toList();

        AutoCompleteTextView autoCompleteTextView = view.findViewById(R.id.spinner_team_selection);
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<>(CheckListActivity.this, android.R.layout.simple_list_item_1, teamList);
        autoCompleteTextView.setAdapter(teamAdapter);

        // Preselects the team whose shortcut equals the checklist's, and none when that team has
        // been left.
        Stream<TeamModel> teamModelStream = Stream.of(teamModels).filter(s -> s.getShortcut().equals(model.getTeamShortcut()));
        Optional<TeamModel> teamModelOptional = teamModelStream.findFirst();

        teamModelOptional.ifPresent(team -> autoCompleteTextView.setText(team.getName()));

        saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(titleEditText.getText().toString())) {
                Toast.makeText(CheckListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
            } else {

                // a typed name that matches no team counts as no selection
                int teamPosition = teamList.indexOf(autoCompleteTextView.getText().toString());

                // An empty box and a name not in teamList are rejected with the same message, and
                // the dialog stays open.
                if (autoCompleteTextView.getText().toString().isEmpty() || teamPosition < 0) {
                    Toast.makeText(CheckListActivity.this, R.string.select_team, Toast.LENGTH_SHORT).show();
                } else {

                    String oldTitle = model.getTitle();
                    String oldTeamShortcut = model.getTeamShortcut();
                    model.setTitle(titleEditText.getText().toString());

                    // teamPosition is at least 0 here and comes from teamList, so it indexes the
                    // matching team in teamModels.
                    model.setTeamShortcut(teamModels.get(teamPosition).getShortcut());

                    // The adapter row changes only when the store reports at least one updated
                    // row. Otherwise the old title and shortcut are put back.
                    if (App.getDBManager().checkList.updateById(model, model.getId()) > 0) {
                        ActivityExtentionsKt.toastSuccess(CheckListActivity.this, getString(R.string.check_list_updated));
                        // The row at the clicked position is redrawn with the edited model. If the
                        // store update fails, no message is shown and the dialog stays open.
                        adapter.updateByPosition(position, model);
                        dialog.dismiss();

                    } else {
                        model.setTitle(oldTitle);
                        model.setTeamShortcut(oldTeamShortcut);
                    }
                }

            }
        });

        deleteButton.setOnClickListener(v -> {
            // The lambda parameter named dialog shadows the field, so it refers to the
            // confirmation dialog, and this.dialog below refers to the edit dialog.
            new AlertDialog.Builder(CheckListActivity.this).setMessage(R.string.are_you_sure_to_delete_checklist)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        dialog.dismiss();
                        // The list changes only on a positive count. On failure the confirmation
                        // closes and the edit dialog stays open.
                        if (App.getDBManager().checkList.setDeleteStatus(model.getId(), true) > 0) {
                            ActivityExtentionsKt.toastSuccess(CheckListActivity.this, getString(R.string.checklist_deleted));
                            adapter.removeByPosition(position);
                            // Removes the row from the full list by object identity, so later
                            // searches no longer find it. The placeholder check uses the full
                            // list, not the filtered view.
                            mModels = Stream.of(mModels).filter(m -> m != model).toList();
                            if (mModels.size() == 0) {
                                binding.emptyListLayout.setVisibility(View.VISIBLE);
                            }
                            this.dialog.dismiss();
                        }

                    }).setNegativeButton(R.string.no, (dialog, which) -> {
                dialog.dismiss();
            }).show();
        });

        entryButton.setOnClickListener(v -> {
            // The edit dialog is closed before the entries screen starts, and the clicked model is
            // passed to it.
            dialog.dismiss();
            startActivity(CheckListEntryActivity.newIntent(CheckListActivity.this, model));
        });

        builder.setView(view);
        // The handlers above read this field only when a button is clicked, so assigning it here
        // is early enough.
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Reuses the edit layout for a new checklist, hiding delete and entries because the checklist
     * has no stored row yet.
     */
    public void onClickAddCheckList(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckListActivity.this);
        View dialogView = View.inflate(CheckListActivity.this, R.layout.checklist_edit_dialog_layout, null);

        Button saveButton = dialogView.findViewById(R.id.button_save_keyword);

        Button deleteButton = dialogView.findViewById(R.id.button_delete_keyword);

        Button entryButton = dialogView.findViewById(R.id.button_check_list_entries);

        deleteButton.setVisibility(View.GONE);
        entryButton.setVisibility(View.GONE);


        final EditText titleEditText = dialogView.findViewById(R.id.title_edit_text);


        Stream<String> teamStream = Stream.of(CheckListActivity.this.teamModels).map(s -> s.getName());
        final List<String> teamList = teamStream.toList();

        AutoCompleteTextView autoCompleteTextView = dialogView.findViewById(R.id.spinner_team_selection);
        ArrayAdapter<String> teamAdapter = new ArrayAdapter<>(CheckListActivity.this, android.R.layout.simple_list_item_1, teamList);
        autoCompleteTextView.setAdapter(teamAdapter);

        saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(titleEditText.getText().toString())) {
                Toast.makeText(CheckListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
            } else {

                // The model is built before the team is checked, and it is discarded if the team
                // is rejected.
                CheckListModel model = new CheckListModel();
                model.setTitle(titleEditText.getText().toString());

                // a typed name that matches no team counts as no selection
                int position = teamList.indexOf(autoCompleteTextView.getText().toString());

                if (autoCompleteTextView.getText().toString().isEmpty() || position < 0) {
                    Toast.makeText(CheckListActivity.this, R.string.select_team, Toast.LENGTH_SHORT).show();
                } else {
                    model.setTeamShortcut(teamModels.get(position).getShortcut());
                    // A UUID is generated before insert, so the stored row carries it.
                    model.generateUuid();

                    long id = App.getDBManager().checkList.insert(model);
                    model.setId(id);

                    // A non-positive id from insert counts as failure. In that case nothing is
                    // added and the dialog stays open.
                    if (id > 0) {
                        ActivityExtentionsKt.toastSuccess(CheckListActivity.this, getString(R.string.checklist_added));
                        adapter.insertAtEnd(model);
                        // The new row is appended to both the adapter and the full list, so it
                        // survives later filtering.
                        mModels.add(model);
                        dialog2.dismiss();

                        // At least one row now exists, so the placeholder is hidden.
                        binding.emptyListLayout.setVisibility(View.GONE);
                    }
                }


            }
        });


        builder.setView(dialogView);
        dialog2 = builder.create();
        dialog2.show();
    }
}
