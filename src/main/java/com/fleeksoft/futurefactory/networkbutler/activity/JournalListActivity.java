/*
 * Lists journals from the database in three views: all journals, a text search over journals and
 * their entries, and the answers given to one chosen question. showJournals reloads journals and
 * entries and installs a fresh JournalListAdapter. filterListByQuestion swaps in an
 * AnswerListAdapter and changes the toolbar; showAllJournals reverses that. Adding a journal first
 * asks for morning or evening, then opens NewJournalActivity, and an OK result from it reloads the
 * list.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.ExtentionsKt;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.AnswerListAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.JournalListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityJournalListBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;
import com.google.android.gms.common.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class JournalListActivity extends AppCompatActivity implements JournalListAdapter.JournalListInterface {

    private static final String TAG = JournalListActivity.class.getSimpleName();
    ActivityJournalListBinding binding;
    JournalListAdapter adapter;
    /**
     * Loaded together with mEntryModels in showJournals. Search and the question filter read these
     * cached lists rather than the database.
     */
    private List<JournalModel> mModels = new ArrayList<>();
    private List<JournalEntryModel> mEntryModels = new ArrayList<>();
    /**
     * Set in onCreateOptionsMenu so the search and clear items can be shown or hidden later.
     */
    private Menu toolbarMenu;
    /**
     * Index into the combined morning-then-evening question array; -1 leaves no item preselected.
     * It is kept across dialogs and showAllJournals does not reset it, so the last pick stays
     * checked.
     */
    int checkedQuestionPosition = -1;

    // Registered up front, as results can only be registered before the activity is started
    private final ActivityResultLauncher<Intent> newJournalLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    //Refresh the list
                    showAllJournals();
                }
            });

    public static Intent newIntent(Context packageContext) {
        Intent i = new Intent(packageContext, JournalListActivity.class);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_journal_list);

        setupToolbar();
        setUpRecycleView();
        showJournals();
    }

    private void setUpRecycleView() {
        binding.recyclerView.addItemDecoration(new OffsetDecoration(5));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Called at start and on every reset. Creating a new adapter each time replaces any
     * AnswerListAdapter left by the question filter.
     */
    private void showJournals() {
        adapter = new JournalListAdapter(this);
        binding.recyclerView.setAdapter(adapter);
        mModels = App.getDBManager().journal.getAll();
        mEntryModels = App.getDBManager().journalEntry.getAll();

        if (mModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyListLayout.setVisibility(View.GONE);
        }
        adapter.update(mModels);

    }

    private void setupToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (myToolbar != null) {
            myToolbar.setTitle(R.string.journals);
        }

        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Drops the question filter: the toolbar shows the journals title with search instead of
     * clear, and the list is reloaded.
     */
    private void showAllJournals() {
        binding.toolbar.setTitle(R.string.journals);
        // toolbarMenu is assigned in onCreateOptionsMenu; a result delivered to a recreated screen
        // can arrive before the menu exists.
        if (toolbarMenu != null) {
            toolbarMenu.findItem(R.id.action_search).setVisible(true);
            toolbarMenu.findItem(R.id.action_clear).setVisible(false);
        }
        showJournals();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks are separate ifs rather than else-ifs, and every item returns true.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        if (item.getItemId() == R.id.action_clear) {
            showAllJournals();
        }
        if (item.getItemId() == R.id.action_filter) {
            // Each line of the morning and evening topic preferences is one question, with morning
            // topics first. For example, 3 morning and 2 evening lines give 5 questions, and which
            // = 3 is the first evening topic.
            String[] journalMorningTopics = PreferencesHelper.getJournalMorningTopics().split("\n");
            String[] journalEveningTopics = PreferencesHelper.getJournalEveningTopics().split("\n");
            String[] questions = ArrayUtils.<String>concat(journalMorningTopics, journalEveningTopics);

            new AlertDialog.Builder(this).setTitle(R.string.select_question).setSingleChoiceItems(questions, checkedQuestionPosition, (dialog, which) -> {
                checkedQuestionPosition = which;
                dialog.dismiss();
                filterListByQuestion(questions[which]);
            }).show();

        }
        return true;
    }

    private void filterListByQuestion(String question) {
        // Only reached from the filter menu item, so toolbarMenu is already set. Answers come from
        // the cached entries, and the recycler view switches to an answer adapter.
        List<String> filteredList = ExtentionsKt.searchQuestions(question, mEntryModels);
        AnswerListAdapter answerListAdapter = new AnswerListAdapter();
        answerListAdapter.update(filteredList);
        binding.recyclerView.setAdapter(answerListAdapter);
        binding.toolbar.setTitle(question);
        // While answers are shown, search is hidden, since filterList updates the journal adapter
        // rather than the answers. The clear item brings search back.
        toolbarMenu.findItem(R.id.action_search).setVisible(false);
        toolbarMenu.findItem(R.id.action_clear).setVisible(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so showAllJournals and the question filter can toggle the items.
        toolbarMenu = menu;
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.journal_entry_list_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();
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

    private void filterList(String query) {
        // ExtentionsKt.search matches the query against the cached journals and their entries. The
        // adapter receives the result list directly.
        List<JournalModel> filteredList = ExtentionsKt.search(query, mModels, mEntryModels);
        adapter.update(filteredList);
    }

    @Override
    public void onJournalListClick(int position, JournalModel journalModel) {
        // Opens the entries of the clicked journal; the list is not reloaded when the user
        // returns.
        startActivity(JournalEntryListActivity.newIntent(this, journalModel));
    }

    public void onClickAddJournal(View view) {
        final Intent intent = new Intent(this, NewJournalActivity.class);

        final String[] mSelectItems = {"Morning", "Evening"};
        new AlertDialog.Builder(this).setTitle(R.string.select_journal_type).setItems(mSelectItems, (dialog, which) -> {
            // Only the first item is morning; any other selection is evening
            boolean morning = (which == 0);
            // NewJournalActivity receives the choice as the boolean extra "morning".
            intent.putExtra("morning", morning);
            newJournalLauncher.launch(intent);
        }).show();

    }
}
