/*
 * Shows conversations in two tabs, with customer and without customer, and each tab is a
 * ConversationListFragment. The toolbar search box passes every text change to both fragments, and
 * a menu action opens or closes a filter panel with a circular reveal. In that panel a team
 * spinner sets mTeamModel, and the checked type boxes are turned into a quoted, comma-separated
 * list in parentheses. The Apply button sends the team and the list to both fragments. A
 * ConversationAssignedToContactEvent from the EventBus makes both fragments refresh.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.BindingBaseAdapter;
import com.fleeksoft.futurefactory.networkbutler.adapter.FragmentPagerAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityConversationListBinding;
import com.fleeksoft.futurefactory.networkbutler.event.ConversationAssignedToContactEvent;
import com.fleeksoft.futurefactory.networkbutler.fragment.ConversationListFragment;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.ViewPagerFragmentModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConverationListActivity extends AppCompatActivity {

    ConversationListFragment conversationWithCustomerFragment = ConversationListFragment.newInstance(ConversationListFragment.TYPE_WITH_CUSTOMER);
    ConversationListFragment conversationWithoutCustomerFragment = ConversationListFragment.newInstance(ConversationListFragment.TYPE_WITHOUT_CUSTOMER);
    EventBus eventBus = EventBus.getDefault();
    ActivityConversationListBinding binding;
    BindingBaseAdapter<ConversationModel> adapter;
    DialogHelper dialogHelper;
    /**
     * True while the filter panel is shown or being revealed. The hide animation checks it when it
     * ends.
     */
    private boolean isFilterOpen;
    private DBManager dbManager;
    /**
     * Holds the team chosen in the spinner, or null for the first entry, "all". It reaches the
     * fragments only when Apply is pressed.
     */
    private TeamModel mTeamModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation_list);
        dialogHelper = new DialogHelper(this);
        dbManager = App.getDBManager();
        setupToolbar();
        initViewPager();
        setUpTeamSpinner();


        binding.btnApply.setOnClickListener(v -> {
            // Apply closes the panel first and then collects the checked types. The checkboxes
            // keep their states for the next opening.
            hideMenu();
            List<String> types = new ArrayList<>();
            if (binding.checkboxEmail.isChecked()) {
                types.add(getString(R.string.email));
            }
            if (binding.checkboxPhone.isChecked()) {
                types.add(getString(R.string.phone));
            }

            // These two boxes add the literal values "21" and "20" instead of string resources.
            if (binding.checkboxAppoint.isChecked()) {
                types.add("21");
            }
            if (binding.checkboxSale.isChecked()) {
                types.add("20");
            }
            if (binding.checkboxSms.isChecked()) {
                types.add(getString(R.string.sms));
            }

            if (binding.checkboxVisit.isChecked()) {
                types.add(getString(R.string.visit));
            }
            // Builds a parenthesised list in which only the last entry lacks a comma. With checked
            // values A and B the loop gives "('A','B')", with only A it gives "('A')", and with no
            // box checked the string is "()".
            String filter = "(";
            for (int i = 0; i < types.size(); i++) {
                if (i == types.size() - 1) {
                    filter += "'" + types.get(i) + "'";
                } else {
                    filter += "'" + types.get(i) + "',";
                }
            }
            filter += ")";

            // Both tabs get the same team and filter string, so they always show the same
            // criteria.
            conversationWithCustomerFragment.applyFilter(mTeamModel, filter);
            conversationWithoutCustomerFragment.applyFilter(mTeamModel, filter);
        });


    }

    private List<ViewPagerFragmentModel> getFragmentList() {

        List<ViewPagerFragmentModel> arrayList = new ArrayList<>();

        arrayList.add(new ViewPagerFragmentModel(conversationWithCustomerFragment, getString(R.string.with_customer)));
        arrayList.add(new ViewPagerFragmentModel(conversationWithoutCustomerFragment, getString(R.string.without_customer)));


        return arrayList;
    }

    private void initViewPager() {
        // Restored fragments replace the new ones before getFragmentList runs, so the filter and
        // search calls reach the fragments the pager shows. Indexes 0 and 1 follow the order of
        // that list.
        conversationWithCustomerFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), binding.viewPager.getId(), 0, conversationWithCustomerFragment);
        conversationWithoutCustomerFragment = FragmentPagerAdapter.restoredPage(getSupportFragmentManager(), binding.viewPager.getId(), 1, conversationWithoutCustomerFragment);
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(), getFragmentList());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void setupToolbar() {

        setSupportActionBar(binding.toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle(R.string.conversation);
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_filter:
                // The same menu item toggles the panel, and isFilterOpen picks the direction.
                if (isFilterOpen) {
                    hideMenu();
                } else {
                    revealMenu();
                }

                break;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.conversation_list_menu, menu);

        SearchView searchView = (SearchView) menu.findItem(R.id.action_search)
                .getActionView();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Each fragment filters its own list with the raw text, which is not trimmed here.
                conversationWithCustomerFragment.filterList(s);
                conversationWithoutCustomerFragment.filterList(s);
                return true;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    public void setUpTeamSpinner() {
        final List<TeamModel> teamModels = dbManager.team.getAll();
        // Position 0 is the "all" entry, so team i sits at position i + 1. With three teams the
        // array has four entries.
        String[] teamList = new String[teamModels.size() + 1];
        teamList[0] = getString(R.string.all);
        for (int i = 0; i < teamModels.size(); i++) {
            teamList[i + 1] = teamModels.get(i).getName();
        }
        binding.teamSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, teamList));
        binding.teamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps the position back by subtracting one, so position 2 selects
                // teamModels.get(1), while position 0 clears the team.
                if (position != 0) {
                    mTeamModel = teamModels.get(position - 1);
                } else {
                    mTeamModel = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Marks the panel open first, so a hide animation still running when this is called leaves the
     * panel visible when it ends.
     */
    public void revealMenu() {
        isFilterOpen = true;

        binding.layoutFilter.setVisibility(View.INVISIBLE);

        // The circle is centred 40 pixels left of getRight() at getTop() and grows to the larger
        // side. For a panel 600 wide and 300 high with right edge 600, that gives centre x 560 and
        // radius 600.
        int cx = binding.layoutFilter.getRight() - 40;
        int cy = binding.layoutFilter.getTop();
        int radius = Math.max(binding.layoutFilter.getWidth(), binding.layoutFilter.getHeight());

        //Below Android LOLLIPOP version no animation is done
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Circular reveal starting near the top-right corner of the filter layout
            Animator revealAnimator = ViewAnimationUtils.createCircularReveal(binding.layoutFilter,
                    cx, cy, 0, radius);
            revealAnimator.setDuration(400);
            revealAnimator.start();
        }
        binding.layoutFilter.setVisibility(View.VISIBLE);
    }

    //Hides the filter layout with a circular animation
    public void hideMenu() {
        isFilterOpen = false;

        int cx = binding.layoutFilter.getRight() - 40;
        int cy = binding.layoutFilter.getTop();

        // The shrinking circle starts at the panel's width, not at the larger side that revealMenu
        // uses.
        int radius = binding.layoutFilter.getWidth();

        // Below Lollipop the panel is hidden at once without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(binding.layoutFilter,
                    cx, cy, radius, 0);

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Skipped if revealMenu ran while this animation was playing, so a quick
                    // reopen is not undone by the earlier hide.
                    if (!isFilterOpen) {
                        binding.layoutFilter.setVisibility(View.INVISIBLE);
                        binding.layoutFilter.setVisibility(View.GONE);
                    }
                }
            });

            anim.start();
        } else {
            binding.layoutFilter.setVisibility(View.GONE);
        }

    }

    /**
     * Runs on the main thread and makes both fragments reload through updateAdapter, whatever the
     * event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncStarted(ConversationAssignedToContactEvent event) {
        conversationWithCustomerFragment.updateAdapter();
        conversationWithoutCustomerFragment.updateAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered in onResume and unregistered only in onDestroy, so events reach the activity
        // while it is paused. The check avoids registering twice, which EventBus rejects.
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
