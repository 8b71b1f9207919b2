/*
 * Collects a new contact by typing, by voice dictation or from a scanned business card, and saves
 * it. Voice input is a loop: text-to-speech reads a field title, its onDone callback starts the
 * speech recognizer, and onActivityResult writes the answer into the field at speechCounter and
 * moves on to the next empty field. The three photo slots share state: underSelectionImagePos,
 * previewImageLayoutView and mFileUri are set before the gallery or camera opens and are read
 * again when the result arrives, so the slot and camera Uri are kept across recreation. Saving
 * reads every field into the string fields, normalises and checks them on the UI thread, and then
 * does the database work and follow-up steps on a separate thread.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddContactBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.XMLParseHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.SpeechModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;
import com.fleeksoft.futurefactory.networkbutler.util.PermisionUtil;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;
import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Launched through newInstance, with an optional contact used to prefill the form.
 */
public class AddContactActivity extends BaseActivity {

    /**
     * Request codes tell onActivityResult which started activity returned; they must stay distinct
     * from REQUEST_CODE_PICK and MAGE_REQUEST_CODE below.
     */
    private static final int SPEECH_REQUEST_CODE = 34;
    public static final int REQUEST_OCR = 32;
    public static final int REQUEST_CODE_EDIT_KEYWORDS = 134;
    ActivityAddContactBinding binding;
    /**
     * The order of entries sets the dictation order, and speechCounter indexes into this list for
     * the field currently being dictated.
     */
    List<SpeechModel> speechList = new ArrayList<>();
    int speechCounter = 0;
    private TextToSpeech mTextToSpeech;
    /**
     * Carries the utterance-id parameter for speak; the id is set to the field title so onDone can
     * reuse it as the recognizer prompt.
     */
    HashMap<String, String> myHashAlarm = new HashMap<>();

    /**
     * The form values are copied into fields rather than locals because finalSaveContact reads
     * them on its worker thread, and the contact-frequency dialog callback overwrites
     * contactFrequencyStr before saving.
     */
    private String nameStr = "";
    private String givenNameStr = "";
    private String placeStr = "";
    private String postalCodeStr = "";
    private String notesStr = "";
    private String streetStr = "";
    private String phoneStr = "";
    private String emailStr = "";
    private String companyStr = "";
    private String interestStr = "";
    private String nextContactStr = "";
    private String contactFrequencyStr = "";
    private String nextContactTopicStr = "";
    private String phone2Str = "";
    private String customerCategoryStr = "";
    private String dateOfBirthStr = "";
    private String homepageStr = "";


    /**
     * Paths of the compressed images for slots one to three; an empty or null path means the slot
     * has no image and is skipped on save.
     */
    String mImagePath1, mImagePath2, mImagePath3;
    /**
     * Slot index 0, 1 or 2, matching picHolder1 to picHolder3; onCreate uses it as an index into
     * the holder array, so it must stay in that range.
     */
    private int underSelectionImagePos;
    /**
     * Target Uri the camera writes into; it is kept in the saved state because the activity may be
     * recreated while the camera app is in front.
     */
    private Uri mFileUri;
    private static final int REQUEST_CODE_PICK = 345;
    private static final int MAGE_REQUEST_CODE = 90;
    private ImageView previewImageLayoutView;
    /**
     * Becomes true in the text-to-speech init callback whatever its status; until then
     * displaySpeechRecognizer only focuses the field and speaks nothing.
     */
    private boolean mTextToSpeechInitialized = false;
    private DBManager dbManager;


    /**
     * With a null model no extra is added, so onCreate leaves the form empty; onCreate reads the
     * model back with getSerializable under the same "model" key.
     */
    public static Intent newInstance(Context context, ContactModel contactModel) {
        Intent intent = new Intent(context, AddContactActivity.class);
        if (contactModel != null) {
            intent.putExtra("model", contactModel);
        }
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which attaches every listener through it.
        binding = DataBindingUtil.setContentView(AddContactActivity.this, R.layout.activity_add_contact);
        dbManager = App.getDBManager();
        initViews();
        if (savedInstanceState != null) {
            mFileUri = savedInstanceState.getParcelable("fileUri");
            underSelectionImagePos = savedInstanceState.getInt("imagePos");
            // Same slot order as onViewClicked, so after recreation a pending camera or gallery
            // result still loads into the holder the user tapped; without saved state the slot
            // defaults to 0.
            ImageView[] holders = {binding.picHolder1, binding.picHolder2, binding.picHolder3};
            previewImageLayoutView = holders[underSelectionImagePos];
        }
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey("model")) {
            final ContactModel model = (ContactModel) intent.getExtras().getSerializable("model");
            updateViews(model);
        }
    }

    /**
     * Prefills only the text fields listed here; setting the phone text also runs the phone
     * formatting watcher.
     */
    private void updateViews(ContactModel model) {
        binding.gname.setText(model.getGivenName());
        binding.name.setText(model.getName());
        binding.phone.setText(model.getPhone());
        binding.phone2.setText(model.getPhone2());
        binding.contEml.setText(model.getEmail());
        binding.contCompany.setText(model.getCompany());
        binding.contHomepage.setText(model.getHomepage());
        binding.street.setText(model.getStreet());
        binding.pcode.setText(model.getPostalCode());
        binding.place.setText(model.getPlace());
        binding.dateOfBirthEt.setText(model.getDateOfBirth());
        binding.notes.setText(model.getNotes());
    }

    private void initViews() {
        binding.saveBtn.setOnClickListener(this::onSaveBtnClick);
        binding.toolbarSaveBtn.setOnClickListener(this::onSaveBtnClick);
        binding.picHolder1.setOnClickListener(this::onViewClicked);
        binding.picHolder2.setOnClickListener(this::onViewClicked);
        binding.picHolder3.setOnClickListener(this::onViewClicked);
        binding.imagebuttonBack.setOnClickListener(this::confirmSave);
        binding.buttonReadbusinesscard.setOnClickListener(this::onReadBusinessCardClick);
        // The IME Done action on the next-contact field saves right away; any other action falls
        // through to the default handling.
        binding.nextContactEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onSaveBtnClick(v);
                return true;
            }
            return false;
        });

        binding.phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only reformats while the caret is at the end, so an edit in the middle of the
                // number is left as typed and the caret does not jump.
                if (binding.phone.getSelectionEnd() != binding.phone.getText().toString().length()) {
                    return;
                }
                PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                // A fresh formatter is created on every change and fed the whole current text one
                // character at a time; the value returned by the last inputDigit is the formatted
                // number, and empty text leaves it "".
                AsYouTypeFormatter aytf = phoneUtil.getAsYouTypeFormatter("001");
                String number = "";
                for (int y = 0; y < charSequence.length(); y++) {
                    number = aytf.inputDigit(charSequence.charAt(y));
                }
                // setText fires onTextChanged again; the second pass produces the same string, so
                // this comparison ends the recursion, and moving the caret to the end lets that
                // pass through the check above.
                if (!binding.phone.getText().toString().equals(number)) {
                    binding.phone.setText(number);
                    binding.phone.setSelection(binding.phone.getText().toString().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Phone2, title, customer category, date of birth, next contact and its topic are not in
        // this list and are never dictated.
        speechList.add(new SpeechModel(getString(R.string.given_name), binding.gname));
        speechList.add(new SpeechModel(getString(R.string.name), binding.name));
        speechList.add(new SpeechModel(getString(R.string.phone), binding.phone));
        speechList.add(new SpeechModel(getString(R.string.email), binding.contEml));
        speechList.add(new SpeechModel(getString(R.string.company), binding.contCompany));
        speechList.add(new SpeechModel(getString(R.string.homepage), binding.contHomepage));
        speechList.add(new SpeechModel(getString(R.string.street), binding.street));
        speechList.add(new SpeechModel(getString(R.string.postal_code), binding.pcode));
        speechList.add(new SpeechModel(getString(R.string.place), binding.place));
        speechList.add(new SpeechModel(getString(R.string.notes), binding.notes));
        speechList.add(new SpeechModel(getString(R.string.interest), binding.interest));
        speechList.add(new SpeechModel(getString(R.string.contact_frequency), binding.contactFrequencyEt));


        mTextToSpeech = new TextToSpeech(this, status -> {
            mTextToSpeechInitialized = true;
            UtteranceProgressListener mProgressListener = new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                // The recognizer result comes back as SPEECH_REQUEST_CODE in onActivityResult; the
                // toast is posted to the UI thread because this listener is not called on it.
                @Override
                public void onDone(String utteranceId) {
                    // once the field title is spoken, start listening for its value
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // utteranceId holds the field title set in displaySpeechRecognizer, so the
                    // recognizer shows which field is being filled.
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, utteranceId);
                    try {
                        startActivityForResult(intent, SPEECH_REQUEST_CODE);
                    } catch (Exception e) {
                        runOnUiThread(() -> Toast.makeText(AddContactActivity.this, R.string.error_running_speech_recognizer, Toast.LENGTH_SHORT).show());
                    }
                }

                @Override
                public void onError(String utteranceId) {
                }
            };
            mTextToSpeech.setOnUtteranceProgressListener(mProgressListener);
        });
    }



    public void setupInterestListDialog(View view) {
        UiUtil.setupInterestListDialog(this, binding.interest);
    }

    /**
     * Lists every category title from the database, with none pre-checked; selectedValueList
     * follows the checks and is only applied on OK, so Cancel leaves the field unchanged.
     */
    public void setUpCustomerCategoryList(View view) {
        List<CustomerCategoryModel> categoryModels = dbManager.customerCategory.getAll();
        String[] categoryList = new String[categoryModels.size()];
        for (int i = 0; i < categoryModels.size(); i++) {
            categoryList[i] = categoryModels.get(i).getTitle();
        }
        final List<String> selectedValueList = new ArrayList<>();
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_customer_category)
                .setMultiChoiceItems(categoryList, null, (dialog, index, isChecked) -> {
                    if (isChecked) {
                        selectedValueList.add(categoryList[index]);
                    } else {
                        selectedValueList.remove(categoryList[index]);
                    }
                })
                .setPositiveButton("OK", (dialog, which) -> {
                    // Makes sure existing text ends with ";" so appended titles stay separated;
                    // for example "A" and a selection of A and B gives "A;", then B is appended to
                    // make "A;B;".
                    if (binding.customerCategory.getText().toString().length() > 0) {
                        if (!binding.customerCategory.getText().toString().endsWith(";")) {
                            binding.customerCategory.setText(binding.customerCategory.getText().toString().concat(";"));
                        }
                    }
                    // Titles already in the field are not appended again, so repeated OK presses
                    // do not create duplicates.
                    List<String> existingValues = Arrays.asList(binding.customerCategory.getText().toString().split(";"));
                    for (int i = 0; i < selectedValueList.size(); i++) {
                        if (!existingValues.contains(selectedValueList.get(i))) {
                            binding.customerCategory.append(String.format("%s;", selectedValueList.get(i)));
                        }
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .create().show();
    }


    public void onSaveBtnClick(View view) {
        // An expired licence stops the save before any field is read or checked.
        if (App.prefs.isLicExpired()) {
            Toast.makeText(AddContactActivity.this, R.string.your_licence_has_been_expired, Toast.LENGTH_SHORT).show();
            return;
        }
        // Some fields are trimmed and others, such as postal code, notes and email, are kept
        // exactly as typed.
        nameStr = binding.name.getText().toString().trim();
        givenNameStr = binding.gname.getText().toString().trim();
        placeStr = binding.place.getText().toString().trim();
        postalCodeStr = binding.pcode.getText().toString();
        notesStr = binding.notes.getText().toString();
        phoneStr = binding.phone.getText().toString().trim();
        nextContactStr = binding.nextContactEt.getText().toString();
        contactFrequencyStr = binding.contactFrequencyEt.getText().toString();
        streetStr = binding.street.getText().toString().trim();
        emailStr = binding.contEml.getText().toString();
        companyStr = binding.contCompany.getText().toString().trim();
        interestStr = binding.interest.getText().toString().trim();
        nextContactTopicStr = binding.nextContactTopicEt.getText().toString();
        phone2Str = binding.phone2.getText().toString().trim();
        customerCategoryStr = binding.customerCategory.getText().toString();
        dateOfBirthStr = binding.dateOfBirthEt.getText().toString();
        homepageStr = binding.contHomepage.getText().toString();

        // A full date in dd.MM.yyyy is kept as typed; otherwise the text is tried as day and month
        // by prefixing year 2000 and parsing as yyyy.dd.MM. For example "5.3" becomes "2000.5.3",
        // then "05.03", then "05.03.1902" below. Because 2000 is a leap year, "29.02" keeps its
        // day. Text matching neither form shows a toast and stops the save.
        if (!TextUtils.isEmpty(dateOfBirthStr) && !TextUtils.isEmpty(dateOfBirthStr)) {
            boolean isDateExcluded = true;
            try {
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(dateOfBirthStr);
            } catch (ParseException e1) {
                isDateExcluded = false;
                try {
                    Date date = new SimpleDateFormat("yyyy.dd.MM", Locale.getDefault()).parse("2000." + dateOfBirthStr);
                    dateOfBirthStr = new SimpleDateFormat("dd.MM", Locale.getDefault()).format(date);
                } catch (final ParseException e2) {
                    Toast.makeText(this, "Use this format DD.MM or DD.MM.YYYY", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // a birth date without year gets the placeholder year 1902
            if (!isDateExcluded) {
                dateOfBirthStr = dateOfBirthStr.concat(".1902");
            }
        }

        String titleStr = binding.title.getText().toString();


        if (nameStr.length() > 0) {
            // Only the first character is upper-cased and the rest is left as typed, so "müller"
            // becomes "Müller"; empty strings are skipped to avoid substring errors.
            nameStr = nameStr.substring(0, 1).toUpperCase() + nameStr.substring(1);
        }
        if (givenNameStr.length() > 0) {
            givenNameStr = givenNameStr.substring(0, 1).toUpperCase() + givenNameStr.substring(1);
        }
        if (placeStr.length() > 0) {
            placeStr = placeStr.substring(0, 1).toUpperCase() + placeStr.substring(1);
        }
        if (streetStr.length() > 0) {
            streetStr = streetStr.substring(0, 1).toUpperCase() + streetStr.substring(1);
        }

        // Applies the same interest normalisation that onClickEditKeywords uses before opening the
        // keyword editor.
        interestStr = UiUtil.appenSimiAndTrim(interestStr);

        // At least one of family name and given name is required; this runs after the date check,
        // so an invalid date is reported first.
        if (TextUtils.isEmpty(nameStr) && TextUtils.isEmpty(givenNameStr)) {
            Toast.makeText(this, R.string.please_type_name, Toast.LENGTH_SHORT).show();
            return;
        }

        // Gender and relationship come from the numeric string tag of the checked radio button;
        // this relies on each group having a checked button whose tag parses as an integer.
        int selectedIdGender = binding.radioGroupGender.getCheckedRadioButtonId();
        RadioButton radioButtonGender = findViewById(selectedIdGender);
        int genderVal = Integer.valueOf((String) radioButtonGender.getTag());

        int selectedIdRelation = binding.radioGroupRelationship.getCheckedRadioButtonId();
        RadioButton radioButtonRelationship = findViewById(selectedIdRelation);
        int relationshipVal = Integer.valueOf((String) radioButtonRelationship.getTag());

        // With no contact frequency entered, the user is asked for one, and saving continues from
        // the dialog callback with that value; otherwise it saves at once.
        if (TextUtils.isEmpty(binding.contactFrequencyEt.getText().toString())) {
            dialogHelper.showEditDialog(value -> {
                contactFrequencyStr = value;
                finalSaveContact(titleStr, genderVal, relationshipVal);
            });
        } else {
            finalSaveContact(titleStr, genderVal, relationshipVal);
        }

    }

    /**
     * Shows a progress dialog and does all database and sync work on a new thread; UI updates from
     * that thread go through runOnUiThread.
     */
    private void finalSaveContact(String titleStr, int genderVal, int relationshipVal) {
        dialogHelper.show(null, getString(R.string.dialog_saving_data), true);
        new Thread(() -> {
            // The current date in dot format is stored as the contact's added date.
            String addStr = DateHelper.getDotFormatDate();
            ContactModel model = XMLParseHelper.getContactModel(nameStr, givenNameStr, titleStr, genderVal,
                    relationshipVal, placeStr, postalCodeStr, notesStr, phoneStr, streetStr, emailStr,
                    companyStr, interestStr, contactFrequencyStr, addStr, nextContactStr, phone2Str,
                    customerCategoryStr, nextContactTopicStr, dateOfBirthStr, homepageStr);
            // The uuid is created before images are attached and before the task is built, because
            // the automatic task stores model.getUuid().
            model.generateUuid();
            model.setCustomerCategoryUuidFromTitle(customerCategoryStr);
            // Images are attached in slot order, and each call returns the updated model. An
            // IOException shows a toast and skips the remaining slots, but the contact is still
            // inserted.
            try {
                ContactImageHelper contactImageHelper = new ContactImageHelper(dbManager);
                if (!TextUtils.isEmpty(mImagePath1)) {
                    model = contactImageHelper.setImageToContact(mImagePath1, model, 1);
                }
                if (!TextUtils.isEmpty(mImagePath2)) {
                    model = contactImageHelper.setImageToContact(mImagePath2, model, 2);
                }
                if (!TextUtils.isEmpty(mImagePath3)) {
                    model = contactImageHelper.setImageToContact(mImagePath3, model, 3);
                }
            } catch (IOException e1) {
                runOnUiThread(() -> {
                    UiUtil.showToast(this, "error", getString(R.string.create_image_file_error), Toast.LENGTH_SHORT);
                });
            }
            model.setType(1);
            long id = dbManager.contact.insert(model, false);
            // An insert result of -1 closes the progress dialog and keeps the form open so the
            // user can change it; none of the follow-up steps below run.
            if (id == -1) {
                runOnUiThread(() -> {
                    dialogHelper.cancel();
                    Toast.makeText(AddContactActivity.this, R.string.error_contact_with_same_name_already_imported, Toast.LENGTH_SHORT).show();
                });
                return;
            }
            // Statistics, keywords and points are only updated after a successful insert.
            dbManager.team.incrementWeekNewContacts();
            // The interest text is split on ";" so each keyword is registered on its own.
            dbManager.keyWord.insertNewLocal(interestStr.split(";"));
            if (PreferencesHelper.isAutomaticTaskCreation()) {
                //AUTOMATIC TASK
                TaskModel taskModel = new TaskModel();
                Calendar cal = Calendar.getInstance();
                // three days from now, at midnight
                cal.add(Calendar.DATE, 3);
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                // For example, a contact saved at 14:20 on day D gets a task dated D+3 at 00:00;
                // alarms are only rescheduled when the task insert reports success.
                taskModel.setDate(DateHelper.dashDateTimeFormatter.format(cal.getTime()));
                taskModel.setTitle(getString(R.string.three_day_contact) + " " + model.getName() + " " + model.getGivenName());
                taskModel.setContactId(id);
                taskModel.setContactUuid(model.getUuid());
                taskModel.setType(1);
                taskModel.generateUuid();
                if (dbManager.task.insert(taskModel)) {
                    App.getInstance().scheduleAlarmTasks();
                }
            }

            // Syncing to the device contacts only checks whether the permission is already
            // granted, without asking for it, and also needs the sync preference to be on.
            if (PermisionUtil.checkPermissionOnly(AddContactActivity.this, Manifest.permission.WRITE_CONTACTS)
                    && PreferencesHelper.isContactsSync()) {
                //sync contact to android contacts
                ContactHelper contactHelper = new ContactHelper(this);
                contactHelper.insertOrUpdate(model);
            }
            dbManager.gamification.addOnePoint("contact_added");
            // Finishes this screen and opens the detail screen with the contact read back by its
            // new id, so it shows the stored row.
            runOnUiThread(() -> {
                dialogHelper.cancel();
                finish();
                startActivity(ContactDetailActivity.createIntent(this, dbManager.contact.getById(id)));
                Toast.makeText(AddContactActivity.this, R.string.you_have_earned_points, Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item counts as handled; only the home item closes the screen.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled recognizer also stops the dictation
        // loop, because the next field is only requested from here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_EDIT_KEYWORDS) {
                binding.interest.setText(data.getStringExtra("interestList"));
            } else if (requestCode == SPEECH_REQUEST_CODE) {
                List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                // The first entry is the recognizer's best match. The spoken words "Doppelpunkt"
                // and "Zeilenumbruch" become ":" and a newline, and " :" is joined to ":".
                String spokenText = results.get(0);
                spokenText = spokenText.replace("Doppelpunkt", ":").replace("Zeilenumbruch", "\n").replace(" :", ":").trim();
                // speechCounter still points at the field that was prompted, and the field type is
                // found by comparing its title with the string resources.
                final SpeechModel speechModel = speechList.get(speechCounter);
                if (speechModel.getTitle().equals(getString(R.string.email))) {
                    spokenText = spokenText.replaceAll(" ", "");
                }
                if (speechModel.getTitle().equals(getString(R.string.name)) || speechModel.getTitle().equals(getString(R.string.given_name)) ||
                        speechModel.getTitle().equals(getString(R.string.street)) || speechModel.getTitle().equals(getString(R.string.place)) ||
                        speechModel.getTitle().equals(getString(R.string.title))) {
                    // The empty check prevents substring(0, 1) from failing when nothing was
                    // recognised.
                    if(!TextUtils.isEmpty(spokenText)){
                        spokenText = spokenText.substring(0, 1).toUpperCase() + spokenText.substring(1);
                    }
                }
                if (speechModel.getTitle().equals(getString(R.string.postal_code))) {
                    // Slashes and spaces are removed from a dictated postal code, so "12 345"
                    // becomes "12345".
                    spokenText = spokenText.replaceAll("/", "");
                    spokenText = spokenText.replaceAll(" ", "");
                }
                speechModel.getEditText().setText(spokenText);
                // Moves on to the next field; displaySpeechRecognizer skips fields that are
                // already filled, and the loop ends at the end of the list.
                speechCounter++;
                if (speechCounter < speechList.size()) {
                    displaySpeechRecognizer(speechList.get(speechCounter));
                }
            } else if (requestCode == REQUEST_OCR) {
                // Each scanned value only replaces a field when it is non-empty, so blanks from
                // the scan keep what the user had already typed.
                Bundle extras = data.getExtras();
                String names = extras.getString("name", "");
                String title = extras.getString("title", "");
                String street = extras.getString("street", "");
                String preName = extras.getString("given_name", "");
                String place = extras.getString("place", "");
                String postalCode = extras.getString("postal_code", "");
                String phone = extras.getString("phone", "");
                String phone2 = extras.getString("phone2", "");
                String company = extras.getString("company", "");
                String homePage = extras.getString("homepage", "");
                String eMail = extras.getString("email", "");
                String gender = extras.getString("gender_value", "");
                String profile_pic_path = extras.getString("image", "");
                // A scanned portrait always goes into slot one and replaces any image chosen there
                // before.
                if (!TextUtils.isEmpty(profile_pic_path)) {
                    mImagePath1 = profile_pic_path;
                    Glide.with(this).load(profile_pic_path).into(binding.picHolder1);
                }

                // Gender is only applied together with a given name; values "1" to "4" select
                // male, female, company and family, and any other value keeps the current choice.
                if (!TextUtils.isEmpty(preName)) {
                    binding.gname.setText(preName);
                    switch (gender) {
                        case "1":
                            binding.radioButtonMale.setChecked(true);
                            break;
                        case "2":
                            binding.radioButtonFemale.setChecked(true);
                            break;
                        case "3":
                            binding.radioButtonCompany.setChecked(true);
                            break;
                        case "4":
                            binding.radioButtonFamily.setChecked(true);
                            break;
                        default:
                            break;
                    }
                }
                if (!TextUtils.isEmpty(names))
                    binding.name.setText(names);
                if (!TextUtils.isEmpty(street))
                    binding.street.setText(street);
                if (!TextUtils.isEmpty(title))
                    binding.title.setText(title);
                if (!TextUtils.isEmpty(place))
                    binding.place.setText(place);
                if (!TextUtils.isEmpty(postalCode))
                    binding.pcode.setText(postalCode);
                if (!TextUtils.isEmpty(phone))
                    binding.phone.setText(phone);
                if (!TextUtils.isEmpty(eMail))
                    binding.contEml.setText(eMail);
                if (!TextUtils.isEmpty(phone2))
                    binding.phone2.setText(phone2);
                if (!TextUtils.isEmpty(company))
                    binding.contCompany.setText(company);
                if (!TextUtils.isEmpty(homePage))
                    binding.contHomepage.setText(homePage);
            }
            // A camera result has no data Uri of its own; the photo was written to mFileUri, which
            // is compressed within 1600 by 1600 and stored in the slot chosen before the camera
            // opened.
            if (requestCode == MAGE_REQUEST_CODE) {
                String path = ImageUtils.compressAndResize(this, mFileUri, 1600, 1600);
                if (underSelectionImagePos == 0) {
                    mImagePath1 = path;
                }
                if (underSelectionImagePos == 1) {
                    mImagePath2 = path;
                }
                if (underSelectionImagePos == 2) {
                    mImagePath3 = path;
                }
                Glide.with(this).load(path).into(previewImageLayoutView);
            } else if (requestCode == REQUEST_CODE_PICK) {
                // A gallery pick returns the chosen image Uri in the result data, which is
                // compressed the same way and stored in the same chosen slot.
                Uri uri = data.getData();
                String path = ImageUtils.compressAndResize(this, uri, 1600, 1600);
                if (underSelectionImagePos == 0) {
                    mImagePath1 = path;
                }
                if (underSelectionImagePos == 1) {
                    mImagePath2 = path;
                }
                if (underSelectionImagePos == 2) {
                    mImagePath3 = path;
                }
                Glide.with(this).load(path).into(previewImageLayoutView);
            }
        }
    }

    /**
     * With both name fields empty it leaves without asking; it calls super.onBackPressed because
     * this class's onBackPressed would open this dialog again.
     */
    private void confirmSave(View view) {
        if (TextUtils.isEmpty(binding.name.getText().toString()) && TextUtils.isEmpty(binding.gname.getText().toString())) {
            super.onBackPressed();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.confirm_save_new_contact)
                .setPositiveButton(R.string.save, (dialog, which) -> {
                    dialog.dismiss();
                    // Save runs the full save path, including the licence, date and name checks;
                    // onSaveBtnClick does not use its view, so null is accepted.
                    onSaveBtnClick(null);
                })
                .setNegativeButton(getString(R.string.discard), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNeutralButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    /**
     * Records the tapped holder and its slot before the dialog opens, so the result handler knows
     * where to put the image.
     */
    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.picHolder1:
                previewImageLayoutView = (ImageView) view;
                underSelectionImagePos = 0;
                showImageSourceSelectDialog();
                break;
            case R.id.picHolder2:
                previewImageLayoutView = (ImageView) view;
                underSelectionImagePos = 1;
                showImageSourceSelectDialog();
                break;
            case R.id.picHolder3:
                previewImageLayoutView = (ImageView) view;
                underSelectionImagePos = 2;
                showImageSourceSelectDialog();
                break;
            default:
                break;
        }
    }

    private void showImageSourceSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_option)
                .setItems(R.array.image_options, (dialog, which) -> {
                    // Item 0 opens the gallery and item 1 the camera, for which an empty
                    // MediaStore entry is created first and its Uri is passed as the output
                    // target.
                    if (which == 0) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE_PICK);
                    }
                    if (which == 1) {
                        mFileUri = getContentResolver()
                                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());

                        Intent is = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        is.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
                        startActivityForResult(is, MAGE_REQUEST_CODE);
                    }
                });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar back button go through the same save-or-discard
        // prompt.
        confirmSave(null);
    }


    public void showDatePickerDialog(View view) {
        // The date-of-birth control fills its own field, and any other view fills the next-contact
        // date.
        if (view.getId() == R.id.edit_dob) {
            DateHelper.showDatePicker(this, binding.dateOfBirthEt);
        } else {
            DateHelper.showDatePicker(this, binding.nextContactEt);
        }
    }

    public void onSpeechClick(View view) {
        // Restarts dictation from the first field; fields that already have a value are skipped.
        speechCounter = 0;
        displaySpeechRecognizer(speechList.get(0));
    }

    /**
     * The recursion is bounded by the list size. When text-to-speech is not ready the field is
     * only focused, and no recognizer starts, because the recognizer is launched only from onDone.
     */
    private void displaySpeechRecognizer(SpeechModel speechModel) {
        // skip fields that already have a value
        if (!speechModel.getEditText().getText().toString().isEmpty()) {
            speechCounter++;
            if (speechCounter < speechList.size()) {
                displaySpeechRecognizer(speechList.get(speechCounter));
            }
            return;
        }
        speechModel.getEditText().requestFocus();
        if (mTextToSpeechInitialized) {
            myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, speechModel.getTitle());
            // QUEUE_FLUSH drops anything still queued, so only the current title is spoken.
            mTextToSpeech.speak(speechModel.getTitle(), TextToSpeech.QUEUE_FLUSH, myHashAlarm);
        }
    }


    public void onReadBusinessCardClick(View view) {
        // The scanned values come back as REQUEST_OCR extras and are merged into the form in
        // onActivityResult.
        startActivityForResult(OcrFormActivity.newIntent(this), REQUEST_OCR);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target and the chosen slot so onCreate can restore them after
        // recreation.
        outState.putParcelable("fileUri", mFileUri);
        outState.putInt("imagePos", underSelectionImagePos);
    }

    @Override
    protected void onDestroy() {
        // The engine is stopped and released before the activity goes away.
        if (mTextToSpeech != null) {
            mTextToSpeech.stop();
            mTextToSpeech.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Passes a temporary model with the current names and normalised interests to the keyword
     * editor; its "interestList" result replaces the interest field in onActivityResult.
     */
    public void onClickEditKeywords(View view) {
        String interestStr = binding.interest.getText().toString().trim();
        String lastName = binding.name.getText().toString().trim();
        String firstName = binding.gname.getText().toString().trim();
        String interestListAdnSimi = UiUtil.appenSimiAndTrim(interestStr);
        ContactModel contactModel = new ContactModel();
        contactModel.setName(lastName);
        contactModel.setGivenName(firstName);
        contactModel.setInterest(interestListAdnSimi);
        startActivityForResult(KeywordEditActivity.getIntent(this, contactModel), REQUEST_CODE_EDIT_KEYWORDS);
    }
}
