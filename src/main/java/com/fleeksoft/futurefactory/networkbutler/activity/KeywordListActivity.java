/*
 * Shows the stored keywords in a list, filters them as the user types in the search box, and opens
 * an edit dialog on a row where the keyword text and its team can be changed or the keyword
 * deleted. onCreate loads keywords and teams once from the DB manager. keywordModels backs both
 * the adapter and the search filter, and is rebuilt on each delete. teamsString, built in
 * setUpSpinner, fills the team picker in every edit dialog: index 0 means no team and index i
 * means teamModels[i-1]. The picked team is held in mTeamModel and the open dialog in dialog, and
 * the dialog's save and delete handlers read both.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.fleeksoft.futurefactory.networkbutler.adapter.BindingBaseAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityKeywordListBinding;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class KeywordListActivity extends AppCompatActivity {
    private DBManager dbManager;
    private List<KeywordModel> keywordModels;
    private List<TeamModel> teamModels;
    BindingBaseAdapter<KeywordModel> adapter;
    ActivityKeywordListBinding binding;
    /**
     * Team picked in the open edit dialog, or null for the no-team entry; the save handler turns
     * it into the keyword's team shortcut.
     */
    private TeamModel mTeamModel;
    /**
     * Spinner labels, one longer than teamModels: slot 0 holds the no-team label and slot i holds
     * team i-1, so two teams give three labels.
     */
    private String[] teamsString;
    /**
     * Last edit dialog built; its save and delete handlers dismiss it through this field.
     */
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_keyword_list);
        dbManager = App.getDBManager();
        setupToolbar();
        setUpRecyclerView();
        setUpSpinner();
    }

    /**
     * Builds only the labels; a new Spinner is created in each dialog. Teams are read once, so
     * teams added later do not show until the activity is created again.
     */
    private void setUpSpinner() {
        teamModels = dbManager.team.getAll();
        teamsString = new String[teamModels.size()+1];
        teamsString[0] = App.getInstance().getString(R.string.no_team);
        for (int i = 1; i < teamModels.size() + 1; i++) {
            teamsString[i] = teamModels.get(i-1).getName();
        }
    }

    private void setUpRecyclerView() {
        adapter = new BindingBaseAdapter<>(R.layout.keyword_list_item);
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.addItemDecoration(new OffsetDecoration(5));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        keywordModels = dbManager.keyWord.getAll();
        // The empty view is set here, from the full list loaded at creation, and again when the
        // last keyword is deleted. Filtering does not change it.
        if (keywordModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else binding.emptyListLayout.setVisibility(View.GONE);

        // Gives the adapter a copy, so keywordModels stays a separate list that the filter and
        // delete handler manage themselves.
        adapter.update(new ArrayList<>(keywordModels));
        adapter.setOnItemClickListener((model, position) -> {
            // position is the row index in whatever list the adapter shows at the time, which may
            // be a filtered subset.
            onKeywordCliked(position, model);
        });
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.interest);
        }
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);

        final MenuItem searchMenuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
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

    /**
     * Matches a case-insensitive substring against the full list from creation, kept in step with
     * deletes, not the list on screen. Empty text matches every keyword.
     */
    private void filterList(String text) {
        List<KeywordModel> filteredlist = new ArrayList<>();
        for (int i = 0; i < keywordModels.size(); i++) {
            // Example: typing "Ja" keeps "java" and "Ninja", since both sides are lowercased
            // before the substring test.
            final String keyword = keywordModels.get(i).getKeyword().toLowerCase();
            if (keyword.contains(text.toLowerCase())) {
                filteredlist.add(keywordModels.get(i));
            }
        }
        adapter.update(filteredlist);
    }

    /**
     * adapterPosition indexes the adapter's current, possibly filtered, list; the save and delete
     * handlers use it to refresh or drop that row.
     */
    public void onKeywordCliked(int adapterPosition, KeywordModel keywordModel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View editDialog = View.inflate(this, R.layout.keyword_edit_dialog_layout, null);
        EditText titleEdit = editDialog.findViewById(R.id.title_edit_text);
        titleEdit.setText(keywordModel.getKeyword());

        Button saveButton = editDialog.findViewById(R.id.button_save_keyword);
        Button deleteButton = editDialog.findViewById(R.id.button_delete_keyword);
        Spinner teamSelectionSpinner = editDialog.findViewById(R.id.spinner_team_selection);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, teamsString);
        teamSelectionSpinner.setAdapter(spinnerAdapter);
        teamSelectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Maps the spinner index back to a team: index 0 is no team, index 2 is
                // teamModels[1].
                if (i > 0) {
                    mTeamModel = teamModels.get(i - 1);
                } else {
                    mTeamModel = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Finds the keyword's team by shortcut. ind stays 0, the no-team entry, when nothing
        // matches, and the last match wins if several do; e.g. a match at teamModels[1] gives ind
        // 2.
        int ind = 0;
        for (int i = 0; i < teamModels.size(); i++) {
            if (teamModels.get(i).getShortcut().equals(keywordModel.getTeamShortcut())) {
                mTeamModel = teamModels.get(i);
                ind = i + 1;
            }
        }
        teamSelectionSpinner.setSelection(ind);
        saveButton.setOnClickListener(view -> {
            // An empty title is rejected with a toast and the dialog stays open.
            if (TextUtils.isEmpty(titleEdit.getText().toString())) {
                Toast.makeText(this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
                return;
            }
            // The model is the same object the list shows, so its old values are kept to restore
            // it if the database update changes no rows.
            String oldKeyword = keywordModel.getKeyword();
            String oldTeamShortcut = keywordModel.getTeamShortcut();
            keywordModel.setKeyword(titleEdit.getText().toString());
            if (mTeamModel != null) {
                keywordModel.setTeamShortcut(mTeamModel.getShortcut());
            } else {
                // No team is stored as an empty shortcut, not null.
                keywordModel.setTeamShortcut("");
            }
            // result is the count of rows updated; only a positive count refreshes the row and
            // closes the dialog.
            int result = dbManager.keyWord.updateById(keywordModel, keywordModel.getId(), true);
            if (result > 0) {
                Toast.makeText(this, R.string.keyword_updated, Toast.LENGTH_SHORT).show();
                adapter.updateByPosition(adapterPosition, keywordModel);
                dialog.dismiss();
            } else {
                keywordModel.setKeyword(oldKeyword);
                keywordModel.setTeamShortcut(oldTeamShortcut);
            }
        });
        deleteButton.setOnClickListener(view -> {
            // Marks the keyword deleted through its delete status rather than removing its row;
            // nothing changes on screen unless a row was affected.
            if (App.getDBManager().keyWord.setDeleteStatus(keywordModel.getId(), true) > 0) {
                UiUtil.showToast(KeywordListActivity.this, "success", R.string.interest_deleted,
                        Toast.LENGTH_SHORT);
                adapter.removeByPosition(adapterPosition);
                // Removes by identity and builds a new list, so later searches no longer return
                // the deleted keyword.
                keywordModels = Stream.of(keywordModels).filter(m -> m != keywordModel).toList();
                // Emptiness is judged on the full list, not the filtered rows on screen.
                if (keywordModels.size() == 0) binding.emptyListLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        builder.setView(editDialog);
        dialog = builder.create();
        dialog.show();
    }
}
