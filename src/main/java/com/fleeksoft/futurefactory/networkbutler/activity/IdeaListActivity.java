/*
 * Shows stored ideas in a list with live search, and lets the user add, edit or delete them
 * through dialogs. Setup loads every idea from the database into mIdeaModels and gives the adapter
 * a separate copy of that list. Search builds filtered lists from mIdeaModels. Adds and deletes
 * update both mIdeaModels and the adapter, and switch the empty-list layout on or off. An edit
 * changes the clicked IdeaModel in place, then tells the adapter which position changed.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.fleeksoft.futurefactory.networkbutler.adapter.IdeaListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityIdeaListBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class IdeaListActivity extends AppCompatActivity implements IdeaListAdapter.IdeaListInterface {

    private static final String TAG = IdeaListActivity.class.getSimpleName();
    IdeaListAdapter adapter;
    ActivityIdeaListBinding binding;
    /**
     * The edit dialog from onIdeaClick. Both the save handler and the delete confirmation dismiss
     * it through this field, so each new edit dialog replaces the one held here.
     */
    private AlertDialog dialog;

    /**
     * The add dialog from onClickAddIdea. Its save handler dismisses it only after a successful
     * insert.
     */
    private AlertDialog dialog2;

    /**
     * Full list from the database, kept in step with adds and deletes; search always filters from
     * this list, not from what the adapter currently shows (a copy).
     */
    private List<IdeaModel> mIdeaModels = new ArrayList<>();

    public static Intent newIntent(Context packageContext) {
        Intent i = new Intent(packageContext, IdeaListActivity.class);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_idea_list);
        setupToolbar();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        adapter = new IdeaListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Loaded before the empty-list check. The adapter gets a new ArrayList, so mIdeaModels is
        // never the same list object the adapter was given.
        mIdeaModels = App.getDBManager().idea.getAll();

        if (mIdeaModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyListLayout.setVisibility(View.GONE);
        }
        adapter.update(new ArrayList<>(mIdeaModels));
    }

    private void setupToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (myToolbar != null) {
            myToolbar.setTitle(R.string.ideas);
        }

        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks run for every item and the method returns true, so nothing reaches super.
        // Only the home arrow has an effect: it closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.contact_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the list. Returning true marks the change as handled.
                filterList(newText);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Keeps, in their original order, the ideas whose title or content contains the query,
     * ignoring case. For example, query "Pie" lowercases to "pie" and matches the title "apple
     * pie". An empty query matches every idea, because any string contains "", so clearing the
     * search restores the full list. The empty-list layout is left unchanged.
     */
    private void filterList(String query) {
        List<IdeaModel> filteredList = new ArrayList<>();

        for (int i = 0; i < mIdeaModels.size(); i++) {
            final String title = mIdeaModels.get(i).getTitle().toLowerCase();
            final String content = mIdeaModels.get(i).getContent().toLowerCase();
            if (title.contains(query.toLowerCase()) || content.contains(query.toLowerCase())) {
                filteredList.add(mIdeaModels.get(i));
            }
        }

        adapter.update(filteredList);
    }


    @Override
    public void onIdeaClick(int position, IdeaModel ideaModel) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.idea_edit_dialog_layout, null);

        EditText editTitle = dialogView.findViewById(R.id.edit_title);
        editTitle.setText(ideaModel.getTitle());

        EditText editContent = dialogView.findViewById(R.id.edit_content);
        editContent.setText(ideaModel.getContent());

        alertDialog.setView(dialogView);

        // Kept as a plain listener and called from the positive button after show(). This keeps
        // the dialog open when the title is empty or the update fails.
        DialogInterface.OnClickListener onSave = (dialogInterface, i) -> {
            // Only the title is required; empty content is accepted.
            if (TextUtils.isEmpty(editTitle.getText().toString())) {
                Toast.makeText(IdeaListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
            } else {
                String oldTitle = ideaModel.getTitle();
                String oldContent = ideaModel.getContent();
                ideaModel.setTitle(editTitle.getText().toString());
                ideaModel.setContent(editContent.getText().toString());

                // If the update fails (id not above 0), the old title and content are put back, so
                // the in-memory idea still matches the stored row.
                long id = App.getDBManager().idea.updateById(ideaModel, ideaModel.getId());
                if (id > 0) {
                    Toast.makeText(IdeaListActivity.this, R.string.idea_updated, Toast.LENGTH_SHORT).show();
                    adapter.updateByPosition(position, ideaModel);
                    dialog.dismiss();
                } else {
                    ideaModel.setTitle(oldTitle);
                    ideaModel.setContent(oldContent);
                }
            }
        };
        // Passed null so the builder adds no listener of its own. A listener set through the
        // builder would close the dialog on every click, including when the title is empty.
        alertDialog.setPositiveButton(R.string.save, null);

        alertDialog.setNegativeButton(R.string.delete, (dialogInterface, i) -> {
            new AlertDialog.Builder(this).setMessage(getString(R.string.are_you_sure_to_delete_idea))
                    .setPositiveButton(R.string.yes, (dialogInterface12, i12) -> {
                        // The confirmation closes first; the edit dialog behind it is closed only
                        // once the delete succeeds.
                        dialogInterface12.dismiss();
                        long flag = App.getDBManager().idea.setDeleteStatus(ideaModel.getId(), true);
                        if (flag > 0) {
                            Toast.makeText(IdeaListActivity.this, R.string.idea_deleted, Toast.LENGTH_SHORT).show();
                            adapter.removeByPosition(position);
                            // Removes the idea from the full list by identity (!=), so only the
                            // exact instance the adapter passed in is dropped. This keeps a later
                            // search from showing it again.
                            mIdeaModels = Stream.of(mIdeaModels).filter(m -> m != ideaModel).toList();
                            if (mIdeaModels.size() == 0) {
                                binding.emptyListLayout.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                        }

                    }).setNegativeButton(R.string.no, (dialogInterface13, i13) -> dialogInterface13.dismiss()).show();
        });

        dialog = alertDialog.create();
        dialog.show();
        // getButton returns a button only after show(), so this step must come after
        // dialog.show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onSave.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Opens an empty edit dialog. Saving inserts a new idea, adds it to the end of the adapter and
     * to mIdeaModels, and hides the empty-list layout.
     */
    public void onClickAddIdea(View view) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.idea_edit_dialog_layout, null);
        alertDialog.setView(dialogView);
        EditText editTitle = dialogView.findViewById(R.id.edit_title);
        EditText editContent = dialogView.findViewById(R.id.edit_content);
        alertDialog.setPositiveButton(R.string.save, (dialogInterface, i) -> {
            if (TextUtils.isEmpty(editTitle.getText().toString())) {
                Toast.makeText(IdeaListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
            } else {
                IdeaModel ideaModel = new IdeaModel();
                ideaModel.setTitle(editTitle.getText().toString());
                ideaModel.setContent(editContent.getText().toString());
                // The current time, formatted as yyyy-MM-dd hh:mm, is passed through
                // DateHelper.getDotFormatDate before being stored.
                ideaModel.setDate(DateHelper.getDotFormatDate(new SimpleDateFormat("yyyy-MM-dd hh:mm", Locale.getDefault()).format(new Date())));
                ideaModel.setType(1);
                ideaModel.generateUuid();
                long id = App.getDBManager().idea.insert(ideaModel);
                // The returned id is stored before the check. After a failed insert the model is
                // simply not added anywhere.
                ideaModel.setId(id);
                if (id > 0) {
                    Toast.makeText(IdeaListActivity.this, R.string.idea_added, Toast.LENGTH_SHORT).show();
                    adapter.insertAtEnd(ideaModel);
                    // Also added to the full list, so the new idea stays visible after the next
                    // search.
                    mIdeaModels.add(ideaModel);
                    dialog2.dismiss();
                    binding.emptyListLayout.setVisibility(View.GONE);
                }
            }
        });

        dialog2 = alertDialog.create();
        dialog2.show();
    }
}
