/*
 * Lists task categories from the app database and filters them by title as the search text
 * changes. The user can add, rename or mark-delete a category through dialogs. models holds the
 * loaded list and is updated by hand after each add or delete, so filtering always runs over
 * current data. The dialog fields keep the open edit and add dialogs so their save handlers can
 * dismiss them.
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
import com.fleeksoft.futurefactory.networkbutler.adapter.TaskCategoryListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskcategoryListBinding;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

public class TaskCategoryListActivity extends AppCompatActivity implements TaskCategoryListAdapter.TaskCategoryListInterface {

  ActivityTaskcategoryListBinding binding;
  TaskCategoryListAdapter adapter;
  private List<TaskCategoryModel> models;
  /**
   * Edit dialog from onTaskCategoryClick; its save and delete-confirm handlers dismiss it through
   * this field.
   */
  private AlertDialog dialog;
  /**
   * Add dialog from onClickAddTaskCategory, dismissed after a successful insert.
   */
  private AlertDialog dialog2;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_taskcategory_list);
    setupToolbar();
    setUpRecyclerView();
  }

  private void setUpRecyclerView() {
    adapter = new TaskCategoryListAdapter(this);
    RecyclerView recyclerView = findViewById(R.id.recyclerView);
    recyclerView.addItemDecoration(new OffsetDecoration(5));
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // Loaded once here; later adds and deletes patch this list instead of reloading it.
    models = App.getDBManager().taskCategory.getAll();
    if (models.size() == 0) {
      binding.emptyListLayout.setVisibility(View.VISIBLE);
    } else {
      binding.emptyListLayout.setVisibility(View.GONE);
    }
    // Passes a copy so that changes made through the adapter do not alter models.
    adapter.update(new ArrayList<>(models));

  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    if (toolbar != null) {
      toolbar.setTitle(R.string.task_category);
    }

    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for every item, so items other than home are consumed here instead of being
    // passed to super.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        break;
    }
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.contact_list_menu, menu);
    SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String s) {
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
   * Case-insensitive substring match on the title; an empty query matches every category.
   */
  private void filterList(String query) {
    List<TaskCategoryModel> filterList = new ArrayList<>();
    for (int i = 0; i < models.size(); i++) {
      if (models.get(i).getTitle().toLowerCase().contains(query.toLowerCase())) {
        filterList.add(models.get(i));
      }
    }
    adapter.update(filterList);
  }

  @Override
  public void onTaskCategoryClick(int location, TaskCategoryModel model) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view = View.inflate(this, R.layout.task_category_edit_dialog_layout, null);
    EditText titleEditText = (EditText) view.findViewById(R.id.edit_title);
    titleEditText.setText(model.getTitle());
    builder.setView(view);
    // Rejects an empty title and keeps the dialog open. It writes the new title, and if the update
    // affects no rows it restores the old title on the shared model.
    DialogInterface.OnClickListener onSave = (dialog, which) -> {
      if (TextUtils.isEmpty(titleEditText.getText().toString())) {
        Toast.makeText(this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
        return;
      }
      String oldTitle = model.getTitle();
      model.setTitle(titleEditText.getText().toString());
      if (App.getDBManager().taskCategory.updateById(model, model.getId()) > 0) {
        Toast.makeText(this, getString(R.string.task_category_updated), Toast.LENGTH_SHORT).show();
        adapter.updateByPosition(location, model);
        this.dialog.dismiss();
      } else {
        model.setTitle(oldTitle);
      }

    };
    // Registered without a listener, then overridden after show, so that an empty title only shows
    // a toast instead of also closing the dialog.
    builder.setPositiveButton(R.string.save, null);
    builder.setNegativeButton(R.string.delete, (dialog, which) -> {
      new AlertDialog.Builder(this)
        .setMessage(R.string.do_you_realy_wamt_to_delete_this_task_category)
        .setPositiveButton(R.string.yes, (dialog1, which1) -> {
          dialog1.dismiss();
          // The category is only flagged as deleted through setDeleteStatus. The adapter row and
          // the models entry are removed only when at least one row changed.
          if (App.getDBManager().taskCategory.setDeleteStatus(model.getId(), true) > 0) {
            Toast.makeText(this, R.string.task_category_deleted, Toast.LENGTH_SHORT).show();
            adapter.removeByPosition(location);
            // Rebuilds models without this exact instance, compared by reference rather than by ID
            // or title.
            models = Stream.of(models).filter(m -> m != model).toList();
            if (models.size() == 0) {
              binding.emptyListLayout.setVisibility(View.VISIBLE);
            }
            this.dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.no, (dialog1, which1) -> dialog1.dismiss())
        .show();
    });
    dialog = builder.create();
    dialog.show();
    // getButton returns the button only after show, so this line must come after dialog.show().
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> onSave.onClick(dialog, DialogInterface.BUTTON_POSITIVE));

  }


  public void onClickAddTaskCategory(View view) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    View view2 = View.inflate(this, R.layout.task_category_edit_dialog_layout, null);
    builder.setView(view2);
    EditText titleEditText = (EditText) view2.findViewById(R.id.edit_title);
    // Unlike the edit dialog, this listener is set directly, so the dialog closes on any tap; an
    // empty title only shows the toast.
    builder.setPositiveButton(R.string.save, (dialog, which) -> {
      if (TextUtils.isEmpty(titleEditText.getText().toString())) {
        Toast.makeText(this, R.string.enter_title_and_content, Toast.LENGTH_SHORT).show();
        return;
      }

      TaskCategoryModel model = new TaskCategoryModel();
      model.setTitle(titleEditText.getText().toString());
      model.setType(1);
      model.generateUuid();
      // The insert's return value becomes the ID, and a positive value counts as success. The
      // model is then added to both the adapter and models so later filtering includes it.
      model.setId(App.getDBManager().taskCategory.insert(model));
      if (model.getId() > 0) {
        Toast.makeText(this, R.string.new_task_category_added, Toast.LENGTH_SHORT).show();
        adapter.insertAtEnd(model);
        models.add(model);
        dialog2.dismiss();
        binding.emptyListLayout.setVisibility(View.GONE);
      }

    });
    dialog2 = builder.create();
    dialog2.show();
  }

}
