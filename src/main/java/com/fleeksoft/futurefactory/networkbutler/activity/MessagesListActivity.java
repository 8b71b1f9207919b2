/*
 * Lists stored messages newest first, filters them by text from the search box, shows one in a
 * dialog when tapped, marking it read, and deletes one after a yes/no prompt. setUpRecyclerView
 * loads the messages once into mMessageModels, sorts them and hands them to the adapter. The same
 * list backs the search filter and loses each deleted message. Row taps go through the adapter's
 * click listener, and each row's delete icon is wired as the row is bound.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.BindingBaseAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityMessagesListBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.MessageModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MessagesListActivity extends AppCompatActivity {
    ActivityMessagesListBinding binding;
    /**
     * Replaced by the loaded list in setUpRecyclerView; until then the filter sees an empty list.
     */
    private List<MessageModel> mMessageModels = new ArrayList<>();
    BindingBaseAdapter<MessageModel> adapter;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MessagesListActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_messages_list);
        setupToolbar();
        setUpRecyclerView();
    }

    private void setUpRecyclerView() {
        // Subclassed only to hook the delete icon each time a row is bound.
        adapter = new BindingBaseAdapter<MessageModel>(R.layout.messages_list_item) {
            @Override
            public void onBindViewHolder(BindingBaseAdapter.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                holder.itemView.findViewById(R.id.image_delete_message).setOnClickListener(v -> {
                    // The position is read when the icon is clicked, not at bind time, so it
                    // follows rows that shifted after earlier removals.
                    deleteMessage(adapter.getItem(holder.getAdapterPosition()), holder.getAdapterPosition());
                });
            }
        };
        RecyclerView rv = findViewById(R.id.recyclerView);
        rv.addItemDecoration(new OffsetDecoration(5));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        mMessageModels = App.getDBManager().messages.getAll();
        // Set from the loaded list; deleting the last message shows the empty view too.
        if (mMessageModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else binding.emptyListLayout.setVisibility(View.GONE);
        // Newest first; messages with unparseable dates go to the end
        Collections.sort(mMessageModels, (messageModel, messageModel2) -> {
            // 11 is never returned: each path below either returns directly or overwrites res.
            int res = 11;
            Date d1 = null;
            Date d2 = null;
            try {
                // A parse failure leaves the date null, which the checks below handle.
                d1 = DateHelper.getDateFromStringByForm(messageModel.getDate());
            } catch (ParseException e) {
            }
            try {
                d2 = DateHelper.getDateFromStringByForm(messageModel2.getDate());
            } catch (ParseException e) {
            }
            // Each date is parsed on its own. Two unparseable dates compare equal, and an
            // unparseable date sorts after a valid one.
            if (d1 == null) return d2 == null ? 0 : 1;
            if (d2 == null) return -1;
            res = d1.compareTo(d2);
            // Negating puts later dates first: if d1 is later, compareTo gives 1, negated to -1,
            // so d1 sorts ahead.
            res = -res;
            return res;
        });
        // The adapter gets this same list object, not a copy.
        adapter.update(mMessageModels);
        adapter.setOnItemClickListener((model, position) -> {
            // Marks the message read, refreshes its row, then saves the change through the DB
            // manager.
            model.setIsRead(1);
            adapter.update(model, position);
            App.getDBManager().messages.updateById(model, model.getId());

            View rootView = View.inflate(this, R.layout.alertdialog_text_view, null);
            TextView message = rootView.findViewById(R.id.message);
            message.setText(model.getText());
            // Selectable so the text can be copied from the dialog.
            message.setTextIsSelectable(true);
            new AlertDialog.Builder(this)
                    .setTitle(R.string.message_detail)
                    .setView(rootView)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .show();
        });

    }

    /**
     * Nothing is removed unless the user taps Yes; position comes from the row's holder at click
     * time.
     */
    private void deleteMessage(MessageModel messageModel, int position) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.do_you_really_want_to_delete_this_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    // Deletes the database row by id, then removes the adapter row at position and
                    // the message from the full list by equals, so later searches skip it.
                    App.getDBManager().messages.deleteById(messageModel.getId());
                    adapter.remove(position);
                    mMessageModels.remove(messageModel);
                    // Emptiness is judged on the full list, not the filtered rows shown.
                    if (mMessageModels.size() == 0) binding.emptyListLayout.setVisibility(View.VISIBLE);
                })
                .setNegativeButton(R.string.no, ((dialog, which) -> {
                    dialog.dismiss();
                }))
                .show();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.messages);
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
     * Case-insensitive substring match on message text over the full sorted list, so results keep
     * the newest-first order; empty text matches every message.
     */
    private void filterList(String text) {
        List<MessageModel> filteredlist = new ArrayList<>();
        for (int i = 0; i < mMessageModels.size(); i++) {
            final String keyword = mMessageModels.get(i).getText().toLowerCase();
            if (keyword.contains(text.toLowerCase())) {
                filteredlist.add(mMessageModels.get(i));
            }
        }
        adapter.update(filteredlist);
    }
}
