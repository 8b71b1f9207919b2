/*
 * Shows the entries of one checklist, which arrives in the launching Intent, and lets the user
 * search, add, edit or delete them through dialogs built from one layout. newIntent stores the
 * checklist under the "model" extra. onCreate reads it back before setupToolbar and
 * setUpRecyclerView, because both of them use it. Entries are fetched and created under one id:
 * the checklist's record id when one is set, and its row id otherwise. As on the checklist screen,
 * store writes come first, and the adapter, mModels and the empty placeholder change only on
 * success.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.CheckListEntryAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityCheckListEntryBinding;
import com.fleeksoft.futurefactory.networkbutler.extentions.ActivityExtentionsKt;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class CheckListEntryActivity extends AppCompatActivity implements CheckListEntryAdapter.CheckListEntryInterface {

    private static final String TAG = CheckListEntryActivity.class.getSimpleName();

    private AlertDialog dialog;
    private AlertDialog dialog2;

    ActivityCheckListEntryBinding binding;
    /**
     * filterList searches this unfiltered list, so an empty query brings back every entry.
     */
    private List<CheckListEntryModel> mModels = new ArrayList<>(); // list to be shown

    /**
     * Set once in onCreate from the Intent, and needed by setupToolbar, setUpRecyclerView and
     * onClickAddCheckListEntry.
     */
    CheckListModel checkListModel;
    CheckListEntryAdapter adapter;

    public static Intent newIntent(Context context, CheckListModel model) {
        Intent intent = new Intent(context, CheckListEntryActivity.class);
        // onCreate reads this same "model" key back with getSerializableExtra and casts it to
        // CheckListModel.
        intent.putExtra("model", model);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_check_list_entry);

        // Must run before the setup calls below, since both read checkListModel.
        checkListModel = (CheckListModel) getIntent().getSerializableExtra("model");

        setupToolbar();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        adapter = new CheckListEntryAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // synced checklists are referenced by their record id, local ones by their row id
        mModels = App.getDBManager().checkListentry.getByCheckListid(checkListModel.getRecordId().isEmpty() ? checkListModel.getId() : Integer.parseInt(checkListModel.getRecordId()));

        if (mModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyListLayout.setVisibility(View.GONE);
        }
        // The adapter gets a copy, so delete and add below keep mModels up to date themselves.
        adapter.update(new ArrayList<>(mModels));
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The toolbar shows the opened checklist's title rather than a fixed string.
            toolbar.setTitle(checkListModel.getTitle());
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
        if (id == android.R.id.home) {
            // Only the up arrow finishes the screen, but every item is reported as handled.
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);
        final MenuItem action_search = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) action_search.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {

                // Filters on each keystroke. Submit returns false and is left to the SearchView.
                filterList(query);

                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Matches on entry title only, ignoring case. For example, "wee" keeps "Weekly backup". The
     * adapter's list is replaced, so clicked positions refer to the filtered view.
     */
    private void filterList(String keyword) {
        List<CheckListEntryModel> models = new ArrayList<>();
        for (int i = 0; i < mModels.size(); i++) {
            if (mModels.get(i).getTitle().toLowerCase().contains(keyword.toLowerCase())) {
                models.add(mModels.get(i));
            }
        }
        adapter.update(models);
    }

    /**
     * Opens the edit dialog for the clicked entry, prefilled with its title and days. Saving
     * requires both fields, and deleting asks for confirmation.
     */
    @Override
    public void onCheckListEntryClick(int position, CheckListEntryModel model) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckListEntryActivity.this);
        View view = View.inflate(CheckListEntryActivity.this, R.layout.checklist_entry_edit_dialog_layout, null);

        final EditText titleEditText = view.findViewById(R.id.title_edit_text);
        titleEditText.setText(model.getTitle());

        final EditText daysEditText = view.findViewById(R.id.days_edit_text);
        // Concatenating with "" turns the int into text, so 7 is shown as "7".
        daysEditText.setText(model.getDays() + "");

        Button saveButton = view.findViewById(R.id.button_save_keyword);

        Button deleteButton = view.findViewById(R.id.button_delete_keyword);


        saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(titleEditText.getText().toString())) {
                Toast.makeText(CheckListEntryActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(daysEditText.getText().toString())) {
                Toast.makeText(CheckListEntryActivity.this, R.string.enter_days, Toast.LENGTH_SHORT).show();
            } else {
                String oldTitle = model.getTitle();
                int oldDays = model.getDays();
                model.setTitle(titleEditText.getText().toString());
                // Integer.parseInt accepts only whole numbers in int range. For text such as "3.5"
                // it throws NumberFormatException before the store is called.
                model.setDays(Integer.parseInt(daysEditText.getText().toString()));
                // The adapter row changes only when the store reports at least one updated row.
                // Otherwise the old title and days are put back.
                if (App.getDBManager().checkListentry.updateById(model, model.getId()) > 0) {
                    ActivityExtentionsKt.toastSuccess(CheckListEntryActivity.this, getString(R.string.checklist_entry_updated));
                    // If the update fails, no message is shown and the dialog stays open.
                    adapter.updateByPosition(position, model);
                    dialog.dismiss();
                } else {
                    model.setTitle(oldTitle);
                    model.setDays(oldDays);
                }
            }
        });

        deleteButton.setOnClickListener(v -> {
            new AlertDialog.Builder(CheckListEntryActivity.this).setMessage(R.string.are_you_sure_to_delete_checklist_entry)
                    .setPositiveButton(R.string.yes, (dialog, which) -> {
                        dialog.dismiss();
                        // The list changes only on a positive count. Otherwise only the
                        // confirmation closes.
                        if (App.getDBManager().checkListentry.setDeleteStatus(model.getId(), true) > 0) {
                            ActivityExtentionsKt.toastSuccess(CheckListEntryActivity.this, getString(R.string.checklist_entry_deleted));
                            adapter.removeByPosition(position);
                            // Drops the entry from the full list by object identity, and shows the
                            // placeholder once no entries remain.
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

        builder.setView(view);
        dialog = builder.create();
        dialog.show();
    }


    /**
     * Reuses the entry edit layout for a new entry, with delete hidden because there is no stored
     * row yet.
     */
    public void onClickAddCheckListEntry(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckListEntryActivity.this);
        View dialogView = View.inflate(CheckListEntryActivity.this, R.layout.checklist_entry_edit_dialog_layout, null);
        Button saveButton = dialogView.findViewById(R.id.button_save_keyword);
        Button deleteButton = dialogView.findViewById(R.id.button_delete_keyword);
        deleteButton.setVisibility(View.GONE);
        final EditText titleEditText = dialogView.findViewById(R.id.title_edit_text);
        final EditText daysEditText = dialogView.findViewById(R.id.days_edit_text);
        saveButton.setOnClickListener(v -> {
            if (TextUtils.isEmpty(titleEditText.getText().toString())) {
                Toast.makeText(CheckListEntryActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(daysEditText.getText().toString())) {
                Toast.makeText(CheckListEntryActivity.this, R.string.enter_days, Toast.LENGTH_SHORT).show();
            } else {
                CheckListEntryModel model = new CheckListEntryModel();
                model.setTitle(titleEditText.getText().toString());
                // Uses the same record-id-or-row-id rule as setUpRecyclerView, so the new entry is
                // found on the next load.
                model.setCheckListId(checkListModel.getRecordId().isEmpty() ? checkListModel.getId() : Integer.parseInt(checkListModel.getRecordId()));
                model.setDays(Integer.parseInt(daysEditText.getText().toString()));
                // The UUID is generated before insert so the stored row carries it.
                model.generateUuid();

                long id = App.getDBManager().checkListentry.insert(model);
                model.setId(id);

                // A non-positive id from insert counts as failure. The dialog then stays open and
                // nothing is added.
                if (id > 0) {
                    ActivityExtentionsKt.toastSuccess(CheckListEntryActivity.this, getString(R.string.checklist_entry_added));
                    adapter.insertAtEnd(model);
                    // Appended to the adapter and the full list, so it stays findable by search.
                    mModels.add(model);
                    dialog2.dismiss();

                    binding.emptyListLayout.setVisibility(View.GONE);

                }
            }
        });
        builder.setView(dialogView);
        dialog2 = builder.create();
        dialog2.show();
    }
}
