/*
 * Edits one stored contact: the record arrives as a serializable intent extra built by newIntent,
 * is bound to a data-bound form, and is written back to the database by updateValues. Three image
 * slots are tracked in parallel fields, a pending file path and a deleted flag per slot; the image
 * source dialog and onActivityResult set them, and they reach the database only when the contact
 * is saved. underSelectionImagePos and previewImageLayoutView record which slot a pick or camera
 * request targets, and these are restored with the camera output URI after recreation. Customer
 * categories and interests are held in the form as semicolon-separated text, and the keyword
 * editor runs as a separate activity whose changes are picked up in onResume.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityEditRecordBinding;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DateHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.util.ImageUtils;
import com.fleeksoft.futurefactory.networkbutler.util.PermisionUtil;
import com.fleeksoft.futurefactory.networkbutler.util.UiUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ContactEditActivity extends BaseActivity {


    /**
     * Intent extra key under which newIntent stores the contact and onCreate reads it back.
     */
    private static final String KEY_CONTACT_RECORD = "CONTACT_RECORD";
    /**
     * Request code for the camera capture result, matched in onActivityResult.
     */
    private static final int MAGE_REQUEST_CODE = 90;
    /**
     * Request code for the gallery pick result, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 345;
    ActivityEditRecordBinding binding;
    ContactModel mContactModel;

    DBManager dbManager;
    /**
     * Per-slot image paths. Null means nothing has been loaded or picked yet, and
     * updateRecordBinding fills a slot only while its path is still null.
     */
    private String mImagePath1, mImagePath2, mImagePath3;
    /**
     * Per-slot delete marks set from the image dialog. Setting a new image for the slot clears the
     * mark, and updateValues checks the mark before any pending path.
     */
    boolean img1Deleted, img2Deleted, img3Deleted;
    /**
     * Content URI the camera writes into; it is saved in the instance state so the capture result
     * can still be read after the activity is recreated.
     */
    private Uri mFileUri;
    private ImageView previewImageLayoutView;
    /**
     * Slot index 0, 1 or 2 of the image being changed; it selects which path and flag a result
     * updates.
     */
    private int underSelectionImagePos;
    /**
     * Guards the one-time database reload in onResume.
     */
    private boolean mRecordReloaded;
    /**
     * Set just before the keyword editor is opened, so the next resume reloads only the interest.
     */
    private boolean mKeywordsEdited;
    private String TAG = ContactEditActivity.class.getSimpleName();

    /**
     * Builds the launch intent, carrying the contact as a serializable extra.
     */
    public static Intent newIntent(Context context, ContactModel record) {
        Intent intent = new Intent(context, ContactEditActivity.class);
        intent.putExtra(KEY_CONTACT_RECORD, record);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without the record extra, the activity shows a message and closes before any binding, so
        // the rest of the code can rely on mContactModel being set.
        if (!extras.containsKey(KEY_CONTACT_RECORD)) {
            Toast.makeText(this, R.string.contact_record_not_found, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        dbManager = App.getDBManager();
        mContactModel = (ContactModel) extras.getSerializable(KEY_CONTACT_RECORD);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_record);
        // Binds the intent's copy first; onResume then replaces it with the stored record.
        updateRecordBinding();
        if (savedInstanceState != null) {
            mFileUri = savedInstanceState.getParcelable("fileUri");
            underSelectionImagePos = savedInstanceState.getInt("imagePos");
            // Maps the restored slot index back to its holder view, so a result delivered after
            // recreation is previewed in the right slot, e.g. imagePos 2 gives picHolder3.
            ImageView[] holders = {binding.picHolder1, binding.picHolder2, binding.picHolder3};
            previewImageLayoutView = holders[underSelectionImagePos];
        }

        setSupportActionBar(binding.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the record by id on the first resume and rebinds it, so the form shows what is
        // currently stored rather than the copy passed in the intent; later resumes keep the edits.
        if (!mRecordReloaded) {
            mContactModel = dbManager.contact.getById(mContactModel.getId());
            updateRecordBinding();
            mRecordReloaded = true;
        } else if (mKeywordsEdited) {
            // The keyword editor stores the interest itself, so only that field is reloaded.
            mContactModel.setInterest(dbManager.contact.getById(mContactModel.getId()).getInterest());
            binding.interest.setText(mContactModel.getInterest());
            mKeywordsEdited = false;
        }
    }

    private void updateRecordBinding() {
        List<String> keyWords = new ArrayList<>();

        List<KeywordModel> keywordModels = dbManager.keyWord.getAll();

        for (KeywordModel keywordModel : keywordModels) {
            keyWords.add(keywordModel.getKeyword());
        }

        // Resolves stored images for the slots below into file paths.
        ContactImageHelper imageHelper =new ContactImageHelper(dbManager);

        // Slots without an image, or with a path already set (a photo just picked), keep it; only
        // stored images are loaded, with the placeholder as the Glide error fallback.
        if(mContactModel.hasImage(1) && mImagePath1 == null)
        {
            mImagePath1=imageHelper.getImage(mContactModel,1);
            Glide.with(this).load(mImagePath1).error(R.drawable.image_placeholder).into(binding.picHolder1);
        }


        if(mContactModel.hasImage(2) && mImagePath2 == null)
        {
            mImagePath2=imageHelper.getImage(mContactModel,2);
            Glide.with(this).load(mImagePath2).error(R.drawable.image_placeholder).into(binding.picHolder2);
        }


        if(mContactModel.hasImage(3) && mImagePath3 == null)
        {
            mImagePath3=imageHelper.getImage(mContactModel,3);
            Glide.with(this).load(mImagePath3).error(R.drawable.image_placeholder).into(binding.picHolder3);
        }
        // Pushes the model to the layout's bindings, which fill the text fields and radio groups
        // from it.
        binding.setRecord(mContactModel);
    }


    /**
     * Delegates to UiUtil, which edits the text of binding.interest.
     */
    public void setupInterestListDialog(View v) {
        UiUtil.setupInterestListDialog(this, binding.interest);
    }

    /**
     * Shows every stored customer category in a multi-choice dialog and pre-checks those whose
     * title appears among the semicolon-separated parts of the field. For example, "A;B;" splits
     * into A and B because split drops the trailing empty part.
     */
    public void setUpCustomerCategoryList(View v) {
        List<CustomerCategoryModel> customerCategoryModels = dbManager.customerCategory.getAll();
        String[] categoryArray = new String[customerCategoryModels.size()];
        List<String> uuidList = Arrays.asList(binding.customerCategory.getText().toString().split(";"));
        boolean checkedColors[] = new boolean[customerCategoryModels.size()];
        // Holds category titles; it starts with the pre-checked ones and follows each later
        // toggle.
        List<String> uuidSelectedList = new ArrayList<>();
        for (int i = 0; i < customerCategoryModels.size(); i++) {
            String categoryName = customerCategoryModels.get(i).getTitle();
            categoryArray[i] = categoryName;
            if (uuidList.contains(categoryName)) {
                checkedColors[i] = true;
                uuidSelectedList.add(categoryArray[i]);
            }

        }

        AlertDialog colorDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_customer_category)
                .setMultiChoiceItems(categoryArray, checkedColors, (dialog, which, isChecked) -> {


                    if (isChecked) {
                        uuidSelectedList.add(categoryArray[which]);
                    } else {
                        // Removes the first matching title when a box is unchecked.
                        uuidSelectedList.remove(categoryArray[which]);
                    }

                })
                .setPositiveButton("OK", (dialog, which) -> {

                    StringBuilder categoryTitles = new StringBuilder();

                    for (int i = 0; i < uuidSelectedList.size(); i++) {

                        categoryTitles.append(String.format("%s;", uuidSelectedList.get(i)));
                    }
                    binding.customerCategory.setText(categoryTitles.toString());
                    dialog.dismiss();
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .create();
        colorDialog.show();
    }


    /**
     * Copies the form into the model, applies image changes, registers keywords and, if enabled,
     * syncs the device contacts before updating the database row. An unparsable birth date returns
     * early, so nothing is written to the database and the screen stays open.
     */
    public void updateValues(View v) {
        String name = binding.name.getText().toString().trim();
        // Capitalizes only the first character, e.g. "anna" becomes "Anna"; an empty name is
        // stored as is.
        if (name.length() > 0) name = name.substring(0, 1).toUpperCase() + name.substring(1);
        mContactModel.setName(name);
        name = binding.nameGiven.getText().toString().trim();
        if (name.length() > 0) name = name.substring(0, 1).toUpperCase() + name.substring(1);
        mContactModel.setGivenName(name);
        try {
            ContactImageHelper imageHelper = new ContactImageHelper(dbManager);

            // A delete mark takes precedence over any pending path for the same slot.
            if(img1Deleted)
            {
                mContactModel.setImage1("");
                dbManager.images.deleteById(mContactModel.getImage1Link());

            }else if(!TextUtils.isEmpty(mImagePath1) && (!mContactModel.hasImage(1) || !mContactModel.getImage1().equals(mImagePath1))
            )
            {
                mContactModel=imageHelper.replaceImageToContact(mImagePath1,mContactModel,1);

            }

            if(img2Deleted)
            {
                mContactModel.setImage2("");
                dbManager.images.deleteById(mContactModel.getImage2Link());

            }else if(!TextUtils.isEmpty(mImagePath2) && (!mContactModel.hasImage(2) || !mContactModel.getImage2().equals(mImagePath2))
            )
            {
                mContactModel=imageHelper.replaceImageToContact(mImagePath2,mContactModel,2);
            }


            if(img3Deleted)
            {
                mContactModel.setImage3("");
                dbManager.images.deleteById(mContactModel.getImage3Link());

            }else if(!TextUtils.isEmpty(mImagePath3) && (!mContactModel.hasImage(3) || !mContactModel.getImage3().equals(mImagePath3))
            )
            {
                mContactModel=imageHelper.replaceImageToContact(mImagePath3,mContactModel,3);
            }

        } catch (IOException e) {
            Toast.makeText(this, R.string.create_image_file_error, Toast.LENGTH_SHORT).show();
        }

        mContactModel.setPhone(binding.phone.getText().toString().trim());
        mContactModel.setEmail(binding.email.getText().toString());
        mContactModel.setCompany(binding.company.getText().toString());
        mContactModel.setPlace(binding.place.getText().toString().trim());
        mContactModel.setStreet(binding.street.getText().toString().trim());
        mContactModel.setPostalCode(binding.postalCode.getText().toString());
        mContactModel.setNotes(binding.notes.getText().toString());
        // The normalized interest text is split on semicolons, and those pieces are handed to the
        // keyword table before the text is stored on the contact.
        String interest = UiUtil.appenSimiAndTrim(binding.interest.getText().toString().trim());
        String[] keywords = interest.split(";");
        dbManager.keyWord.insertNewLocal(keywords);
        mContactModel.setInterest(interest);
        mContactModel.setContactFrequency(binding.contactFrequencyEt.getText().toString());
        mContactModel.setDateLastContact(binding.lastContactEt.getText().toString());
        mContactModel.setDateNextContact(binding.nextContactEt.getText().toString());
        mContactModel.setTitle(binding.title.getText().toString());
        mContactModel.setHomepage(binding.homepage.getText().toString());

        try {
            // Radio buttons carry their numeric code as a string tag. If no button is checked, the
            // id is -1 and no view is found. That error, or a non-numeric tag, is only logged. A
            // gender failure also skips the relation line, leaving both previous values on the
            // model.
            mContactModel.setGender(Integer.valueOf((String) findViewById(binding.radioGroupGender.getCheckedRadioButtonId()).getTag()));
            mContactModel.setRelation(Integer.valueOf((String) findViewById(binding.radioGroupRelationship.getCheckedRadioButtonId()).getTag()));
        } catch (Exception ex) {
            Log.d(TAG, "updateValues: " + ex.getMessage());
        }

        String customerCategory = binding.customerCategory.getText().toString();
        // Accepts commas as separators and ensures a trailing ";", so "A,B" is stored as "A;B;".
        customerCategory = customerCategory.replace(',', ';');
        if (customerCategory.length() > 0 && !customerCategory.endsWith(";")) {
            customerCategory = customerCategory.concat(";");
        }
        mContactModel.setCustomerCategory(customerCategory);
        mContactModel.setCustomerCategoryUuidFromTitle(customerCategory);

        mContactModel.setPhone2(binding.phone2.getText().toString().trim());
        String dateOfBirth = binding.dateOfBirthEt.getText().toString();

        // 1 marks a full date with year and 0 a day and month only.
        int dateFormat = 0;
        if (!TextUtils.isEmpty(dateOfBirth)) {
            try {
                // A full date such as "05.03.1990" parses here. "05.03" fails for lack of a year
                // and falls through to the short form.
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).parse(dateOfBirth);
                dateFormat = 1;
            } catch (ParseException e) {
                try {
                    // The short form is parsed with a fixed leap year prepended, so "29.02" is
                    // accepted. For example, "5.3" becomes 2000.5.3 and is reformatted to "05.03".
                    Date date = new SimpleDateFormat("yyyy.dd.MM", Locale.getDefault()).parse("2000." + dateOfBirth);
                    dateOfBirth = new SimpleDateFormat("dd.MM", Locale.getDefault()).format(date);
                    dateFormat = 0;
                } catch (ParseException e1) {
                    Toast.makeText(this, "Use this format DD.MM or DD.MM.YYYY", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A birthday entered without a year gets the placeholder year 1902
            if (dateFormat == 0) {
                dateOfBirth = dateOfBirth.concat(".1902");
            }
        }
        mContactModel.setDateOfBirth(dateOfBirth);
        mContactModel.setNextContactTopic(binding.nextContactTopicEt.getText().toString());
        // The device contacts are updated only when WRITE_CONTACTS is already granted and contact
        // sync is switched on in preferences. This happens before the database update and
        // regardless of its result.
        if (PermisionUtil.checkPermissionOnly(this, Manifest.permission.WRITE_CONTACTS)
                && PreferencesHelper.isContactsSync()) {
            ContactHelper list = new ContactHelper(this);
            list.insertOrUpdate(mContactModel);
        }

        // updateById returns the affected row count. Fewer than one row counts as a failure, and
        // the screen stays open for another attempt.
        if (dbManager.contact.updateById(mContactModel, mContactModel.getId()) < 1) {
            Toast.makeText(this, R.string.error_updating_contact, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.contact_updated, Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * The tapped view's id selects the target field; any id other than the two checked opens the
     * next-contact date.
     */
    public void showDatePickerDialog(View v) {
        if (v.getId() == R.id.edit_dob) DateHelper.showDatePicker(this, binding.dateOfBirthEt);
        else if (v.getId() == R.id.last_contact_et)
            DateHelper.showDatePicker(this, binding.lastContactEt);
        else
            DateHelper.showDatePicker(this, binding.nextContactEt);


    }

    /**
     * Records the tapped holder as the preview target and its slot index; any id other than the
     * first two holders maps to slot 2.
     */
    public void showImgageSouceSelectionDialog(View v) {
        previewImageLayoutView = (ImageView) v;
        int id = v.getId();
        if (id == R.id.picHolder1) {
            underSelectionImagePos = 0;
        } else if (id == R.id.picHolder2) {
            underSelectionImagePos = 1;
        } else {
            underSelectionImagePos = 2;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_option)
                .setItems(R.array.image_options_delete, (dialog, which) -> {
                    if (which == 0) {

                        // The gallery is opened only when checkPermission reports the storage
                        // permission as granted.
                        if (PermisionUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQUEST_CODE_PICK);
                        }

                    }
                    if (which == 1) {
                        ContentValues cv = new ContentValues();
                        // Inserts an empty MediaStore entry to obtain a URI for the camera to
                        // write the photo into.
                        mFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mFileUri);
                        startActivityForResult(intent, MAGE_REQUEST_CODE);
                    }
                    // Deleting only marks the slot and shows the placeholder; the database change
                    // waits for updateValues.
                    if (which == 2) {
                        if(underSelectionImagePos==0) {
                            img1Deleted = true;
                            Glide.with(this).load(R.drawable.image_placeholder).into(binding.picHolder1);

                        }
                        if(underSelectionImagePos==1) {
                            img2Deleted = true;
                            Glide.with(this).load(R.drawable.image_placeholder).into(binding.picHolder2);

                        }
                        if(underSelectionImagePos==2) {
                            img3Deleted = true;
                            Glide.with(this).load(R.drawable.image_placeholder).into(binding.picHolder3);

                        }
                    }
                });

        AlertDialog alertDialog = builder.create();

        alertDialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results are handled; a cancelled pick or capture leaves the slot
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == MAGE_REQUEST_CODE) {

                if (mFileUri != null) {

                    // The photo is compressed and resized within 1600 by 1600, and the resulting
                    // file path becomes the slot's pending image.
                    String path = ImageUtils.compressAndResize(this, mFileUri, 1600, 1600);
                    if(underSelectionImagePos==0) {
                        mImagePath1 = path;
                        img1Deleted=false;

                    }
                    else if(underSelectionImagePos==1) {
                        mImagePath2 = path;
                        img2Deleted=false;
                    }
                    else if(underSelectionImagePos==2) {
                        mImagePath3 = path;
                        img3Deleted=false;

                    }

                    Glide.with(this)
                            .load(path)
                            .into(previewImageLayoutView);
                }

            }
            else if (requestCode == REQUEST_CODE_PICK) {
                // The gallery returns the chosen image's URI as the intent data.
                Uri toImage = data.getData();
                if(toImage!=null) {
                    String path = ImageUtils.compressAndResize(this, toImage, 1600, 1600);
                    if(underSelectionImagePos==0) {
                        mImagePath1 = path;
                        img1Deleted=false;

                    }
                    else if(underSelectionImagePos==1) {
                        mImagePath2 = path;
                        img2Deleted=false;
                    }
                    else if(underSelectionImagePos==2) {
                        mImagePath3 = path;
                        img3Deleted=false;

                    }
                    Glide.with(this)
                            .load(path)
                            .into(previewImageLayoutView);

                }
            }


        }


        // The base class is called after the results are handled, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", mFileUri);
        outState.putInt("imagePos", underSelectionImagePos);
    }

    /**
     * Empties the next-contact date field.
     */
    public void onClearDateofNexcontact(View p) {
        binding.nextContactEt.setText("");
    }

    /**
     * Empties the last-contact date field.
     */
    public void onClearDateofLastcontact(View p) {
        binding.lastContactEt.setText("");
    }

    /**
     * Swaps the two name fields, trimming both.
     */
    public void onSwapClicked(View p) {
        String nickName = binding.name.getText().toString().trim();
        binding.name.setText(binding.nameGiven.getText().toString().trim());
        binding.nameGiven.setText(nickName);
    }

    /**
     * Splits the given name at the first space only, e.g. "Anna Maria Smith" leaves "Anna" as the
     * given name and moves "Maria Smith" to the name field.
     */
    public void onSplitClicked(View p) {
        String string = binding.nameGiven.getText().toString();
        if (string.contains(" ")) {
            String[] spltString = string.split(" ", 2);
            if (spltString.length > 1) {
                binding.nameGiven.setText(spltString[0]);
                binding.name.setText(spltString[1]);
            }
        }
    }

    /**
     * The flag is set before launching, so onResume reloads the interest the editor stored.
     */
    public void onClickEditKeywords(View view) {
        mKeywordsEdited = true;
        KeywordEditActivity.start(this, mContactModel);
    }


    /**
     * Checks the gender button for codes 1 to 4; any other code leaves the group unchanged.
     */
    public static void setGender(RadioGroup radioGroup, int flag) {
        switch (flag) {
            case 1:
                radioGroup.check(R.id.radio_button_male);
                break;
            case 2:
                radioGroup.check(R.id.radio_button_female);
                break;
            case 3:
                radioGroup.check(R.id.radio_button_company);
                break;
            case 4:
                radioGroup.check(R.id.radio_button_family);
                break;
        }
    }


    /**
     * Checks the formal button for 0 and the informal button for 1; other codes leave the group
     * unchanged.
     */
    public static void setRelation(RadioGroup radioGroup, int flag) {
        switch (flag) {
            case 0:
                radioGroup.check(R.id.radio_button_formal);
                break;
            case 1:
                radioGroup.check(R.id.radio_button_informal);
                break;
        }
    }

}
