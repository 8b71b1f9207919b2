/*
 * Hosts a tabbed pager of three task lists (all, passed, finished) and forwards each search-box
 * change to all three. onCreate sets up the toolbar and replaces each fragment field with whatever
 * restoredPage returns for that pager position. Only then does it build the adapter from those
 * same fields, so the fragments on screen and the fragments that receive search text are the same
 * objects. The search listener is wired only when onCreateOptionsMenu inflates the menu.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskListBinding;
import com.fleeksoft.futurefactory.networkbutler.fragment.TaskListFragment;
import com.fleeksoft.futurefactory.networkbutler.model.ViewPagerFragmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Three pager tabs of tasks (all, passed, finished) sharing one search box.
 */
public class TaskListActivity extends AppCompatActivity {

    /**
     * Fresh instances made at construction; each one is kept only if restoredPage in onCreate
     * returns it, otherwise the field is overwritten.
     */
    TaskListFragment allTaskFragment = TaskListFragment.newInstance(TaskListFragment.TYPE_ALL);
    TaskListFragment passedTaskFragment = TaskListFragment.newInstance(TaskListFragment.TYPE_PASSED);
    TaskListFragment finishedTaskFragment = TaskListFragment.newInstance(TaskListFragment.TYPE_FINISHED);
    ActivityTaskListBinding binding;

    /**
     * Builds the explicit intent used to open this screen; it carries no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, TaskListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_task_list);
        setupToolbar();

        // The pager comes from the included content_record_list layout.
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Positions 0, 1 and 2 must match the order in which getFragmentList adds the pages,
        // because each restoredPage call is given the position its fragment will occupy.
        allTaskFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), viewPager.getId(), 0, allTaskFragment);
        passedTaskFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), viewPager.getId(), 1, passedTaskFragment);
        finishedTaskFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), viewPager.getId(), 2, finishedTaskFragment);
        // The list is built after the three reassignments above; building it earlier would give
        // the adapter instances that the search listener no longer reaches.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), getFragmentList()));
        binding.tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Insertion order fixes the tab order: all, passed, finished. Only the first title comes from
     * a string resource.
     */
    private List<ViewPagerFragmentModel> getFragmentList() {
        List<ViewPagerFragmentModel> arrayList = new ArrayList<>();
        arrayList.add(new ViewPagerFragmentModel(allTaskFragment, getString(R.string.all)));
        arrayList.add(new ViewPagerFragmentModel(passedTaskFragment, "Passed"));
        arrayList.add(new ViewPagerFragmentModel(finishedTaskFragment, "Finished"));
        return arrayList;
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(R.string.task_list);
        setSupportActionBar(binding.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit handling to SearchView; filtering has already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Every fragment gets the query, not just the visible tab, so switching tabs keeps
                // the same filter applied.
                allTaskFragment.onSearchValue(s);
                passedTaskFragment.onSearchValue(s);
                finishedTaskFragment.onSearchValue(s);
                return true;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow closes the screen, yet every item is reported as handled because true
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
