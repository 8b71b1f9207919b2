/*
 * Shows the saved customer categories in a searchable RecyclerView and lets the user add, rename
 * or soft-delete one through dialogs. The models field holds every loaded row. The adapter
 * receives either a copy of it or a filtered subset, so the search box never loses rows. Each
 * successful database write is applied to the adapter and, where the set of rows changes, to
 * models and the empty-list placeholder. The dialog and dialog2 fields hold the edit and add
 * dialogs so their button handlers can close them after a successful save or delete.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.DialogInterface;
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
import com.fleeksoft.futurefactory.networkbutler.adapter.CustomerCategoryListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityCustomerCategoryListBinding;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class CustomerCategoryListActivity extends AppCompatActivity implements CustomerCategoryListAdapter.CustomerCategoryListInterface {

    CustomerCategoryListAdapter adapter;
    ActivityCustomerCategoryListBinding binding;
    private List<CustomerCategoryModel> models;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setUpRecyclerView runs, because that method and the add
        // and delete paths toggle binding.emptyListLayout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_customer_category_list);
        setupToolbar();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        adapter = new CustomerCategoryListAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The value 5 is passed unchanged to OffsetDecoration, which adds spacing around each row.
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // This is the full list, loaded once and kept in step with adds and deletes; the adapter
        // gets a copy. filterList always filters from this list. The empty placeholder shows only
        // when there are zero rows.
        models = App.getDBManager().customerCategory.getAll();
        if (models.size() == 0)
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        else
            binding.emptyListLayout.setVisibility(View.GONE);

        adapter.update(new ArrayList<>(models));
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null)
            toolbar.setTitle(R.string.customer_category);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        // Returns true for every menu item, so every item counts as handled here, even items other
        // than Up.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);
        // Assumes contact_list_menu contains an action_search item whose action view is a
        // SearchView; otherwise this line throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; the list is
                // filtered on every keystroke instead.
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
        List<CustomerCategoryModel> dumItem = new ArrayList<>();
        // Matches when the title contains the key, ignoring case. For example, key "vip" keeps
        // "VIP Clients". An empty key keeps every row, which restores the full list after the
        // search is cleared.
        for (int i = 0; i < models.size(); i++)
            if (models.get(i).getTitle().toLowerCase().contains(filterKey.toLowerCase()))
                dumItem.add(models.get(i));
        adapter.update(dumItem);
    }

    @Override
    public void onCustomerCategoryClick(int position, CustomerCategoryModel model) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.task_category_edit_dialog_layout, null);
        final EditText editTitle = (EditText) dialogView.findViewById(R.id.edit_title);
        editTitle.setText(model.getTitle());

        dialogBuilder.setView(dialogView);
        // The save logic is held here rather than passed to the builder, so that it can be
        // attached to the button after show() and keep the dialog open on an empty title or a
        // failed update.
        DialogInterface.OnClickListener onSave = ((dialog, which) -> {

            if (TextUtils.isEmpty(editTitle.getText().toString())) {
                Toast.makeText(CustomerCategoryListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
                return;
            }

            // The model is changed in place before the write, and the old title is put back if
            // updateById does not return a positive result.
            String oldTitle = model.getTitle();
            model.setTitle(editTitle.getText().toString());

            if (App.getDBManager().customerCategory.updateById(model, model.getId()) > 0) {
                Toast.makeText(this, getString(R.string.customer_category_updated), Toast.LENGTH_SHORT).show();
                adapter.updateByPosition(position, model);
                this.dialog.dismiss();
            } else {
                model.setTitle(oldTitle);
            }
        });
        // The null listener only creates the Save button; its real handler is installed once the
        // dialog is shown.
        dialogBuilder.setPositiveButton(R.string.save, null);
        // Delete opens a yes/no confirmation on top; the category is removed only when Yes is
        // chosen and the database reports a changed row.
        dialogBuilder.setNegativeButton(R.string.delete, ((dialog, which) -> {
            AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(this);
            deleteDialogBuilder.setMessage(R.string.do_you_realy_wamt_to_delete_this_customer_category)
                    .setPositiveButton(R.string.yes, ((dialog1, which1) -> {
                        dialog1.dismiss();
                        if (App.getDBManager().customerCategory.setDeleteStatus(model.getId(), true) > 0) {
                            Toast.makeText(this, R.string.customer_category_deleted, Toast.LENGTH_SHORT).show();
                            adapter.removeByPosition(position);
                            // Removal is by object identity, not by title, so another category
                            // with the same title stays in the full list; models is replaced by a
                            // new list.
                            models = Stream.of(models).filter(m -> m != model).toList();
                            if (models.isEmpty())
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
        // The handler is set after show() because getButton returns the button only once the
        // dialog is shown. It replaces the builder's click path, which would have dismissed the
        // dialog after every tap.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onSave.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    private AlertDialog dialog;

    /**
     * Takes a View so it can serve as a view click handler; opens an empty title dialog for a new
     * category.
     */
    public void onClickAddCustomerCategory(View view) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.task_category_edit_dialog_layout, null);
        dialogBuilder.setView(dialogView);

        final EditText editTitle = (EditText) dialogView.findViewById(R.id.edit_title);

        // This handler goes through the builder, so the dialog closes after the tap even when the
        // title is empty and only the toast is shown.
        dialogBuilder.setPositiveButton(R.string.save, ((dialog, which) -> {
            if (TextUtils.isEmpty(editTitle.getText().toString())) {
                Toast.makeText(CustomerCategoryListActivity.this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
                return;
            }

            CustomerCategoryModel model = new CustomerCategoryModel();
            model.setTitle(editTitle.getText().toString());
            model.setType(1);
            // The UUID is created before the insert so the stored row carries it.
            model.generateUuid();

            // The insert's return value becomes the id; only a positive id counts as saved.
            model.setId(App.getDBManager().customerCategory.insert(model));
            if (model.getId() > 0) {
                Toast.makeText(this, R.string.new_customer_category_added, Toast.LENGTH_SHORT).show();
                // The new category is appended to both the adapter and models, so it stays visible
                // after a later search is cleared.
                adapter.insertAtEnd(model);
                models.add(model);
                dialog2.dismiss();

                binding.emptyListLayout.setVisibility(View.GONE);
            }
        }));

        dialog2 = dialogBuilder.create();
        dialog2.show();
    }

    private AlertDialog dialog2;
}
