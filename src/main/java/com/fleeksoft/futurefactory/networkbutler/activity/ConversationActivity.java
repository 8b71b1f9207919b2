/*
 * Lets the user record a new conversation with a contact that arrives in the starting intent.
 * onCreate reads the contact, fills the record id, title and data-bound fields, and loads
 * conversation types and teams into two spinners. On send it checks the licence and the note,
 * copies the follow-up fields from the form into the contact, and hands contact, note, type title
 * and team to ConversationHelper, then posts ActivityFinishEvent and finishes. When a new intent
 * reaches the running activity, a non-empty note is first saved for the previous contact and the
 * form is then switched to the new one. mContactModel is the state these paths share.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityConversationBinding;
import com.fleeksoft.futurefactory.networkbutler.event.ActivityFinishEvent;
import com.fleeksoft.futurefactory.networkbutler.helper.ConversationHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * This screen will be used for adding any new conversation
 */
public class ConversationActivity extends AppCompatActivity {
    public static final String TAG = ConversationActivity.class.getSimpleName();

    /**
     * Extra key under which the ContactModel travels as a Serializable; onCreate finishes at once
     * when the key is absent.
     */
    public static final String KEY_CONTACT_RECORD = "KEY_CONTACT_RECORD";
    private DBManager dbManager;

    /**
     * Builds an intent that starts this activity in a new task.
     *
     * @param context context used to build the intent.
     * @return intent to redirect to this activity.
     */
    public static Intent newIntentWithNewTask(final Context context, final ContactModel record) {
        final Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CONTACT_RECORD, record);
        // The new-task flag lets this intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Same intent as newIntentWithNewTask but without the new-task flag.
     */
    public static Intent newIntent(final Context context, final ContactModel record) {
        final Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CONTACT_RECORD, record);

        return intent;
    }

    /**
     * Contact the conversation belongs to; it is replaced in onNewIntent and gets the form's
     * follow-up fields written into it before each save.
     */
    ContactModel mContactModel;
    EditText mRecordIdET;
    EditText mNotesET;
    Spinner mTypeSpinner;
    ActivityConversationBinding binding;
    ConversationHelper mConversationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation);
        dbManager = App.getDBManager();

        Bundle extras;

        mNotesET = findViewById(R.id.notesET);
        mRecordIdET = findViewById(R.id.recordIdET);
        mTypeSpinner = findViewById(R.id.typeSpinner);


        extras = getIntent().getExtras();
        if (extras == null || !extras.containsKey(KEY_CONTACT_RECORD)) {
            Toast.makeText(this, R.string.invalid_record_id,
                    Toast.LENGTH_SHORT)
                    .show();
            finish();
            return; // Required to avoid NullPointerExceptions
        }

        // The key can be present while the value is null, so later steps check mContactModel for
        // null instead of finishing here.
        mContactModel = ((ContactModel) extras.getSerializable(KEY_CONTACT_RECORD));

        if (mContactModel != null) {
            mRecordIdET.setText(mContactModel.getRecordId());

            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(mContactModel.getName() + " " + mContactModel.getGivenName());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            // Feeds the layout's data-bound fields, such as contact frequency, next contact date,
            // topic and interest, from the contact.
            binding.setRecord(mContactModel);
        }

        // Created only after dbManager is assigned, since the helper receives it.
        mConversationHelper = new ConversationHelper(this, dbManager);

        initSpinner();
    }

    /**
     * Sets the conversation types and the teams into their spinners.
     */
    private void initSpinner() {
        // With no stored types the spinner shows six localized defaults; otherwise it shows the
        // stored titles.
        final List<ConversationTypeModel> list = dbManager.conversationType.getAll();
        String[] items;
        if (list.size() == 0) {
            items = new String[]{
                    getString(R.string.sales),
                    getString(R.string.appoint),
                    getString(R.string.email),
                    getString(R.string.sms),
                    getString(R.string.phone),
                    getString(R.string.visit)
            };
        } else {
            items = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i).getTitle();
            }

            // move the phone type to the first position
            for (int i = 0; i < items.length; i++) {
                if (items[i].equalsIgnoreCase("phone")
                        || items[i].equalsIgnoreCase("Telefon")) {
                    String temp = items[i];
                    items[i] = items[0];
                    items[0] = temp;
                }
            }
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                this,
                android.R.layout.simple_list_item_1,
                items);
        mTypeSpinner.setAdapter(adapter);

        List<TeamModel> teams = new ArrayList<>();
        // Placeholder at position 0 with only a name set. Send logic treats a team with an empty
        // shortcut as "no team chosen" and counts only teams whose id is not 0.
        TeamModel no_team_model = new TeamModel();
        no_team_model.setName(getString(R.string.select_team));
        teams.add(no_team_model);
        teams.addAll(dbManager.team.getAll());

        // ArrayAdapter shows each TeamModel through its toString.
        binding.spinnerTeamSelection.setAdapter(new ArrayAdapter<TeamModel>
                (this, android.R.layout.simple_list_item_1, teams));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        // Returns true for every item, so every menu selection counts as handled here.
        return true;
    }

    /**
     * Input fields are validated then
     * conversation is added in the DB.
     * and we will finish this activity
     */
    public void onSendButtonClick(View view) {

        // The licence check comes first, so nothing is saved when it has expired.
        boolean isLicExpired = App.prefs.isLicExpired();
        if (isLicExpired) {
            Toast.makeText(this, R.string.your_licence_has_been_expired, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only an empty note is rejected; a note of just spaces passes.
        if (mNotesET.getText().toString().isEmpty()) {
            mNotesET.setError(getString(R.string.please_write_note));
            return;
        } else {
            mNotesET.setError(null);
        }

        if (mContactModel == null) {
            Toast.makeText(this, R.string.invalid_record_id, Toast.LENGTH_SHORT).show();
            return;
        }

        {
            // The form values must be on the contact before addConversation so the helper stores
            // them together.
            mContactModel.setContactFrequency(binding.contactFrequencyEt.getText().toString());
            mContactModel.setDateNextContact(binding.nextContactEt.getText().toString());
            mContactModel.setNextContactTopic(binding.nextContactTopicEt.getText().toString());

            // Interest text passes through UiUtil.appenSimiAndTrim before it is stored.
            String interestString = UiUtil.appenSimiAndTrim(binding.interest.getText().toString());
            mContactModel.setInterest(interestString);
        }


        // This can be the placeholder from initSpinner when the user left position 0.
        final TeamModel selectedTeam = ((TeamModel) binding.spinnerTeamSelection.getSelectedItem());

        // Teams are reloaded here, and the dialog indexes this list, so dialog positions match
        // teams_array, which has no placeholder entry.
        List<TeamModel> teams = dbManager.team.getAll();
        // Teams exist but none was chosen, so the user picks one in a dialog; picking saves with
        // that team, while Skip saves with a null team.
        if (teams.size() > 0 && TextUtils.isEmpty(selectedTeam.getShortcut())) {
            String[] teams_array = new String[teams.size()];
            for (int i = 0; i < teams.size(); i++) {
                teams_array[i] = teams.get(i).getName();
            }
            new AlertDialog.Builder(this)
                    .setItems(teams_array, (dialogInterface, position) -> {

                        final TeamModel teamModel = teams.get(position);

                        mConversationHelper.addConversation(mContactModel,
                                mNotesET.getText().toString(),
                                (String) mTypeSpinner.getSelectedItem(),
                                teamModel);

                        // Only teams with a non-zero id get their weekly new-conversation count
                        // raised.
                        if (teamModel.getId() != 0) {
                            dbManager.team.incrementWeekNewConversation(teamModel);
                        }
                        EventBus.getDefault().post(new ActivityFinishEvent());
                        finish();
                    })
                    .setPositiveButton(R.string.skip, (dialog, which) -> {
                        mConversationHelper.addConversation(mContactModel,
                                mNotesET.getText().toString(),
                                (String) mTypeSpinner.getSelectedItem(),
                                null);
                        // The conversation was saved without a team, but the counter check still
                        // looks at the spinner's selection.
                        if (selectedTeam.getId() != 0) {
                            dbManager.team.incrementWeekNewConversation(selectedTeam);
                        }
                        EventBus.getDefault().post(new ActivityFinishEvent());
                        finish();
                    })
                    .show();
        } else {
            // Reached when there are no stored teams or when a team with a shortcut was selected.
            mConversationHelper.addConversation(mContactModel,
                    mNotesET.getText().toString(),
                    (String) mTypeSpinner.getSelectedItem(),
                    selectedTeam);

            if (selectedTeam.getId() != 0) {
                dbManager.team.incrementWeekNewConversation(selectedTeam);
            }

            // The event is posted before finish so that subscribers learn a conversation was
            // added.
            EventBus.getDefault().post(new ActivityFinishEvent());
            finish();
        }


    }

    public void setupInterestListDialog(View view) {
        UiUtil.setupInterestListDialog(this, binding.interest);
    }

    public void showDatePickerDialog(View view) {
        DateHelper.showDatePicker(this, binding.nextContactEt);
    }

    public void onClearDateofNexcontact(View view) {
        binding.nextContactEt.setText("");
    }


    /**
     * The running activity is reused for another contact. A typed note is saved for the current
     * contact first, otherwise it would be lost when mContactModel is replaced.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        if (!mNotesET.getText().toString().isEmpty()) {
            saveOld();
        }
        if (intent.hasExtra(KEY_CONTACT_RECORD)) {
            Bundle extras = intent.getExtras();
            mContactModel = ((ContactModel) extras.getSerializable(KEY_CONTACT_RECORD));
            updateNew();
        }
    }

    /**
     * Same save steps as the direct branch of onSendButtonClick, but with no licence check and no
     * team dialog.
     */
    private void saveOld() {

        if (mContactModel == null) {
            return;
        }

        mContactModel.setContactFrequency(binding.contactFrequencyEt.getText().toString());
        mContactModel.setDateNextContact(binding.nextContactEt.getText().toString());
        mContactModel.setNextContactTopic(binding.nextContactTopicEt.getText().toString());

        String interestString = UiUtil.appenSimiAndTrim(binding.interest.getText().toString());
        mContactModel.setInterest(interestString);

        final TeamModel selectedTeam = ((TeamModel) binding.spinnerTeamSelection.getSelectedItem());

        mConversationHelper.addConversation(mContactModel, mNotesET.getText().toString(), (String) mTypeSpinner.getSelectedItem(), selectedTeam);
        if (selectedTeam.getId() != 0) {
            dbManager.team.incrementWeekNewConversation(selectedTeam);
        }
    }

    /**
     * Only the note is cleared. The other fields are refilled by binding.setRecord, and both
     * spinners keep their current selection.
     */
    private void updateNew() {

        binding.notesET.setText("");
        if (mContactModel != null) {
            mRecordIdET.setText(mContactModel.getRecordId());

            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(mContactModel.getName() + " " + mContactModel.getGivenName());
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            binding.setRecord(mContactModel);
        }
    }
}
