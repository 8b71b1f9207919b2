/*
 * Shows contacts in three tabs, all, suggested and marked, and each tab is a fragment held in a
 * field. Contacts are read from the database manager on a background thread at creation and again
 * on every resume, then handed to the three fragments on the UI thread. The toolbar search box and
 * the filter-criteria dialog both pass the trimmed query and the shared checkedItems array to the
 * all-contacts fragment, and each change to the filter states is saved to preferences. A menu
 * action lets the user pick a stored keyword and append it to the interest of every contact marked
 * in the all-contacts list.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;
import com.fleeksoft.futurefactory.networkbutler.common.PointsNotificationHelper;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.fragment.AllContactsFragment;
import com.fleeksoft.futurefactory.networkbutler.fragment.SuggestedFragment;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.ViewPagerFragmentModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactListActivity extends AppCompatActivity {

    private static final String TAG = ContactListActivity.class.getSimpleName();
    /**
     * The fragments are created with the activity and kept in fields; after recreation onCreate
     * puts the restored ones there. loadRecordsFromDB and the menu handlers therefore reach the
     * same instances the pager shows.
     */
    AllContactsFragment allContactsFragment = AllContactsFragment.newInstance(AllContactsFragment.TYPE_ALL);
    SuggestedFragment suggestedFragment = new SuggestedFragment();
    AllContactsFragment markedContactsFragment = AllContactsFragment.newInstance(AllContactsFragment.TYPE_BOOKMARED);
    Dialog mConversationDialog;
    DBManager dbManager;
    /**
     * Holds the checked state of each entry of R.array.filter_criteria_array. It is loaded from
     * preferences in onCreate, toggled in place by the filter dialog and passed to every search.
     * Its length must match that array, as setMultiChoiceItems requires.
     */
    private boolean[] checkedItems;
    /**
     * Holds the last trimmed search text, so the filter dialog can rerun the search with it. It
     * stays empty until the user types.
     */
    private String filterQuery = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_list);
        dbManager = App.getDBManager();
        setupToolbar();
        // Loaded here, before the menu exists, because both the search listener and the filter
        // dialog pass this array to the fragment.
        checkedItems = App.prefs.getContactFilterStates();

        // The restored fragments must be in the fields before getFragmentList builds the page
        // list, and the indexes 0, 1 and 2 must match the order of that list.
        allContactsFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), R.id.viewPager, 0, allContactsFragment);
        suggestedFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), R.id.viewPager, 1, suggestedFragment);
        markedContactsFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), R.id.viewPager, 2, markedContactsFragment);
        ViewPager viewPager = findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), getFragmentList());

        if (viewPager != null) {
            viewPager.setAdapter(adapter);
        }
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        if (tabLayout != null) {
            tabLayout.setupWithViewPager(viewPager);
        }


        // The first load reads the database off the main thread, and loadRecordsFromDB then posts
        // the results back with runOnUiThread.
        new Thread(() -> loadRecordsFromDB(App.getDBManager())).start();
        mConversationDialog = new Dialog(this);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(R.string.contacts);
        }

        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds the pages in tab order: all, suggested, marked. This order must stay in step with the
     * page indexes given to restoredPage in onCreate.
     */
    private List<ViewPagerFragmentModel> getFragmentList() {

        List<ViewPagerFragmentModel> arrayList = new ArrayList<>();

        arrayList.add(new ViewPagerFragmentModel(allContactsFragment, getString(R.string.all)));
        arrayList.add(new ViewPagerFragmentModel(suggestedFragment, getString(R.string.suggested)));
        arrayList.add(new ViewPagerFragmentModel(markedContactsFragment, getString(R.string.marked_contacts)));


        return arrayList;
    }

    /**
     * Queries both lists on the calling thread and hands them to the fragments on the UI thread,
     * so it works both from the background thread in onCreate and from onResume. The all and
     * suggested tabs receive the same full list, and only the marked tab gets the marked subset.
     */
    private void loadRecordsFromDB(DBManager dbManager) {
        List<ContactModel> contactModels = dbManager.contact.getAll();
        List<ContactModel> markerContacts = dbManager.contact.getMarked();

        runOnUiThread(() -> {
            allContactsFragment.onContactsUpdate(contactModels);
            suggestedFragment.onContactsUpdate(contactModels);
            markedContactsFragment.onContactsUpdate(markerContacts);
        });

    }

    /**
     * Reloads the marked list and the full list on the calling thread and hands them straight to
     * those two fragments, leaving the suggested tab as it was. It does no thread switch of its
     * own, unlike loadRecordsFromDB.
     */
    public void updateMarkerFragment() {
        markedContactsFragment.onContactsUpdate(App.getDBManager().contact.getMarked());
        allContactsFragment.onContactsUpdate(App.getDBManager().contact.getAll());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, handled or not, so no menu click is passed on to the
        // superclass.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_set_keyword_for_contacts:
                // The keyword dialog lists keywords in the same order as keywordModels, so the
                // clicked index i picks the matching model.
                List<KeywordModel> keywordModels = dbManager.keyWord.getAll();
                List<String> keywords = Stream.of(keywordModels).map(model -> model.getKeyword()).toList();
                String[] keywordArray = new String[keywords.size()];
                keywordArray = keywords.toArray(keywordArray);

                new AlertDialog
                        .Builder(this).setTitle(R.string.select_interest)
                        .setItems(keywordArray, (dialogInterface, i) -> {
                            String keyword = keywordModels.get(i).getKeyword();
                            // The targets are the contacts marked in the all-contacts adapter at
                            // the moment a keyword is picked. The second dialog lists them by
                            // given name and name for review only, with no click action.
                            List<ContactModel> tempContacts = allContactsFragment.contactListRecyclerAdapter.getMarkedContacts();
                            List<String> rooms1 = Stream.of(tempContacts).map(model -> model.getGivenName() + " " + model.getName()).toList();
                            String[] roomArray1 = new String[rooms1.size()];
                            roomArray1 = rooms1.toArray(roomArray1);

                            new AlertDialog
                                    .Builder(this).setTitle(getString(R.string.set_keyword_to_these_contacts,keyword))
                                    .setItems(roomArray1, null)
                                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                                        // Appends the keyword plus ";" unless the interest already
                                        // contains it. For example, "golf;" plus "tennis" gives
                                        // "golf;tennis;". The check compares whole
                                        // ";"-separated entries.
                                        boolean anyUpdated = false;
                                        for (ContactModel tempContact : tempContacts) {
                                            String interest = tempContact.getInterest();
                                            if (TextUtils.isEmpty(interest)) {
                                                tempContact.setInterest(keyword + ";");
                                            } else if (!Arrays.asList(interest.split(";")).contains(keyword)) {
                                                tempContact.setInterest(interest + keyword + ";");
                                            }

                                            // Every selected contact is written back, even when
                                            // its interest did not change. One toast is shown
                                            // if any row was updated.
                                            int updateCount = dbManager.contact.updateById(tempContact, tempContact.getId());
                                            if (updateCount > 0) {
                                                anyUpdated = true;
                                            }
                                        }
                                        if (anyUpdated) {
                                            UiUtil.showToast(this, "success", getString(R.string.keyword_set_to_contacts), 0);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss()).show();

                        })
                        .show();

                break;
            case R.id.action_with_contact_frequency:
                allContactsFragment.showContactWithFrequency();
                break;
            case R.id.action_contact_with_next_contact:
                allContactsFragment.showContactWithNextContact();
                break;
            case R.id.action_contact_without_contact_frequency:
                allContactsFragment.showContactWithoutFrequency();
                break;
            case R.id.action_contact_without_interest:
                allContactsFragment.showContactWithoutInterest();
                break;
            case R.id.action_contact_filter_criteria:


                new AlertDialog.Builder(this)
                    .setMultiChoiceItems(R.array.filter_criteria_array, checkedItems, (dialog, which, isChecked) -> {
                        checkedItems[which] = isChecked;
                        allContactsFragment.onSearchValue(filterQuery, checkedItems);
                        App.prefs.setContactFilterStates(checkedItems);
                    })
                    .setTitle(R.string.search_contacts_from)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                    .show();

                break;

        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_list_menu_only, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false leaves submit to the SearchView's default handling, because
                // filtering already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Only the all-contacts tab is filtered, and the text is trimmed first, so "  abc
                // " searches for "abc".
                filterQuery = s.trim();
                allContactsFragment.onSearchValue(filterQuery, checkedItems);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Here the load runs on the main thread. On first start onResume follows onCreate, so the
        // list is loaded twice: once from the background thread and once here.
        loadRecordsFromDB(App.getDBManager());
    }

    public void onClickAddContact(View view) {
        // Adding a contact is refused while PointsNotificationHelper reports that a sync is
        // needed, and the user only sees a warning toast.
        if (PointsNotificationHelper.isSyncNeeded()) {
            UiUtil.showToast(this, "warning", getString(R.string.sync_restriction_txt), 1);
            return;
        }

        startActivity(AddContactActivity.newInstance(this, null));
    }

}
