/*
 * The contact is picked in a searchable dialog built from every stored contact; the pick is held
 * in selectedContact and shown in a field that cannot take focus. onSaveClick requires a contact
 * and an amount that parses as a double. If teams exist, it waits for a team chosen in a dialog;
 * saveSale then writes the conversation and the team's weekly figures, shows a toast and closes.
 * Without teams, the sale is stored with no team and no team totals change.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactAdapter;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddStatisticsBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.List;

/**
 * Records a sale for a contact: a conversation of the sales type "20" holding the amount, and the
 * chosen team's weekly sales count and amount.
 */
public class AddStatisticsActivity extends AppCompatActivity {

    ActivityAddStatisticsBinding binding;
    private DBManager dbManager;
    /**
     * Null until a contact row is tapped; onSaveClick refuses to save while it is null.
     */
    private ContactModel selectedContact;
    /**
     * Kept so the adapter's click callback can dismiss the dialog after a pick.
     */
    private AlertDialog mContactListDialog;
    private ContactAdapter contactAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, AddStatisticsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_statistics);
        dbManager = App.getDBManager();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_statistics);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Not focusable, so a tap opens the contact dialog instead of the keyboard.
        binding.editSelectContact.setFocusable(false);
        binding.editSelectContact.setOnClickListener(this::onSelectContactClick);
        binding.saveBtn.setOnClickListener(v -> onSaveClick());
    }

    public void onSelectContactClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_contact);
        // A new view and adapter are built on each click, so the list includes contacts stored
        // since the dialog was last opened.
        View viewInflated = View.inflate(this, R.layout.searchable_list_dialog_layout, null);

        RecyclerView recyclerView = viewInflated.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        List<ContactModel> contactModels = dbManager.contact.getAll();
        contactAdapter = new ContactAdapter(contactModels);
        recyclerView.setAdapter(contactAdapter);

        SearchView searchView = viewInflated.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke; returning false on submit leaves it to SearchView's
                // default handling.
                contactAdapter.filter(newText);
                return false;
            }
        });

        // Runs when a row is tapped: it stores the contact, shows its name then given name, clears
        // the earlier error and closes the dialog.
        contactAdapter.setOnContactInterface(contactModel -> {
            selectedContact = contactModel;
            binding.editSelectContact.setText(String.format("%s %s", selectedContact.getName(), selectedContact.getGivenName()));
            binding.errorLayoutSelectContact.setError(null);
            mContactListDialog.dismiss();
        });

        builder.setView(viewInflated);
        // Assigned before show, so it is set by the time the callback above can run.
        mContactListDialog = builder.create();
        DialogHelper.setDialogWidthMatchParent(mContactListDialog);
        mContactListDialog.show();
    }

    private void onSaveClick() {
        if (selectedContact == null) {
            binding.errorLayoutSelectContact.setError(getString(R.string.select_contact));
            return;
        }
        binding.errorLayoutSelectContact.setError(null);

        // The trimmed text is both parsed and stored, so " 12.5 " is saved as "12.5".
        String amountText = binding.editSalesAmount.getText().toString().trim();
        double amount;
        try {
            // Empty or non-numeric text, such as "12,5", throws and shows the format error.
            amount = Double.parseDouble(amountText);
        } catch (NumberFormatException ex) {
            binding.errorLayoutSaleAmount.setError(getString(R.string.invalid_number_formate));
            return;
        }
        binding.errorLayoutSaleAmount.setError(null);

        // The sale counts for one team, chosen in a dialog when teams exist.
        List<TeamModel> teams = dbManager.team.getAll();
        if (teams.size() > 0) {
            String[] teams_array = new String[teams.size()];
            for (int i = 0; i < teams.size(); i++) {
                teams_array[i] = teams.get(i).getName();
            }
            // This dialog has no skip button, so dismissing it saves nothing.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.select_team)
                    .setItems(teams_array, (dialogInterface, position) -> saveSale(amountText, amount, teams.get(position)))
                    .show();
        } else {
            saveSale(amountText, amount, null);
        }
    }

    private void saveSale(String amountText, double amount, TeamModel teamModel) {
        // The amount's text, not the parsed double, becomes the conversation's text; with no team,
        // the shortcut is an empty string.
        dbManager.conversation.addForContact(selectedContact, amountText, "20",
                teamModel == null ? "" : teamModel.getShortcut());
        // Team totals change only when a team was chosen; the weekly sales count is raised and the
        // parsed amount is added.
        if (teamModel != null) {
            dbManager.team.incrementWeekNewSales(teamModel);
            dbManager.team.incrementWeekNewSalesAmount(teamModel, amount);
        }
        UiUtil.showToast(this, UiUtil.TOAST_TYPE_SUCCESS, getString(R.string.sales_amount) + " " + amountText, Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
