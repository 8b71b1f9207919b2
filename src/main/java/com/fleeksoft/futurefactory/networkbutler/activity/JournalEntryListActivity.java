/*
 * Starts from a serialized JournalModel and titles the toolbar with its motto, or with its
 * creation time when the motto is empty. It then lists the entries stored under that journal's id
 * in a RecyclerView. The list is read once in onCreate, so entries added later appear only when
 * the screen is opened again. The entry count goes to the binding, and the empty-state layout is
 * shown when there are no entries.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.JournalEntryListAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityJournalEntryListBinding;
import com.fleeksoft.futurefactory.networkbutler.model.JournalEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.JournalModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.List;

/**
 * Shows the answers written in one journal.
 */
public class JournalEntryListActivity extends AppCompatActivity implements JournalEntryListAdapter.JournalEntryListInterface {

    private static final String EXTRA_JOURNAL = "journal";
    ActivityJournalEntryListBinding binding;

    public static Intent newIntent(Context context, JournalModel journalModel) {
        Intent intent = new Intent(context, JournalEntryListActivity.class);
        intent.putExtra(EXTRA_JOURNAL, journalModel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_journal_entry_list);
        JournalModel journalModel = (JournalModel) getIntent().getSerializableExtra(EXTRA_JOURNAL);

        // getMoto must return a non-null value, since isEmpty is called on it.
        binding.toolbar.setTitle(journalModel.getMoto().isEmpty() ? journalModel.getCreateTime() : journalModel.getMoto());
        setSupportActionBar(binding.toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        JournalEntryListAdapter adapter = new JournalEntryListAdapter(this);
        binding.recyclerView.addItemDecoration(new OffsetDecoration(5));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        List<JournalEntryModel> entries = App.getDBManager().journalEntry.getByJournalId(journalModel.getId());
        // The count is handed to the layout binding, and the empty view's visibility is also set
        // directly on the next line.
        binding.setListSize(entries.size());
        binding.emptyListLayout.setVisibility(entries.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.update(entries);
    }

    @Override
    public void onJournalEntryListClick(int position, JournalEntryModel data) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so Home closes the screen and any other item is consumed
        // without effect.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
