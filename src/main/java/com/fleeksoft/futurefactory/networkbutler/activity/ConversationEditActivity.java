package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityConversationEditBinding;
import com.fleeksoft.futurefactory.networkbutler.event.ConversationAssignedToContactEvent;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * This activity will be used to update the conversation.
 */

public class ConversationEditActivity extends AppCompatActivity {


    private static final String EXTRA_CONVERSATION_MODEL = "conversation_model";
    private DBManager dbManager;
    private ConversationModel conversationModel;
    ActivityConversationEditBinding binding;
    /**
     * Need customer to show in case of click on show customer, then
     * we will pass the customer object in {@link ContactDetailActivity#createIntent(Context, ContactModel)}
     * to show the customer.
     */
    private ContactModel selectedContact;
    private String[] itemsIds;
    /**
     * When updating the specefied calss on upadting time we want to show the selected conversation type in
     * the spinner, by default is will show the first index, in case of spinner,
     * in case we want to show the conversation that user has selected
     * <p>
     * {@link #setUpConversatioTypeSpinner()}
     */
    private String mSelectedConversatioType;
    private String mSelectedConversatioTypeId;
    /**
     * Call {@link #setUpTeamSpinner()}.
     * If the earlier team for that conversation exists, we should show that conversation to team spinner
     * otherwise we should select show the first item for spinner.
     */
    private TeamModel mTeamModel;

    /**
     * It will give the intent to start the activity
     *
     * @param context           context used to build the intent.
     * @param conversationModel It is the object that we want to edit.
     * @return intent to start this activity.
     */
    public static Intent newIntent(Context context, ConversationModel conversationModel) {
        Intent intent = new Intent(context, ConversationEditActivity.class);
        intent.putExtra(EXTRA_CONVERSATION_MODEL, conversationModel);
        return intent;
    }


    /**
     * 1. It will get the clicked conversation from the list,
     * which we want to update
     * 2. It will set the conversation into edittext.
     * 3. Conversation type and team will be set accordingly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbManager = App.getDBManager();
        // Precondition: the activity was started through newIntent, so the extras hold the
        // conversation.
        conversationModel = (ConversationModel) getIntent().getExtras().getSerializable(EXTRA_CONVERSATION_MODEL);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_conversation_edit);
        binding.setConversation(conversationModel);
        // The contact is matched by id or uuid. With no match, the customer section is hidden, so
        // onShowCustomerClick cannot be reached from it.
        selectedContact = dbManager.contact.getByIdOrUuid(conversationModel.getContactId(),conversationModel.getContactUuid());
        getSupportActionBar().setTitle(R.string.conversation);

        if (selectedContact != null) {
            binding.layoutCustomer.setVisibility(View.VISIBLE);
            binding.textCustomerName.setText(String.format("%s %s", selectedContact.getName(),
                    selectedContact.getGivenName()));
        } else {
            binding.layoutCustomer.setVisibility(View.GONE);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setUpTeamSpinner();
        // This call builds itemsIds before its own getPosition reads them.
        setUpConversatioTypeSpinner();


    }

    /**
     * Set up converstaio type for spinner and
     * will set the coversation type to spinner which we have for the conversation,
     * which is the conversation type.
     */
    private void setUpConversatioTypeSpinner() {
        String[] items;
        final List<ConversationTypeModel> list = dbManager.conversationType.getAll();

        if (list.size() == 0) {
            items = new String[]{
                    getString(R.string.sales),
                    getString(R.string.appoint),
                    getString(R.string.email),
                    getString(R.string.sms),
                    getString(R.string.phone),
                    getString(R.string.visit)
            };
            // itemsIds must stay index-aligned with items. Each fixed id pairs with the fallback
            // label at the same position, for example the sales label with "20".
            itemsIds = new String[]{
                    "20",
                    "21",
                    "5",
                    "4",
                    "1",
                    "2"
            };
        } else {
            items = new String[list.size()];
            itemsIds = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i).getTitle();
                itemsIds[i] = list.get(i).getRecordId();
            }
        }
        binding.conversationTypeSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));

        // The listener is set before setSelection, so the initial selection also goes through it
        // and overrides the values getPosition stored.
        binding.conversationTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The appoint and sales labels are stored as the fixed ids "21" and "20" rather
                // than as text. Other types keep their title.
                if (items[position].equals(getString(R.string.appoint))) {
                    mSelectedConversatioType = "21";
                } else if (items[position].equals(getString(R.string.sales))) {
                    mSelectedConversatioType = "20";
                } else {
                    mSelectedConversatioType = items[position];
                }

                // The id is taken by position, which is why items and itemsIds must stay aligned.
                mSelectedConversatioTypeId = itemsIds[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // setting the selected conversation type to spinner
        binding.conversationTypeSpinner.setSelection(getPosition(items, conversationModel));
    }

    /**
     * Sets up the team and the adapter to Spinner
     * <p>
     * {@link #getPosition(List, ConversationModel)}
     */
    public void setUpTeamSpinner() {
        // array of all team names, the first entry is "Select Team"
        List<TeamModel> teamModels = dbManager.team.getAll();
        // The array is one slot longer for the placeholder, so spinner position = team index + 1.
        // For example, three teams give four entries, and position 2 maps to teamModels.get(1).
        String[] teamNames = new String[teamModels.size() + 1];
        teamNames[0] = getString(R.string.select_team);
        for (int i = 0; i < teamModels.size(); i++) {
            teamNames[i + 1/*because 0th will always be Select Team*/] = teamModels.get(i).getName();
        }

        binding.teamSpinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, teamNames));

        binding.teamSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Choosing the placeholder leaves mTeamModel unchanged, so a team that was already
                // set is not cleared this way.
                if (position != 0) {// position 0 is "Select Team"
                    mTeamModel = teamModels.get(position - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // getPosition returns index + 1 to fit this layout, or 0 when no shortcut matches.
        binding.teamSpinner.setSelection(getPosition(teamModels, conversationModel));
    }

    /**
     * Getting the spinner position according to the type of conversation
     *
     * @param type_conversation titles shown in the conversation type spinner
     * @param conversationModel conversation being edited
     * @return position of the conversation's type, 0 if not found
     */
    private int getPosition(String[] type_conversation, ConversationModel conversationModel) {
        if (conversationModel != null) {


            // The stored type text serves as both title and id until a lookup refines them.
            mSelectedConversatioType = conversationModel.getTypeConversation();
            String selectedTypeId = conversationModel.getTypeConversation();

            // Lookup is by type uuid when one is stored, otherwise by title. Either way, the
            // record id found decides the position.
            if (!conversationModel.getTypeUuid().isEmpty()) {
                ConversationTypeModel model = App.getDBManager().conversationType.getByUuid(conversationModel.getTypeUuid());
                if (model != null) {
                    selectedTypeId = model.getRecordId();
                    mSelectedConversatioType = model.getTitle();
                }
            } else {
                ConversationTypeModel model = App.getDBManager().conversationType.getByTitle(mSelectedConversatioType);
                if (model != null) {
                    selectedTypeId = model.getRecordId();
                }
            }

            mSelectedConversatioTypeId = selectedTypeId;

            // A record id match wins. Matching on the title shown is only the fallback.
            int index_selected = Arrays.asList(itemsIds).indexOf(mSelectedConversatioTypeId);
            if (index_selected >= 0) {
                return index_selected;
            }

            // check for other converstaion type as well
            for (int i = 0; i < type_conversation.length; i++) {
                // This compares against the stored type text, not the title the lookup may have
                // put in mSelectedConversatioType.
                if (type_conversation[i].equals(conversationModel.getTypeConversation())) {
                    if (type_conversation[i].equals(getString(R.string.appoint))) {
                        mSelectedConversatioType = "21";
                    } else if (type_conversation[i].equals(getString(R.string.sales))) {
                        mSelectedConversatioType = "20";
                    } else {
                        mSelectedConversatioType = type_conversation[i];
                    }

                    mSelectedConversatioTypeId = itemsIds[i];

                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Getting the index of team corresponding to the conversation
     * In case, the conversation is not coming from team/application.
     * It will not have any team shortcut.
     *
     * @param teamModels        all teams
     * @param conversationModel conversation being edited
     * @return spinner position of the conversation's team, 0 if not found
     */
    private int getPosition(List<TeamModel> teamModels,
                            ConversationModel conversationModel) {
        int pos = 0;
        if (conversationModel != null) {

            for (int i = 0; i < teamModels.size(); i++) {
                TeamModel keyData = teamModels.get(i);
                // The first team with an equal shortcut wins. Setting mTeamModel here keeps the
                // team when saving without touching the spinner.
                if (keyData.getShortcut().equals(conversationModel.getTeamShortcut())) {
                    mTeamModel = teamModels.get(i);
                    return i + 1;
                }
            }
        }
        return pos;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.edit_record_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;

            case R.id.ic_update:
                // The menu's update item runs the same save as the button. The view passed is null
                // and is not read.
                onSaveClick(null);
                break;

        }

        return true;
    }

    /**
     * Saves the edited content, conversation type and team
     * of the conversation in the local database.
     */
    public void onSaveClick(View view) {
        conversationModel.setText(binding.contentEditText.getText().toString());

        String uuid = "";
        // A known record id takes precedence, and the title lookup only runs without one. If
        // neither finds a type, the uuid is saved as "" and the title kept.
        if (!TextUtils.isEmpty(mSelectedConversatioTypeId)) {
            ConversationTypeModel model = App.getDBManager().conversationType.getByRecordId(mSelectedConversatioTypeId);
            if (model != null) {
                uuid = model.getUuid();
                mSelectedConversatioType = model.getTitle();
            }
        } else {
            ConversationTypeModel model = App.getDBManager().conversationType.getByTitle(mSelectedConversatioType);
            if (model != null) {
                uuid = model.getUuid();
            }
        }
        conversationModel.setTypeUuid(uuid);
        conversationModel.setTypeConversation(mSelectedConversatioType);
        if (mTeamModel != null) {
            String prevTeamshortcut = conversationModel.getTeamShortcut();
            conversationModel.setTeamShortcut(mTeamModel.getShortcut());
            // The weekly counter rises only when the conversation had no team before and the new
            // team has a non-zero id. Moving a conversation between teams does not count again.
            if (mTeamModel.getId() != 0 && TextUtils.isEmpty(prevTeamshortcut)) {
                // count the conversation as new for the team
                dbManager.team.incrementWeekNewConversation(mTeamModel);
            }
        }


        // A result below 1 counts as a failed update, and the screen stays open.
        if (App.getDBManager().conversation.updateById(conversationModel, conversationModel.getId(), true, true) < 1) {

            UiUtil.showToast(this, "error", R.string.error_updating_contact, 0);

        } else {

            UiUtil.showToast(this, "success", R.string.contact_updated, 0);
            EventBus.getDefault().post(new ConversationAssignedToContactEvent());
            finish();
        }
    }

    /**
     * Will show the cofirmation dialog
     * and in case of yes we will delete the
     * conversation.
     */
    public void onDeleteClick(View view) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.do_you_realy_want_to_delete_this_conversation)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    DBManager dbManager = App.getDBManager();
                    // Only a positive result closes the screen. Otherwise the dialog closes and
                    // editing continues.
                    if (dbManager.conversation.setDeleteStatus(conversationModel.getId(), true) > 0) {
                        UiUtil.showToast(this, "success", R.string.conversation_delted, 0);
                        EventBus.getDefault().post(new ConversationAssignedToContactEvent());
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss())
                .show();
    }


    public void onShowCustomerClick(View view) {
        startActivity(ContactDetailActivity.createIntent(this, selectedContact));
    }
}
