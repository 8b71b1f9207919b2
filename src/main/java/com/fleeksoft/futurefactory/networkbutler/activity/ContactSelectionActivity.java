/*
 * Lets the user pick one contact from the full database list, with a search box that narrows the
 * list. Contacts are read once in setUpRecyclerView and kept in mContactModels, and every query
 * filters that copy and hands the result to the adapter. The "isSetBack" extra decides what a
 * click does: return the contact to the caller as a result, or open a conversation with it. The
 * activity also finishes when an ActivityFinishEvent arrives on the EventBus.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactListRecyclerAdapter;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityContactSelectionBinding;
import com.fleeksoft.futurefactory.networkbutler.event.ActivityFinishEvent;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.widget.OffsetDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactSelectionActivity extends AppCompatActivity
        implements ContactListRecyclerAdapter.ContactListener {

    ContactListRecyclerAdapter adapter;
    ActivityContactSelectionBinding binding;
    private List<ContactModel> mContactModels = new ArrayList<>();
    /**
     * True when the caller wants the chosen contact sent back through setResult. It is read from
     * the "isSetBack" extra and is false when that extra is absent, which also hides the button
     * layout.
     */
    private boolean isSetBack;

    private EventBus eventBus;

    /**
     * Builds a plain intent without the "isSetBack" extra, so a click on a contact opens
     * ConversationActivity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ContactSelectionActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_selection);
        eventBus = EventBus.getDefault();
        setupToolbar();
        setUpRecyclerView();
        if (getIntent() != null) {
            isSetBack = getIntent().getBooleanExtra("isSetBack", false);
        }
        if (isSetBack) {
            binding.buttonLayout.setVisibility(View.GONE);
        }

        binding.buttonSkipContactSelect.setOnClickListener(v -> AddConversationWithoutCustomerActivity.start(this));
    }

    private void setUpRecyclerView() {
        adapter = new ContactListRecyclerAdapter(this, false);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new OffsetDecoration(5));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The list is read once here and is not reloaded while the activity lives, so every search
        // filters this snapshot. When the list is empty, the empty-list layout is shown instead.
        mContactModels = App.getDBManager().contact.getAll();
        if (mContactModels.size() == 0) {
            binding.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            binding.emptyListLayout.setVisibility(View.GONE);
        }

        adapter.updateList(mContactModels);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.select_contact);
        }

        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                filterList(s);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Keeps each contact whose name, postal code, place, interest, given name, notes, history,
     * company or homepage contains the text. Every field except postal code is compared in lower
     * case, and company is tested only when it is not empty. An empty query already matches at the
     * name test, since any string contains "".
     */
    private void filterList(String name) {
        List<ContactModel> contactList = new ArrayList<>();
        for (ContactModel item : mContactModels) {
            if (item.getName().toLowerCase().contains(name.toLowerCase())
                    || item.getPostalCode().contains(name)
                    || item.getPlace().toLowerCase().contains(name.toLowerCase())
                    || item.getInterest().toLowerCase().contains(name.toLowerCase())
                    || item.getGivenName().toLowerCase().contains(name.toLowerCase())
                    || item.getNotes().toLowerCase().contains(name.toLowerCase())
                    || item.getHistory().toLowerCase().contains(name.toLowerCase())
                    || (!TextUtils.isEmpty(item.getCompany()) && item.getCompany().toLowerCase().contains(name.toLowerCase()))
                    || item.getHomepage().toLowerCase().contains(name.toLowerCase())) {
                contactList.add(item);
            }
        }
        adapter.updateList(contactList);
    }

    @Override
    public void onContactClick(int position, ContactModel contactModel) {
        // The chosen contact goes back under the "model" extra with RESULT_OK and the activity
        // closes. Callers that did not set the extra get the conversation screen instead.
        if (isSetBack) {
            Intent intent = new Intent();
            intent.putExtra("model", contactModel);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            startActivity(ConversationActivity.newIntent(this, contactModel));
        }
    }

    /**
     * Finishes the activity on the main thread whenever an ActivityFinishEvent is posted, whatever
     * the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStarted(ActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration happens in onResume and is undone only in onDestroy, so events also reach a
        // paused or stopped activity. The isRegistered check avoids a second register call, which
        // EventBus rejects with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }
}
