/*
 * Shows a form of editable rows, each an EditText paired with a Spinner that names the contact
 * field it holds, fills the rows from business-card OCR results and returns the edited values as
 * Intent extras. On first creation it launches the card reader, and when that returns OK,
 * updateForm copies values from the static OcrWrapModel into the main rows and puts leftover or
 * alternative text into extra "other" rows. The last entry of contact_fields serves as the "other"
 * label. Choosing it moves a main row's text into a new other row, while choosing a real label on
 * an other row swaps its text with the main row showing that label. Saving reads each field from
 * whichever row currently shows its label, adds the gender tag and image, and finishes with
 * RESULT_OK.
 */
package com.fleeksoft.futurefactory.networkbutler.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityOcrFormBinding;
import com.fleeksoft.futurefactory.networkbutler.model.OcrFieldModel;
import com.fleeksoft.futurefactory.networkbutler.model.OcrWrapModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the one item listener shared by every main-row spinner; each other row gets its own
 * anonymous listener instead.
 */
public class OcrFormActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_GIVEN_NAME = "given_name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_PHONE2 = "phone2";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_GENDER_VALUE = "gender_value";
    public static final String EXTRA_STREET = "street";
    public static final String EXTRA_PLACE = "place";
    public static final String EXTRA_POSTAL_CODE = "postal_code";
    public static final String EXTRA_COMPANY = "company";
    public static final String EXTRA_HOMEPAGE = "homepage";
    public static final String EXTRA_VALUES = "values";

    /**
     * Each FIELD_ value indexes contact_fields, so a field's label is fieldItems[FIELD_x], for
     * example fieldItems[8] for FIELD_STREET; rows are found by matching that label text, not by
     * their order on screen.
     */
    public static final int FIELD_NAME = 0;
    public static final int FIELD_GIVEN_NAME = 1;
    public static final int FIELD_TITLE = 2;
    public static final int FIELD_PHONE = 3;
    public static final int FIELD_PHONE2 = 4;
    public static final int FIELD_EMAIL = 5;
    public static final int FIELD_COMPANY = 6;
    public static final int FIELD_HOMEPAGE = 7;
    public static final int FIELD_STREET = 8;
    public static final int FIELD_POSTAL_CODE = 9;
    public static final int FIELD_PLACE = 10;

    /**
     * Matched in onActivityResult to recognise the card reader's reply.
     */
    public static final int REQUEST_OCR_CARD_READER = 13;
    private static final String EXTRA_RELATION_VALUE = "relation_value";

    /**
     * Being static, it is shared by every instance and outlives activity recreation;
     * setOcrWrapModel must set it before updateForm or onSaveClick read it.
     */
    private static OcrWrapModel ocrWrapModel;

    /**
     * Labels from contact_fields; the last entry is the "other" label and never gets a main row.
     */
    private String[] fieldItems;
    /**
     * Searched by getOtherLayout to map an other-row spinner back to its row view.
     */
    List<View> otherLayouts = new ArrayList<>();
    /**
     * One entry per non-empty label in creation order; getSpinnerPosition returns indexes into
     * this list, and state saving relies on that order.
     */
    List<OcrFieldModel> mainFields = new ArrayList<>();
    ActivityOcrFormBinding binding;

    public static Intent newIntent(Context context) {
        return new Intent(context, OcrFormActivity.class);
    }

    public static void setOcrWrapModel(OcrWrapModel ocrWrapModel) {
        OcrFormActivity.ocrWrapModel = ocrWrapModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ocr_form);
        // Only a fresh start launches the reader; after recreation the rows come back from the
        // saved bundle instead.
        if (savedInstanceState == null) {
            startActivityForResult(ReadBusinessCardActivity.newIntent(this), REQUEST_OCR_CARD_READER);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }


        fieldItems = getResources().getStringArray(R.array.contact_fields);

        // The loop stops before the last entry, so with twelve labels rows are made for indexes 0
        // to 10, matching FIELD_NAME through FIELD_PLACE, and "other" gets none.
        for (int i = 0; i < fieldItems.length - 1; i++) {
            addMainFieldLayout(fieldItems[i], i);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_task_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each value comes from the main row currently showing that field's label, so relabelled rows
     * still map to the right extra; the menu calls this with a null view.
     */
    public void onSaveClick(View view) {
        Intent replyIntent = new Intent();


        replyIntent.putExtra(EXTRA_NAME, getEditTextByFieldId(FIELD_NAME).getText().toString());
        replyIntent.putExtra(EXTRA_STREET, getEditTextByFieldId(FIELD_STREET).getText().toString());

        replyIntent.putExtra(EXTRA_TITLE, getEditTextByFieldId(FIELD_TITLE).getText().toString());
        replyIntent.putExtra(EXTRA_GIVEN_NAME, getGivenNameEt().getText().toString());
        replyIntent.putExtra(EXTRA_PLACE, getPlaceEt().getText().toString());
        replyIntent.putExtra(EXTRA_POSTAL_CODE, getPostalCodeEt().getText().toString());


        replyIntent.putExtra(EXTRA_EMAIL, getEmailEt().getText().toString());
        replyIntent.putExtra(EXTRA_COMPANY, getEditTextByFieldId(FIELD_COMPANY).getText().toString());
        replyIntent.putExtra(EXTRA_HOMEPAGE, getEditTextByFieldId(FIELD_HOMEPAGE).getText().toString());
        replyIntent.putExtra(EXTRA_PHONE, getPhoneEt().getText().toString());
        replyIntent.putExtra(EXTRA_PHONE2, getEditTextByFieldId(FIELD_PHONE2).getText().toString());
        // The tag string of the checked radio button is sent, not its visible text.
        replyIntent.putExtra(EXTRA_GENDER_VALUE, getSelectedGenderValue());
        replyIntent.putExtra(EXTRA_RELATION_VALUE, getSelectedGenderValue());

        // The image extra is added only when the OCR model holds a non-empty image value.
        if (!TextUtils.isEmpty(ocrWrapModel.getImage())) {
            replyIntent.putExtra(EXTRA_IMAGE, ocrWrapModel.getImage());
        }


        setResult(RESULT_OK, replyIntent);
        finish();
    }


    /**
     * Posted to the UI thread because it writes views. Each main row is filled by its stored
     * position, which is set at creation or changed in onItemSelected, not by its current spinner
     * text; an empty OCR value leaves the row as it is.
     */
    public void updateForm() {
        runOnUiThread(() -> {


            for (OcrFieldModel ocrFieldModel : mainFields) {
                switch (ocrFieldModel.getPosition()) {
                    case FIELD_NAME:
                        if (!TextUtils.isEmpty(ocrWrapModel.getName())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getName());
                        }
                        break;
                    case FIELD_GIVEN_NAME:
                        if (ocrWrapModel.getGivenNameModel() != null) {
                            // Gender code 2 checks the female button; any other code checks male.
                            if (ocrWrapModel.getGivenNameModel().getGender() == 2) {
                                binding.radioButtonMale.setChecked(false);
                                binding.radioButtonFemale.setChecked(true);
                            } else {
                                binding.radioButtonFemale.setChecked(false);
                                binding.radioButtonMale.setChecked(true);
                            }
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getGivenNameModel().getName());
                            // When the matched given name differs from the raw text found on the
                            // card, the raw text is kept as an other row so the user can still
                            // assign it.
                            if (!ocrWrapModel.getGivenNameModel().isSearchedValueSame()) {
                                addOtherLayout(ocrWrapModel.getGivenNameModel().getSearchedValue());
                            }
                        }
                        break;
                    case FIELD_TITLE:
                        if (!TextUtils.isEmpty(ocrWrapModel.getTitle())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getTitle());
                        }
                        break;
                    case FIELD_PHONE:
                        if (!TextUtils.isEmpty(ocrWrapModel.getPhoneNumber())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getPhoneNumber());
                        }
                        break;
                    case FIELD_PHONE2:
                        if (!TextUtils.isEmpty(ocrWrapModel.getPhone2Number())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getPhone2Number());
                        }
                        break;
                    case FIELD_EMAIL:
                        if (!TextUtils.isEmpty(ocrWrapModel.getEmail())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getEmail());
                        }
                        break;
                    case FIELD_COMPANY:
                        if (!TextUtils.isEmpty(ocrWrapModel.getCompany())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getCompany());
                        }
                        break;
                    case FIELD_HOMEPAGE:
                        if (!TextUtils.isEmpty(ocrWrapModel.getHomepage())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getHomepage());
                        }
                        break;
                    case FIELD_STREET:
                        if (!TextUtils.isEmpty(ocrWrapModel.getStreet())) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getStreet());
                        }
                        break;
                    case FIELD_POSTAL_CODE:
                        // Postal code and place both come from the place model; only place also
                        // keeps differing raw text as an other row.
                        if (ocrWrapModel.getPlaceModel() != null) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getPlaceModel().getPostalCode());
                        }
                        break;
                    case FIELD_PLACE:
                        if (ocrWrapModel.getPlaceModel() != null) {
                            ocrFieldModel.getEditText().setText(ocrWrapModel.getPlaceModel().getPlace());
                            if (!ocrWrapModel.getPlaceModel().isSearchedValueSame()) {
                                addOtherLayout(ocrWrapModel.getPlaceModel().getSearchedValue());
                            }
                        }
                        break;
                }
            }

            // Every leftover string becomes an other row; empty ones are dropped by
            // addOtherLayout.
            for (String s : ocrWrapModel.getOtherStrings()) {
                addOtherLayout(s);
            }

        });
    }

    /**
     * Adds a row preset to the "other" label below the main rows; an empty value adds nothing.
     */
    private void addOtherLayout(String value) {

        if (TextUtils.isEmpty(value)) {
            return;
        }

        View otherLayout = View.inflate(this, R.layout.ocr_field_layout, null);

        EditText editText = otherLayout.findViewById(R.id.edit_text);
        Spinner spinner = otherLayout.findViewById(R.id.spinner);
        editText.setText(value);
        // Because the listener ignores the last position, any selection callback for this preset
        // does nothing.
        spinner.setSelection(fieldItems.length - 1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a real label swaps texts with the main row showing it. With other row
                // "Berlin" and an empty place row, picking Place gives the place row "Berlin" and
                // removes the now empty other row; if the place row held "Munich", the other row
                // keeps "Munich".
                if (position != fieldItems.length - 1) {
                    EditText targetEditText = getEditTextBySpinnerEntry(parent.getSelectedItem().toString());
                    View layout = getOtherLayout((Spinner) parent);
                    EditText currentEditText = layout.findViewById(R.id.edit_text);
                    if (targetEditText != null && currentEditText != null) {
                        String temp = targetEditText.getText().toString();
                        targetEditText.setText(currentEditText.getText().toString());
                        currentEditText.setText(temp);
                        if (TextUtils.isEmpty(temp)) {
                            binding.otherLayout.removeView(layout);
                        }
                    }
                    // Resetting to "other" keeps this an other row that can be reassigned again.
                    parent.setSelection(fieldItems.length - 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.otherLayout.addView(otherLayout);
        otherLayouts.add(otherLayout);
    }

    /**
     * Empty labels are skipped, so mainFields can hold fewer rows than labels and a row's list
     * index need not equal its label index.
     */
    private void addMainFieldLayout(String value, int pos) {

        if (TextUtils.isEmpty(value)) {
            return;
        }

        View mainFieldLayout = View.inflate(this, R.layout.ocr_field_layout, null);


        EditText editText = mainFieldLayout.findViewById(R.id.edit_text);
        Spinner spinner = mainFieldLayout.findViewById(R.id.spinner);
        spinner.setSelection(pos);

        // Every main spinner reports to this activity's onItemSelected.
        spinner.setOnItemSelectedListener(this);

        binding.mainFieldsLayout.addView(mainFieldLayout);

        // The row model keeps the label index that updateForm uses to pick which OCR value goes
        // in.
        mainFields.add(new OcrFieldModel(mainFieldLayout, pos));
    }

    /**
     * Compares each stored row's spinner with the given one and returns the first match, or null
     * if none holds it.
     */
    public View getOtherLayout(Spinner spinner) {

        for (int i = 0; i < otherLayouts.size(); i++) {
            if (otherLayouts.get(i).findViewById(R.id.spinner).equals(spinner)) {
                return otherLayouts.get(i);
            }
        }

        return null;
    }


    public EditText getGivenNameEt() {
        return getEditTextByFieldId(FIELD_GIVEN_NAME);
    }

    public EditText getPlaceEt() {
        return getEditTextByFieldId(FIELD_PLACE);
    }

    public EditText getPostalCodeEt() {
        return getEditTextByFieldId(FIELD_POSTAL_CODE);
    }

    public EditText getEmailEt() {
        return getEditTextByFieldId(FIELD_EMAIL);
    }

    public EditText getPhoneEt() {
        return getEditTextByFieldId(FIELD_PHONE);
    }

    /**
     * Looks up the checked button under the root view and returns its tag cast to String.
     */
    public String getSelectedGenderValue() {
        int selectedId = binding.radioGroupGender.getCheckedRadioButtonId();
        RadioButton radioButton = binding.getRoot().findViewById(selectedId);
        return (String) radioButton.getTag();
    }


    /**
     * Returns the EditText of the first main row whose spinner shows fieldItems[id], or null when
     * no row shows that label.
     */
    private EditText getEditTextByFieldId(int id) {
        int size = mainFields.size();
        for (int i = 0; i < size; i++) {
            if (mainFields.get(i).getSpinner().getSelectedItem().equals(fieldItems[id])) {
                return mainFields.get(i).getEditText();
            }
        }
        return null;
    }

    /**
     * Same lookup as getEditTextByFieldId but with the label text given directly, as read from an
     * other row's spinner.
     */
    private EditText getEditTextBySpinnerEntry(String entry) {
        int size = mainFields.size();
        for (int i = 0; i < size; i++) {
            if (mainFields.get(i).getSpinner().getSelectedItem().equals(entry)) {
                return mainFields.get(i).getEditText();
            }
        }
        return null;
    }


    /**
     * Returns the mainFields index of the row that owns the given spinner, or -1.
     */
    private int getSpinnerPosition(View view) {
        for (int i = 0; i < mainFields.size(); i++) {
            if (mainFields.get(i).getSpinner().equals(view)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int spinnerPosition = getSpinnerPosition(parent);

        // Choosing "other" moves the text into a new other row, relabels this row with the lowest
        // label no row shows and clears it. If the email row switches to other and Email is then
        // the only unshown label, the row returns to Email, now empty.
        if (position == fieldItems.length - 1) {
            addOtherLayout(mainFields.get(spinnerPosition).getEditText().getText().toString());
            int emptyPos = getUnselectedItemPos();
            if (emptyPos >= 0) {
                parent.setSelection(emptyPos);
            }
            mainFields.get(spinnerPosition).getEditText().setText("");

        } else {//checking if it is already selected
            for (int i = 0; i < mainFields.size(); i++) {
                if (spinnerPosition != i) {
                    if (mainFields.get(i).getSpinner().getSelectedItem().equals(parent.getSelectedItem())) {
                        int emptyPos = getUnselectedItemPos();
                        if (emptyPos >= 0) {
                            mainFields.get(i).setPosition(emptyPos);
                            mainFields.get(i).getSpinner().setSelection(emptyPos);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the lowest non-other label index that no main row shows, or -1 when every such label
     * is shown.
     */
    public int getUnselectedItemPos() {
        for (int i = 0; i < fieldItems.length - 1; i++) {
            boolean isSelected = false;
            for (OcrFieldModel ocrField : mainFields) {
                if (ocrField.getSpinner().getSelectedItem().equals(fieldItems[i])) {
                    isSelected = true;
                    break;
                }
            }
            if (!isSelected) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Cancel shows a toast and closes the form, OK fills it, and other result codes do nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_OCR_CARD_READER) {
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, R.string.no_text_captures, Toast.LENGTH_SHORT).show();
                finish();
            } else if (resultCode == RESULT_OK) {
                updateForm();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The rows share their view ids, so their labels and texts are kept here.
        int[] labels = new int[mainFields.size()];
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < mainFields.size(); i++) {
            labels[i] = mainFields.get(i).getSpinner().getSelectedItemPosition();
            texts.add(mainFields.get(i).getEditText().getText().toString());
        }
        // Other rows are read from the container's current children, so rows removed from the
        // screen are not saved.
        ArrayList<String> otherTexts = new ArrayList<>();
        for (int i = 0; i < binding.otherLayout.getChildCount(); i++) {
            otherTexts.add(((EditText) binding.otherLayout.getChildAt(i).findViewById(R.id.edit_text)).getText().toString());
        }
        // These keys must match the ones read in onRestoreInstanceState.
        outState.putIntArray("labels", labels);
        outState.putStringArrayList("texts", texts);
        outState.putStringArrayList("otherTexts", otherTexts);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Values are applied by row index, so this relies on onCreate having rebuilt mainFields
        // with the same rows in the same order before restore runs.
        int[] labels = savedInstanceState.getIntArray("labels");
        ArrayList<String> texts = savedInstanceState.getStringArrayList("texts");
        for (int i = 0; i < mainFields.size(); i++) {
            mainFields.get(i).getSpinner().setSelection(labels[i]);
            mainFields.get(i).getEditText().setText(texts.get(i));
        }
        // Saved other texts come back as new rows labelled "other"; empty ones are skipped by
        // addOtherLayout.
        for (String otherText : savedInstanceState.getStringArrayList("otherTexts")) {
            addOtherLayout(otherText);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up navigation returns RESULT_CANCELED; the save icon takes the same path as the save
            // button, and true is returned for every item.
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ic_save:
                onSaveClick(null);
                break;
            default:
                break;
        }
        return true;
    }
}
