/*
 * Shows one stored contact, picked by record id, and runs every action offered for it: phone
 * calls, email and messenger sends built from templates, email introductions to a second contact,
 * follow-up and checklist tasks, and sync to the server or the device address book. onCreate and
 * onResume reload the contact from the database into a static field that all handlers read. A
 * template send goes through template selection, subject and salutation parsing, placeholder and
 * gender-block substitution, and dispatch to a channel. Only a send that reports success logs a
 * conversation, bumps the team's weekly counter and may create a follow-up task. The
 * second-contact list is loaded on a background thread and handed to the dialog adapter once that
 * adapter exists.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.adapter.ContactListRecyclerAdapter;
import com.fleeksoft.futurefactory.networkbutler.common.PointsNotificationHelper;
import com.fleeksoft.futurefactory.networkbutler.common.Utils;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityContactDetailBinding;
import com.fleeksoft.futurefactory.networkbutler.extentions.ActivityExtentionsKt;
import com.fleeksoft.futurefactory.networkbutler.fullscreenimage.FullscreenImageActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ConversationHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DialogHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.SelectTemplateHelper;
import com.fleeksoft.futurefactory.networkbutler.mapping.NetworkMapping;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConfigModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TempModel;
import com.fleeksoft.futurefactory.networkbutler.model.TempTemplateModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.response.JsonResponse;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactDetailActivity extends BaseActivity implements ContactListRecyclerAdapter.ContactListener {

    /**
     * Intent extra key: createIntent writes the contact id under it and onCreate reads it back,
     * with -1 when it is absent.
     */
    private static final String KEY_RECORD_ID = "RECORD_ID";
    /**
     * Static, so it is shared by every instance of this activity and outlives each one;
     * updateContactData replaces it on every create and resume.
     */
    private static ContactModel mContactModel = new ContactModel();
    /**
     * Second contact for an email introduction; onContactClick sets it just before the
     * introduction dialog opens.
     */
    private static ContactModel mSecondSelectedContact;

    /**
     * Written as the view id in onSendMessage and read back as buttonId in sendMessageFinal to
     * pick the channel; ID_BUTTON_SMS also turns on the long-text check in preSmsSend.
     */
    private final static int ID_BUTTON_WHATSAPP = 32;
    private final static int ID_BUTTON_TELEGRAM = 33;
    private final static int ID_BUTTON_VIBER = 34;
    private final static int ID_BUTTON_SIGNAL = 35;
    private final static int ID_BUTTON_SMS = 45;
    private ActivityContactDetailBinding mBinding;
    private ConversationHelper mConversationHelper;
    private DBManager mDbManager;
    /**
     * Id of the shown contact; refreshContactList drops the entry with this id from the
     * second-contact list.
     */
    private long currentRecordId;
    private Dialog mContactListDialog;
    /**
     * Replaced as a whole by the background load in refreshContactList, not edited in place.
     */
    private List<ContactModel> mContactsList = new ArrayList<>();
    private Dialog mEmailIntroDialog;
    /**
     * Kept as a field so onContactClick can fill it after setupEmailIntroDialog has inflated it.
     */
    private EditText mSecondContactEmail;
    private ContactHelper contactHelper;

    /**
     * Only the id is passed; the activity reloads the full contact from the database itself.
     */
    public static Intent createIntent(Context context, ContactModel currentContact) {
        Intent intent = new Intent(context, ContactDetailActivity.class);
        intent.putExtra(KEY_RECORD_ID, currentContact.getId());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, so both a missing and a non-positive id end the activity
        // before any view or database work.
        currentRecordId = getIntent().getLongExtra(KEY_RECORD_ID, -1);
        contactHelper = new ContactHelper(this);
        if (currentRecordId < 1) {
            Toast.makeText(this, R.string.invalid_record_id, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mDbManager = App.getDBManager();
        mBinding = DataBindingUtil.setContentView(this,
                R.layout.activity_contact_detail);
        mBinding.nestedScrollView.setNestedScrollingEnabled(true);
        mConversationHelper = new ConversationHelper(this, mDbManager);
        // Started before updateContactData so the contact list loads off the main thread while the
        // detail view binds.
        refreshContactList();
        updateContactData();
        setSupportActionBar(mBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

    }

    /**
     * Loads every contact on a new thread and removes the first one whose id matches the shown
     * contact, so a contact cannot be introduced to itself. The loop breaks right after the
     * removal, so the cached size is never used past a shortened list. If the dialog adapter is
     * not built yet, the update is skipped and setupContactListDialog reads mContactsList later.
     */
    private void refreshContactList() {
        new Thread(() -> {
            mContactsList = mDbManager.contact.getAll();
            int size = mContactsList.size();
            for (int i = 0; i < size; i++) {
                if (mContactsList.get(i).getId() == currentRecordId) {
                    mContactsList.remove(i);
                    break;
                }
            }
            runOnUiThread(() -> {
                if (contactListAdapter != null) {
                    contactListAdapter.updateList(mContactsList);
                }
            });
        }).start();
    }

    /**
     * Null until the first introduction click builds the list dialog; refreshContactList checks
     * for that.
     */
    ContactListRecyclerAdapter contactListAdapter;

    /**
     * Rebuilt on every introduction click, so each dialog gets a fresh adapter filled with the
     * current mContactsList.
     */
    private void setupContactListDialog() {
        mContactListDialog = new Dialog(this);
        mContactListDialog.setTitle(R.string.select_second_contact);
        View view = View.inflate(this, R.layout.searchable_list_dialog_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        contactListAdapter = new ContactListRecyclerAdapter(this, true);
        contactListAdapter.updateList(mContactsList);
        recyclerView.setAdapter(contactListAdapter);
        SearchView searchView = view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView; filtering happens as
                // the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters on every keystroke, so the list narrows while typing.
                contactListAdapter.filter(newText, null);
                return false;
            }
        });
        mContactListDialog.setContentView(view);
        DialogHelper.setDialogWidthMatchParent(mContactListDialog);
    }

    /**
     * Builds a new dialog for each contact picked; the first address is prefilled from the shown
     * contact and onContactClick fills the second.
     */
    private void setupEmailIntroDialog() {
        mEmailIntroDialog = new Dialog(this);
        mEmailIntroDialog.setTitle(R.string.email_introduction);
        View view = View.inflate(this, R.layout.email_introduction_dialog_layout, null);
        EditText mFirstContactEmail = view.findViewById(R.id.firstContactEmail);
        mSecondContactEmail = view.findViewById(R.id.secondContactEmail);
        mFirstContactEmail.setText(mContactModel.getEmail());
        view.findViewById(R.id.sendButton).setOnClickListener(v -> {
            String email1 = mFirstContactEmail.getText().toString();
            // Only emptiness is checked, not address format; an empty field closes the dialog and
            // shows a toast.
            if (email1.isEmpty()) {
                mEmailIntroDialog.dismiss();
                Toast.makeText(this, getString(R.string.invalid_email_first_contact), Toast.LENGTH_SHORT).show();
                mFirstContactEmail.setError(getString(R.string.invalid_email));
                return;
            }
            String email2 = mSecondContactEmail.getText().toString();
            if (email2.isEmpty()) {
                mEmailIntroDialog.dismiss();
                Toast.makeText(this, getString(R.string.invalid_email_for_second_address), Toast.LENGTH_SHORT).show();
                mSecondContactEmail.setError(getString(R.string.invalid_email));
                return;
            }
            mFirstContactEmail.setError(null);
            mSecondContactEmail.setError(null);
            // The bodies come from the stored contact fields, so their email lines can differ from
            // the addresses typed into the dialog.
            String firstContactDetails = getIntroEmailBody(mContactModel);
            String secondContactDetails = getIntroEmailBody(mSecondSelectedContact);

            // Sends one email to both typed addresses. Each contact's details are separated by
            // three newlines, and the signature follows. Conversations are logged for both
            // contacts, each naming the other, only when an email client was found.
            if (Utils.sendEmail(this, new String[]{email1, mSecondContactEmail.getText().toString()}, getString(R.string.introduction), firstContactDetails + "\n\n\n" + secondContactDetails + "\n\n" + getString(R.string.email_signature), getString(R.string.choose_email_client))) {
                mConversationHelper.addConversation(mContactModel, getString(R.string.introduction) + " " + mSecondSelectedContact.getName() + " " + mSecondSelectedContact.getGivenName(), getString(R.string.email), null);
                mConversationHelper.addConversation(mSecondSelectedContact, getString(R.string.introduction) + " " + mContactModel.getName() + " " + mContactModel.getGivenName(), getString(R.string.email), null);
            } else {
                Toast.makeText(ContactDetailActivity.this, R.string.no_email_client_found, Toast.LENGTH_SHORT).show();
            }
            // Both dialogs close whether or not a client was found.
            mContactListDialog.dismiss();
            mEmailIntroDialog.dismiss();
        });
        mEmailIntroDialog.setContentView(view);
        DialogHelper.setDialogWidthMatchParent(mEmailIntroDialog);
    }

    /**
     * Builds one labelled line per field; the title line is left out when the title is empty,
     * while every other field is always written.
     */
    private String getIntroEmailBody(ContactModel contactModel) {
        return getString(R.string.name) + ": " + contactModel.getName() + "\n" +
                getString(R.string.given_name) + ": " + contactModel.getGivenName() + "\n" +
                (TextUtils.isEmpty(contactModel.getTitle()) ? "" : (getString(R.string.title) + ": " + contactModel.getTitle() + "\n")) +
                getString(R.string.street) + ": " + contactModel.getStreet() + "\n" +
                getString(R.string.postal_code) + ": " + contactModel.getPostalCode() + "\n" +
                getString(R.string.place) + ": " + contactModel.getPlace() + "\n" +
                getString(R.string.email) + ": " + contactModel.getEmail() + "\n" +
                getString(R.string.phone) + ": " + contactModel.getPhone() + "\n";
    }

    /**
     * Reloads the contact and its conversation list from the database on the main thread; onCreate
     * and onResume both call it, so edits made on other screens show on return.
     */
    private void updateContactData() {
        mContactModel = mDbManager.contact.getById(currentRecordId);
        if (mContactModel != null) {

            // Newlines in the history are converted to <br> for binding only; the model takes its
            // stored history back, since conversations, keywords and the edit screen write it.
            String history = mContactModel.getHistory();
            mContactModel.setHistory(mContactModel.getHistory().replace("\n", "<br>"));
            mBinding.setUser(mContactModel);
            mBinding.executePendingBindings();
            mContactModel.setHistory(history);

            ContactImageHelper imageHelper = new ContactImageHelper(mDbManager);

            // Image slots 1 to 3 each get their own holder; Glide shows the placeholder when a
            // slot cannot be loaded.
            Glide.with(this).load(imageHelper.getImage(mContactModel, 1)).error(R.drawable.image_placeholder).into(mBinding.picHolder1);
            Glide.with(this).load(imageHelper.getImage(mContactModel, 2)).error(R.drawable.image_placeholder).into(mBinding.picHolder2);
            Glide.with(this).load(imageHelper.getImage(mContactModel, 3)).error(R.drawable.image_placeholder).into(mBinding.picHolder3);


            // Conversations are matched by either id or uuid. The container is emptied first so
            // repeated resumes do not stack duplicate rows.
            List<ConversationModel> conversations = mDbManager.conversation.getByContactIdOrContactUuid(mContactModel.getId(), mContactModel.getUuid());
            mBinding.listLinearLayout.removeAllViews();
            for (ConversationModel conversation : conversations) {
                TextView textView = (TextView) View.inflate(ContactDetailActivity.this, R.layout.simple_list_item_1, null);
                // Each row holds the local time, the conversation type, the text on its own line
                // and a dashed separator.
                textView.setText(ConversationModel.toLocalTime(conversation.getDateTime()) + ", " + conversation.getTypeConversation() + "\n" + conversation.getText() + "\n" + "----------------------");
                mBinding.listLinearLayout.addView(textView);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        updateContactData();
        // Runs after updateContactData so the check sees the fresh contact; the manual sync button
        // shows only when automatic sync is off and this contact still needs syncing.
        if (!PreferencesHelper.isAutomaticSync() && mDbManager.contact.needSync(mContactModel)) {
            mBinding.buttonSyncToServer.setVisibility(View.VISIBLE);
        } else {
            mBinding.buttonSyncToServer.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.contact_detail_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the home-up arrow, also goes to the superclass after the switch.
        switch (item.getItemId()) {
            case R.id.action_call:
                callUser();
                break;
            case R.id.action_chat:
                onChatClick();
                break;
            case R.id.ic_edit:
                startActivity(ContactEditActivity.newIntent(this, mContactModel));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs at least one number. Without the CALL_PHONE permission it only asks for it and returns
     * without calling.
     */
    private void callUser() {
        if (TextUtils.isEmpty(mContactModel.getPhone()) && TextUtils.isEmpty(mContactModel.getPhone2())) {
            Toast.makeText(this, R.string.contact_have_no_phone, Toast.LENGTH_LONG).show();
            return;
        }
        int checkSlfPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (checkSlfPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 32);
        } else {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            // Only the second number set: call it. Both set: let the user choose in a dialog. Only
            // the first set: call it. For example, phone "123" and phone2 "456" open a two-item
            // chooser.
            if (TextUtils.isEmpty(mContactModel.getPhone())) {
                callIntent.setData(Uri.parse("tel:" + mContactModel.getPhone2()));
            } else if (!TextUtils.isEmpty(mContactModel.getPhone2())) {
                final CharSequence[] items = new CharSequence[]{mContactModel.getPhone(), mContactModel.getPhone2()};
                new AlertDialog.Builder(this).setTitle(R.string.select_phone_number).setItems(items, (dialog, which) -> {
                    callIntent.setData(Uri.parse("tel:" + items[which]));
                    startActivity(callIntent);
                }).create().show();
                // Returns so the startActivity below does not fire with no number; the chooser's
                // click handler starts the call.
                return;
            } else {
                callIntent.setData(Uri.parse("tel:" + mContactModel.getPhone()));
            }
            startActivity(callIntent);
        }
    }

    private void onChatClick() {
        startActivity(ConversationActivity.newIntent(this, mContactModel));
    }

    public void onSendMailClick(View view) {
        // Template selection starts only when the contact has an email; the callback passes the
        // chosen template and a team, which may be null.
        if (TextUtils.isEmpty(mContactModel.getEmail())) {
            Toast.makeText(this, R.string.no_email_found, Toast.LENGTH_SHORT).show();
        } else {
            new SelectTemplateHelper(this).selectTemplate((templateModel,team) -> sendMail(templateModel, team));
        }
    }

    private void sendMail(TemplateModel templateModel, TeamModel teamModel) {
        // A multipart template lets the user pick one part, each with its own subject. A plain
        // template takes its subject from its own content.
        if (templateModel.getContent().startsWith("MESSAGEPART")) {
            List<TempTemplateModel> multipartMessage = getMulipartMessage(templateModel.getContent());
            CharSequence templateTitles[] = new CharSequence[multipartMessage.size()];
            for (int i = 0; i < multipartMessage.size(); i++) {
                templateTitles[i] = multipartMessage.get(i).getTitle();
            }
            new AlertDialog.Builder(this).setItems(templateTitles, (dialog, which) -> {
                TempModel tempModel = parseContent(multipartMessage.get(which).getBody());
                preEmailSent(templateModel, teamModel, tempModel.getTemplateContet(), multipartMessage.get(which).getSubject(), tempModel.getSolutation(), multipartMessage.get(which).getTitle());
            }).show();
        } else {
            TempModel tempModel = parseContent(templateModel.getContent());
            preEmailSent(templateModel, teamModel, tempModel.getTemplateContet(), tempModel.getSubject(), tempModel.getSolutation(), templateModel.getDisplayTitle());
        }
    }

    @NonNull
    private TempModel parseContent(String templateContet) {
        String solutationString = "[[Salutation]]";
        if (!templateContet.contains(solutationString)) {
            solutationString = "[[Briefanrede]]";
        }

        String SUBJECT_STRING = "SUBJECT:";
        if (!templateContet.contains(SUBJECT_STRING)) {
            SUBJECT_STRING = "BETREFF:";
        }
        boolean isSubject = templateContet.startsWith(SUBJECT_STRING);
        String subject = "";
        if (isSubject) {
            int subIndex = templateContet.indexOf(SUBJECT_STRING);
            if (subIndex >= 0) {
                // The salutation placeholder itself stays in the content so preEmailSent can
                // replace it.
                int subEnd = templateContet.indexOf(solutationString);//After subject their should be salutation
                if (subEnd < 0)
                    subEnd = templateContet.indexOf("\n");//if no salutation find we will get index of new line

                if (subEnd < 0) {
                    subEnd = templateContet.length();
                }
                // If substring throws, the subject stays empty, so the replace below removes just
                // the marker.
                try {
                    subject = templateContet.substring(subIndex + SUBJECT_STRING.length(), subEnd);
                } catch (Exception e) {
                }

                // String.replace removes every occurrence of marker plus subject, not just the
                // first.
                templateContet = templateContet.replace(SUBJECT_STRING + subject, "");
                subject = subject.trim();
            }
        }
        return new TempModel(templateContet, subject, solutationString);
    }

    /**
     * Relation 0 gets formal greetings: gender 1 or 2 gets Mr or Mrs plus the surname, 3 or 0 the
     * company greeting, and 4 the family greeting. Any other relation gets the family greeting for
     * 4 and otherwise hello plus the given name. When no branch matches, such as formal with
     * gender 5, the placeholder stays and the final [[...]] sweep in getFormatted deletes it.
     */
    private void preEmailSent(TemplateModel templateModel, TeamModel teamModel, String templateContet, String subject, String solutationString, String activityType) {
        if (mContactModel.getRelation() == 0) {
            // Compares only the language code, so any German locale, regional variants included,
            // adds the title.
            boolean isGerman = Locale.getDefault().getLanguage().equals(Locale.GERMANY.getLanguage());
            boolean includeTitle = (isGerman && !TextUtils.isEmpty(mContactModel.getTitle())) ? true : false;
            if (mContactModel.getGender() == 1 || mContactModel.getGender() == 2) {
                String concatString = "";
                if (mContactModel.getGender() == 1) {
                    concatString = getString(R.string.dear_mr);

                }
                if (mContactModel.getGender() == 2) {
                    concatString = getString(R.string.dear_mrs);
                }

                if (includeTitle) {
                    templateContet = templateContet.replace(solutationString, concatString + mContactModel.getTitle() + " " + mContactModel.getName());
                } else {
                    templateContet = templateContet.replace(solutationString, concatString + mContactModel.getName());
                }
            }
            if (mContactModel.getGender() == 3 || mContactModel.getGender() == 0) {
                String concatString = getString(R.string.dear_company);
                templateContet = templateContet.replace(solutationString, concatString);
            }
            if (mContactModel.getGender() == 4) {
                String concatString = String.format(getString(R.string.dear_family_formated), mContactModel.getName());
                templateContet = templateContet.replace(solutationString, concatString);
            }
        } else {
            if (mContactModel.getGender() == 4) {
                String concatString = String.format(getString(R.string.dear_family_formated), mContactModel.getName());
                templateContet = templateContet.replace(solutationString, concatString);
            } else {
                String concatString = getString(R.string.hello);//informal
                templateContet = templateContet.replace(solutationString, concatString + mContactModel.getGivenName());
            }
        }

        // Both body and subject go through placeholder substitution and gender-block selection.
        ConfigModel config = PreferencesHelper.getConfig();
        templateContet = getFormatted(templateContet, config, teamModel);
        // The conversation is logged under the part or template title; the team counter and the
        // follow-up task are handled only after a client accepted the email.
        if (Utils.sendEmail(this, mContactModel.getEmail(), getFormatted(subject, config, teamModel), templateContet)) {
            mConversationHelper.addConversation(mContactModel, activityType, getString(R.string.email), teamModel);
            if (teamModel != null) {
                mDbManager.team.incrementWeekNewMessages(teamModel);
            }
            if (templateModel.getNewTaskAfterDays() > 0) {
                createNewTaskForContactAfterDays(templateModel, activityType);
            }
        } else {
            Toast.makeText(ContactDetailActivity.this, R.string.no_email_client_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The second-contact dialog is rebuilt on each click, so it lists whatever mContactsList holds
     * at that moment.
     */
    public void onEmailIntroClick(View view) {
        if (TextUtils.isEmpty(mContactModel.getEmail())) {
            Toast.makeText(this, R.string.invalid_email_first_contact, Toast.LENGTH_SHORT).show();
        } else {
            setupContactListDialog();
            mContactListDialog.show();

        }
    }

    @Override
    public void onContactClick(int position, ContactModel contactModel) {
        // Built first because setupEmailIntroDialog creates mSecondContactEmail, which is filled
        // on the next lines.
        setupEmailIntroDialog();
        mSecondSelectedContact = contactModel;
        mSecondContactEmail.setText(contactModel.getEmail());
        mEmailIntroDialog.show();
    }

    // Keeps the [[key:text]] blocks matching the contact's gender and relation, drops all other [[...]] blocks
    public String getFormatted(String message) {
        // Keys run from most specific to least specific. Example: relation 1 with short gender G
        // tries G/I, G, Informal and Du. "[[Du:Hallo]] [[Sie:Guten Tag]]" keeps "Hallo", and the
        // final sweep deletes the Sie block, leaving "Hallo ".
        String gender = mContactModel.getGenderShortString();
        ArrayList<String> keys = new ArrayList<>();
        // Here only relation 1 selects informal blocks; every other value selects the formal ones.
        if (mContactModel.getRelation() == 1) {//informal
            keys.add(gender + "/I");
            keys.add(gender);
            keys.add("Informal");
            keys.add("Du");
        } else {
            keys.add(gender + "/F");
            keys.add(gender);
            keys.add("Formal");
            keys.add("Sie");
        }

        for (String key : keys) {
            // (?s) lets a block span newlines, and the lazy +? stops at the first "]]", so
            // neighbouring blocks are not merged.
            message = message.replaceAll("(?s)\\[\\[" + key + ":(.+?)]]", "$1");
        }
        // Removes every [[...]] still left, including unused placeholders and blocks for other
        // genders or relations.
        message = message.replaceAll("(?s)\\[\\[.+?]]", "");
        return message;
    }

    /**
     * Fills in both the <x> and [[x]] forms of each placeholder. It must finish before the
     * one-argument getFormatted, whose final sweep would otherwise delete the [[my-...]] and
     * contact placeholders. <my-name> takes the config's user id.
     */
    public String getFormatted(String message, ConfigModel configModel, TeamModel teamModel) {
        //-----replace "my" placeholders
        message = message.replace("<my-givenname>", configModel.getGivenName())
                .replace("[[my-givenname]]", configModel.getGivenName())

                .replace("<my-email>", configModel.getEmail())
                .replace("[[my-email]]", configModel.getEmail())

                .replace("<my-phone>", configModel.getPhoneNumber())
                .replace("[[my-phone]]", configModel.getPhoneNumber())

                .replace("<my-name>", configModel.getUserId())
                .replace("[[my-name]]", configModel.getUserId())

                .replace("<my-street>", configModel.getAddress())
                .replace("[[my-street]]", configModel.getAddress())

                .replace("<my-areacode>", configModel.getPostal_code())
                .replace("[[my-areacode]]", configModel.getPostal_code())

                .replace("<my-city>", configModel.getPlace())
                .replace("[[my-city]]", configModel.getPlace());

        //-----replace contact placeholders
        message = message.replace("<email>", mContactModel.getEmail())
                .replace("[[email]]", mContactModel.getEmail())

                .replace("<phone>", mContactModel.getPhone())
                .replace("[[phone]]", mContactModel.getPhone())

                .replace("<phone2>", mContactModel.getPhone2())
                .replace("[[phone2]]", mContactModel.getPhone2())

                .replace("<name>", mContactModel.getName())
                .replace("[[name]]", mContactModel.getName())

                .replace("<given-name>", mContactModel.getGivenName())
                .replace("[[given-name]]", mContactModel.getGivenName());

        // sponsor id of the team, otherwise of the own config
        if (teamModel != null && !TextUtils.isEmpty(teamModel.getSponserId())) {
            // A non-empty team sponsor id wins over the config's one. With neither set,
            // [[my-sponsor-id]] is later removed by the sweep, while <my-sponsor-id> stays in the
            // text.
            message = message.replace("<my-sponsor-id>", teamModel.getSponserId())
                    .replace("[[my-sponsor-id]]", teamModel.getSponserId());
        } else if (!TextUtils.isEmpty(configModel.getSponsorId())) {
            message = message.replace("<my-sponsor-id>", configModel.getSponsorId())
                    .replace("[[my-sponsor-id]]", configModel.getSponsorId());
        }


        message = getFormatted(message);

        return message;
    }


    /**
     * The view id becomes the channel: onSendMessage sets it to one of the ID_BUTTON values first.
     * Only the primary phone is checked here.
     */
    public void onSendSmsClick(View view) {
        if (TextUtils.isEmpty(mContactModel.getPhone())) {
            Toast.makeText(this, R.string.contact_have_no_phone, Toast.LENGTH_SHORT).show();
        } else {
            new SelectTemplateHelper(ContactDetailActivity.this).selectTemplate((templateModel,teamModel) -> sendSms(templateModel, teamModel, view.getId()));
        }
    }

    /**
     * Strips a leading subject line the way parseContent does, but drops the subject because
     * messages have none. The salutation placeholder is chosen from the whole template, before any
     * multipart split, and the same one is used for every part.
     */
    private void sendSms(TemplateModel templateModel, TeamModel teamModel, int buttonId) {
        String templateContet = templateModel.getContent();
        String solutationString = "[[Salutation]]";
        if (!templateContet.contains(solutationString)) {
            solutationString = "[[Briefanrede]]";
        }

        String SUBJECT_STRING = "SUBJECT:";
        if (!templateContet.contains(SUBJECT_STRING)) {
            SUBJECT_STRING = "BETREFF:";
        }
        boolean isSubject = templateContet.startsWith(SUBJECT_STRING);

        if (isSubject) {
            int subIndex = templateContet.indexOf(SUBJECT_STRING);
            if (subIndex >= 0) {
                int subEnd = templateContet.indexOf(solutationString);//After subject their should be salutation
                if (subEnd < 0)
                    subEnd = templateContet.indexOf("\n");//if no salutation find we will get index of new line

                if (subEnd < 0) {
                    subEnd = templateContet.length();
                }

                // Unlike parseContent, this substring is not wrapped in a try block.
                String subject = templateContet.substring(subIndex + SUBJECT_STRING.length(), subEnd);
                templateContet = templateContet.replace(SUBJECT_STRING + subject, "");
            }
        }

        // The multipart check runs after the subject line is stripped, so a template must start
        // with MESSAGEPART once any subject line is gone.
        if (templateContet.startsWith("MESSAGEPART")) {
            String finalSolutationString = solutationString;
            List<TempTemplateModel> multipartMessage = getMulipartMessage(templateContet);
            CharSequence templateTitles[] = new CharSequence[multipartMessage.size()];
            for (int i = 0; i < multipartMessage.size(); i++) {
                templateTitles[i] = multipartMessage.get(i).getTitle();
            }
            new AlertDialog.Builder(this).setItems(templateTitles, (dialog, which) ->
                    preSmsSend(templateModel, teamModel, buttonId, multipartMessage.get(which).getBody(), finalSolutationString, multipartMessage.get(which).getTitle())).show();
        } else
            preSmsSend(templateModel, teamModel, buttonId, templateContet, solutationString, templateModel.getDisplayTitle());
    }

    /**
     * Splits a template of the form MESSAGEPART:<title>SUBJECT:<subject>BODY:<body>, repeated,
     * into parts. Each pass removes the consumed markers so the next part starts at index 0. Only
     * these uppercase English markers are recognised. Example:
     * "MESSAGEPART:ASUBJECT:sBODY:b1MESSAGEPART:BSUBJECT:tBODY:b2\n" gives (A, s, b1) and (B, t,
     * b2\n).
     */
    private List<TempTemplateModel> getMulipartMessage(String templateContet) {
        List<TempTemplateModel> tempTemplateModels = new ArrayList<>();
        boolean isContent = true;
        do {
            TempTemplateModel tempTemplateModel = new TempTemplateModel();
            // Each part must contain SUBJECT: and BODY:; if either is missing, indexOf returns -1
            // and substring throws.
            String title = templateContet.substring("MESSAGEPART:".length(), templateContet.indexOf("SUBJECT:"));
            tempTemplateModel.setTitle(title);
            templateContet = templateContet.replace("MESSAGEPART:" + title, "");
            String subject = templateContet.substring("SUBJECT:".length(), templateContet.indexOf("BODY:"));
            tempTemplateModel.setSubject(subject);
            templateContet = templateContet.replace("SUBJECT:" + subject, "");
            // Searched after this part's markers are removed, so it finds the start of the next
            // part or -1 for the last.
            int index = templateContet.indexOf("MESSAGEPART:");
            if (index == -1) {
                isContent = false;
            }

            // The last body runs to the end of the text; in the example above it keeps the
            // trailing newline.
            String body = templateContet.substring("BODY:".length(), index == -1 ? templateContet.length() : index);
            tempTemplateModel.setBody(body);
            templateContet = templateContet.replace("BODY:" + body, "");
            tempTemplateModels.add(tempTemplateModel);
        } while (isContent);
        return tempTemplateModels;
    }

    /**
     * Uses the same salutation rules as preEmailSent, except the family greeting is built by plain
     * concatenation rather than a format string. After placeholder substitution, SMS text over 480
     * characters needs confirmation: 481 characters opens the warning and sends only on OK.
     * Messenger channels are never checked.
     */
    private void preSmsSend(TemplateModel templateModel, TeamModel teamModel, int buttonId, String templateContet, String solutationString, String activityType) {
        if (mContactModel.getRelation() == 0) {
            boolean isGerman = Locale.getDefault().getLanguage().equals(Locale.GERMANY.getLanguage());
            boolean includeTitle = (isGerman && !TextUtils.isEmpty(mContactModel.getTitle())) ? true : false;
            if (mContactModel.getGender() == 1 || mContactModel.getGender() == 2) {
                String concatString = "";
                if (mContactModel.getGender() == 1) {
                    concatString = getString(R.string.dear_mr);

                }
                if (mContactModel.getGender() == 2) {
                    concatString = getString(R.string.dear_mrs);
                }

                if (includeTitle) {
                    templateContet = templateContet.replace(solutationString, concatString + mContactModel.getTitle() + " " + mContactModel.getName());
                } else {
                    templateContet = templateContet.replace(solutationString, concatString + mContactModel.getName());
                }
            }
            if (mContactModel.getGender() == 3 || mContactModel.getGender() == 0) {
                String concatString = getString(R.string.dear_company);
                templateContet = templateContet.replace(solutationString, concatString);
            }
            if (mContactModel.getGender() == 4) {
                String concatString = getString(R.string.dear_family) + mContactModel.getName();
                templateContet = templateContet.replace(solutationString, concatString);
            }
        } else {
            if (mContactModel.getGender() == 4) {
                String concatString = String.format("%s%s", getString(R.string.dear_family), mContactModel.getName());
                templateContet = templateContet.replace(solutationString, concatString);
            } else {
                String concatString = String.format("%s%s", getString(R.string.hello), mContactModel.getGivenName());
                templateContet = templateContet.replace(solutationString, concatString);
            }
        }
        String formatted = getFormatted(templateContet, PreferencesHelper.getConfig(), teamModel);
        // The warning has only an OK button, so dismissing it sends nothing.
        if (formatted.length() > 480 && buttonId == ID_BUTTON_SMS) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ContactDetailActivity.this);
            dialogBuilder.setMessage(R.string.warnig_sms_with_too_long_text_may_be_converted_to_mms_with_additional_cost);
            dialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> sendTextMessage(formatted, teamModel, buttonId, templateModel, activityType));
            dialogBuilder.create().show();
        } else {
            sendTextMessage(formatted, teamModel, buttonId, templateModel, activityType);
        }
    }

    /**
     * With a second number the user picks one; otherwise the primary number, already checked by
     * onSendSmsClick, is used.
     */
    private void sendTextMessage(String templateContet, TeamModel teamModel, int buttonId, TemplateModel templateModel, String activityType) {
        if (!TextUtils.isEmpty(mContactModel.getPhone2())) {
            final CharSequence[] items = new CharSequence[]{mContactModel.getPhone(), mContactModel.getPhone2()};
            new AlertDialog.Builder(this).setTitle(R.string.select_phone_number).setItems(items, (dialog, which) -> {
                sendMessageFinal(templateContet, buttonId, items[which], teamModel, templateModel, activityType);
            }).create().show();
        } else {
            sendMessageFinal(templateContet, buttonId, mContactModel.getPhone(), teamModel, templateModel, activityType);
        }
    }

    /**
     * Each channel helper returns false on failure and the method returns without logging. An
     * unknown buttonId also returns. Every channel is logged under the SMS conversation type.
     */
    private void sendMessageFinal(String templateContet, int buttonId, CharSequence phone, TeamModel teamModel, TemplateModel templateModel, String activityType) {
        // Gender blocks were already resolved in preSmsSend, so this pass finds no [[...]] left
        // unless substituted values contain such text.
        String message = getFormatted(templateContet);
        if (buttonId == ID_BUTTON_SMS) {
            if (!Utils.sendSms2(this, message, phone.toString())) {
                return;
            }
        } else if (buttonId == ID_BUTTON_WHATSAPP) {
            if (!Utils.sendWhatsAppSms(this, phone.toString(), message)) {
                return;
            }
        } else if (buttonId == ID_BUTTON_TELEGRAM) {
            if (!Utils.sendTelegramSms(ContactDetailActivity.this, phone.toString(), message)) {
                return;
            }
        } else if (buttonId == ID_BUTTON_VIBER) {
            if (!Utils.sendViberSms(ContactDetailActivity.this, phone.toString(), message)) {
                return;
            }
        } else if (buttonId == ID_BUTTON_SIGNAL) {
            if (!Utils.sendSignalSms(ContactDetailActivity.this, phone.toString(), message)) {
                return;
            }
        } else {
            return;
        }
        mConversationHelper.addConversation(mContactModel, activityType, getString(R.string.sms), teamModel);
        if (teamModel != null) {
            mDbManager.team.incrementWeekNewMessages(teamModel);
        }
        if (templateModel.getNewTaskAfterDays() > 0) {
            createNewTaskForContactAfterDays(templateModel, activityType);
        }
    }

    /**
     * Creates a type-1 task for this contact N days from now at 00:00. Seconds are not zeroed, so
     * they keep the current value. Example: sent on the 30th at 14:35 with 3 days gives the 2nd or
     * 3rd of the next month at 00:00. Alarms are rescheduled and the toast shown only when the
     * insert succeeds.
     */
    private void createNewTaskForContactAfterDays(TemplateModel templateModel, String activityType) {
        TaskModel model = new TaskModel();
        model.setType(1);
        model.setContactId(mContactModel.getId());
        model.setContactUuid(mContactModel.getUuid());
        model.setTitle(getString(R.string.follow_up) + " " + activityType + " " + mContactModel.getGivenName() + " " + mContactModel.getName());
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Calendar.DATE rolls over month and year ends.
        instance.add(Calendar.DATE, templateModel.getNewTaskAfterDays());
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        model.setDate(DateHelper.dashDateTimeFormatter.format(instance.getTime()));
        model.generateUuid();
        if (App.getDBManager().task.insert(model)) {
            App.getInstance().scheduleAlarmTasks();
            Toast.makeText(ContactDetailActivity.this, getString(R.string.follow_up) + " " + getString(R.string.task_saved), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the contact to multipart request parts; a mapping error shows its message and stops
     * before the progress dialog opens. Retrofit delivers the callback on the main thread, so
     * views are touched directly. On success it records the sync time and clears the contact's
     * updated flag. A contact not yet from the server also stores the returned server id and type
     * 2. The progress dialog closes in every branch.
     */
    public void onClickSyncToServer(View view) {
        Map<String, RequestBody> params = new HashMap<>();
        try {
            params = NetworkMapping.getMapping(mContactModel);
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        dialogHelper.show("", getString(R.string.synchronizing), true);
        App.getInstance().getApiHelper().getAppApi().addRecord(params).enqueue(new Callback<JsonResponse>() {
            @Override
            public void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        PointsNotificationHelper.updateLastSyncTime();
                        mDbManager.contact.setIsUpdated(String.valueOf(mContactModel.getId()), 0);
                        // Only contacts created locally take the id the server returned.
                        if (!mContactModel.isServerData()) {
                            long recordId = response.body().getId();
                            mDbManager.contact.updateTypeById(mContactModel.getId(), 2, String.valueOf(recordId));
                        }
                        UiUtil.showToast(ContactDetailActivity.this, "success", getString(R.string.contact_sync_successfully), Toast.LENGTH_SHORT);
                        mBinding.buttonSyncToServer.setVisibility(View.GONE);
                    } else {
                        UiUtil.showToast(ContactDetailActivity.this, "error", response.body().getMsg(), Toast.LENGTH_SHORT);
                    }
                } else {
                    UiUtil.showToast(ContactDetailActivity.this, "error", response.message(), Toast.LENGTH_SHORT);
                }
                dialogHelper.dismiss();

            }

            @Override
            public void onFailure(Call<JsonResponse> call, Throwable t) {
                UiUtil.showToast(ContactDetailActivity.this, "error", getString(R.string.network_connection_error), Toast.LENGTH_SHORT);
                dialogHelper.dismiss();
            }
        });
    }

    public void onClickSyncToAddressbook(View view) {
        // When either contacts permission is missing, checkPermissions (request code 43) decides,
        // and this handler does nothing further on that tap.
        if(Utils.checkPermissions(this, new String[]{Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS}, 43)) {
            if (contactHelper.insertOrUpdate(mContactModel)) {
                UiUtil.showToast(ContactDetailActivity.this, "success", getString(R.string.contact_updated), Toast.LENGTH_SHORT);
            } else {
                UiUtil.showToast(ContactDetailActivity.this, "error", getString(R.string.error_updating_contact), Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Blocked when the licence has expired. Menu index 0 is SMS, 1 email, 2 WhatsApp, 3 Telegram,
     * 4 Viber and 5 Signal. Overwriting the view id passes the channel to onSendSmsClick. The
     * email path leaves the id alone, and the new id stays on the view after the tap.
     */
    public void onSendMessage(View view) {
        if (App.prefs.isLicExpired()) {
            Toast.makeText(this, R.string.your_licence_has_been_expired, Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(this).setItems(R.array.send_message_array, (dialog, which) -> {
                if (which == 0) {//sms
                    view.setId(ID_BUTTON_SMS);
                    onSendSmsClick(view);
                }
                if (which == 1) {//Email
                    onSendMailClick(view);
                }
                if (which == 2) {//whatsapp
                    view.setId(ID_BUTTON_WHATSAPP);
                    onSendSmsClick(view);
                }

                if (which == 3) {//telegram
                    view.setId(ID_BUTTON_TELEGRAM);
                    onSendSmsClick(view);
                }
                if (which == 4) {//viber
                    view.setId(ID_BUTTON_VIBER);
                    onSendSmsClick(view);
                }
                if (which == 5) {//signal
                    view.setId(ID_BUTTON_SIGNAL);
                    onSendSmsClick(view);
                }
            }).show();
        }
    }

    public void onClickNewTask(View view) {
        startActivity(AddTaskActivity.newIntent(this, mContactModel));
    }

    /**
     * Collects only the images that exist, so the holder position is mapped to the number of
     * stored images before it, then clamped. Example: if images 1 and 3 exist, tapping the third
     * holder gives min(1, 1) = 1, which shows image 3. With no images the index is -1, but nothing
     * is started.
     */
    public void onClickImage(View view) {
        ArrayList<String> filePaths = new ArrayList<>();
        ContactImageHelper imageHelper = new ContactImageHelper(mDbManager);
        for (int i = 1; i <= 3; i++) {
            if (mContactModel.hasImage(i)) {
                filePaths.add(imageHelper.getImage(mContactModel, i));
            }
        }
        int parseInt = 0;

        // Any view other than the second and third holders, including the first, keeps index 0.
        switch (view.getId()) {
            case R.id.picHolder2:
                parseInt = 1;
                break;

            case R.id.picHolder3:
                parseInt = 2;
                break;
        }
        int position = 0;
        for (int i = 1; i <= parseInt; i++) {
            if (mContactModel.hasImage(i)) {
                position++;
            }
        }
        parseInt = Math.min(position, filePaths.size() - 1);

        if (filePaths.size() > 0) {
            startActivity(FullscreenImageActivity.newIntent(this, filePaths, parseInt));
        }
    }

    public void onclickShare(View view) {
        startActivity(QRWriterActivity.newIntent(this, mContactModel, false));
    }


    public void onClickEditKeywords(View view) {
        KeywordEditActivity.start(this, mContactModel);
    }


    /**
     * Lets the user tick checklists and, on OK, creates one type-1 task per entry of each ticked
     * list, dated the entry's day count from today at 00:00. Example: lists with 3 and 2 entries
     * give 5 tasks. Alarms are rescheduled once at the end, and the toast reports the count, which
     * is 0 when nothing was ticked.
     */
    public void onClickStartChecklist(View view) {
        List<CheckListModel> allCheckList = mDbManager.checkList.getAll();
        String[] checklistTitles = new String[allCheckList.size()];
        for (int i = 0; i < allCheckList.size(); i++) {
            checklistTitles[i] = allCheckList.get(i).getTitle();
        }
        List<CheckListModel> selectedList = new ArrayList<>();
        // A null checked array starts every item unticked; selectedList follows the ticks by
        // adding and removing the model objects.
        new AlertDialog.Builder(this).setTitle(R.string.select_checklist_for_task).setMultiChoiceItems(checklistTitles, null, (dialog, which, isChecked) -> {
            if (isChecked) {
                selectedList.add(allCheckList.get(which));
            } else {
                selectedList.remove(allCheckList.get(which));
            }
        }).setPositiveButton(R.string.ok, (dialog, which) -> {
            List<CheckListEntryModel> list = new ArrayList<>();
            for (int i = 0; i < selectedList.size(); i++) {
                CheckListModel checkListModel = selectedList.get(i);
                // An empty record id means the checklist is only local, so its local id is used;
                // otherwise the record id is parsed as the lookup key.
                list.addAll(mDbManager.checkListentry.getByCheckListid(checkListModel.getRecordId().isEmpty() ? checkListModel.getId() : Integer.parseInt(checkListModel.getRecordId())));
            }
            for (int i = 0; i < list.size(); i++) {
                TaskModel taskModel = new TaskModel();
                Calendar instance = Calendar.getInstance();
                // Adding to DAY_OF_MONTH rolls into later months; hour and minute are then zeroed.
                instance.add(Calendar.DAY_OF_MONTH, list.get(i).getDays());
                instance.set(Calendar.HOUR_OF_DAY, 0);
                instance.set(Calendar.MINUTE, 0);
                taskModel.setDate(DateHelper.dashDateTimeFormatter.format(instance.getTime()));
                taskModel.setTitle(list.get(i).getTitle() + " " + mContactModel.getName() + " " + mContactModel.getGivenName());
                taskModel.setContactId(mContactModel.getId());
                taskModel.setContactUuid(mContactModel.getUuid());
                taskModel.setType(1);
                taskModel.generateUuid();
                mDbManager.task.insert(taskModel);
            }
            App.getInstance().scheduleAlarmTasks();
            ActivityExtentionsKt.toastSuccess(this, String.format(getString(R.string.x_task_have_been_created), list.size()));
        }).setNegativeButton(R.string.cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        }).show();
    }

}
