/*
 * Binds a contact record to the fields of the contact edit screen. The constructor maps 44 view
 * slots from the inflated layout and schedules a first pass. setRecord stores the model and raises
 * bit 0x1, and executeBindings later copies each model value into its view. Each method that reads
 * or writes mDirtyFlags does so under synchronized(this), and a pass does work only when the
 * record bit 0x1 or the full-invalidate bit 0x2 is set. Missing text values are replaced by the
 * record's getEmpty text, and the date of birth is shown with every ".1902" removed.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

/**
 * Holds only the root view and the dirty bits itself; every other view field it writes, such as
 * company or radioGroupGender, is inherited from ActivityEditRecordBinding.
 */
public class ActivityEditRecordBindingImpl extends ActivityEditRecordBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves nothing through
     * it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id that needs a field but receives no record value to its slot in the
     * bindings array; slots 22 to 43 are filled from this table.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 22);
        sViewsWithIds.put(R.id.picHolder1, 23);
        sViewsWithIds.put(R.id.picHolder2, 24);
        sViewsWithIds.put(R.id.picHolder3, 25);
        sViewsWithIds.put(R.id.toolbar, 26);
        sViewsWithIds.put(R.id.toolbarSaveBtn, 27);
        sViewsWithIds.put(R.id.texinl_given_name, 28);
        sViewsWithIds.put(R.id.image_split, 29);
        sViewsWithIds.put(R.id.image_swap, 30);
        sViewsWithIds.put(R.id.radio_button_male, 31);
        sViewsWithIds.put(R.id.radio_button_female, 32);
        sViewsWithIds.put(R.id.radio_button_company, 33);
        sViewsWithIds.put(R.id.radio_button_family, 34);
        sViewsWithIds.put(R.id.radio_button_formal, 35);
        sViewsWithIds.put(R.id.radio_button_informal, 36);
        sViewsWithIds.put(R.id.edit_dob, 37);
        sViewsWithIds.put(R.id.input_layout_intererest, 38);
        sViewsWithIds.put(R.id.edit_eimage, 39);
        sViewsWithIds.put(R.id.button_edit_keywords, 40);
        sViewsWithIds.put(R.id.edit_customerCatimage, 41);
        sViewsWithIds.put(R.id.edit_customerlastContactimage, 42);
        sViewsWithIds.put(R.id.edit_customernextContactimage, 43);
    }
    /**
     * The root CoordinatorLayout from slot 0; it has no field in the superclass, so it is kept
     * here for its tag to be cleared.
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and returns a 44-slot array: slot 0 for the root,
     * 1 to 21 for views that receive record values, and 22 to 43 for the ids in sViewsWithIds.
     * Adding a view to the table means raising this count to match.
     */
    public ActivityEditRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityEditRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must line up with the superclass constructor parameter at the same position.
        // Pointing a slot at a view of another type throws ClassCastException here; pointing it at
        // a view of the same type binds the wrong view without any error. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[22]
            , (android.widget.TextView) bindings[40]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[14]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[38]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[12]
            , (android.widget.RadioButton) bindings[33]
            , (android.widget.RadioButton) bindings[34]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[35]
            , (android.widget.RadioButton) bindings[36]
            , (android.widget.RadioButton) bindings[31]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.EditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        // Each of the 21 views that receives a record value has its tag reset to null once it is
        // held in its field.
        this.company.setTag(null);
        this.contactFrequencyEt.setTag(null);
        this.customerCategory.setTag(null);
        this.dateOfBirthEt.setTag(null);
        this.email.setTag(null);
        this.homepage.setTag(null);
        this.interest.setTag(null);
        this.lastContactEt.setTag(null);
        // The root is cast from slot 0, so the layout's top-level view must be a CoordinatorLayout
        // or this cast fails.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.nameGiven.setTag(null);
        this.nextContactEt.setTag(null);
        this.nextContactTopicEt.setTag(null);
        this.notes.setTag(null);
        this.phone.setTag(null);
        this.phone2.setTag(null);
        this.place.setTag(null);
        this.postalCode.setTag(null);
        this.radioGroupGender.setTag(null);
        this.radioGroupRelationship.setTag(null);
        this.street.setTag(null);
        this.title.setTag(null);
        // setRootTag attaches this binding to the root view so it can later be found from that
        // view.
        setRootTag(root);
        // This only schedules the first pass; the views show record values after executeBindings
        // runs, and until setRecord is called the record is null.
        invalidateAll();
    }

    /**
     * Marks everything stale with bit 0x2 and schedules a pass; executeBindings treats 0x2 like a
     * record change because it tests the mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending record bit 0x1 is dropped; 0x2 alone
                // already makes the next pass read every value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set; executeBindings clears all of them at the start of
     * a pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 7 is accepted, and its value is handed to setRecord; any other id returns
     * false and leaves the binding unchanged. A non-null value that is not a ContactModel throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the "record" variable
        if (7 == variableId) {
            setRecord((com.fleeksoft.futurefactory.networkbutler.model.ContactModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.fleeksoft.futurefactory.networkbutler.model.ContactModel Record) {
        // The model is stored before the dirty bit is raised, so the pass that bit triggers reads
        // this record.
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of the record variable (id 7) that it changed, then schedules the rebind
        // that applies the new values.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * No observable objects are registered (local field count 0), so there are no field changes to
     * react to and false is always returned.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass. When bit 0x1 or 0x2 is set, it reads every record value, falls back
     * to the record's empty text for missing ones and writes the results into the views. With
     * neither bit set, it reads nothing and touches no view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setRecord arriving during this pass
        // raises a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordEmpty = null;
        java.lang.String recordPhone2 = null;
        int recordGender = 0;
        java.lang.String recordTitle = null;
        java.lang.String recordContactFrequency = null;
        java.lang.String recordStreet = null;
        java.lang.String recordPlace = null;
        int recordRelation = 0;
        java.lang.String recordPhone = null;
        java.lang.String recordDateNextContact = null;
        boolean androidTextTextUtilsIsEmptyRecordDateOfBirth = false;
        java.lang.String recordDateOfBirth = null;
        java.lang.String recordDateOfBirthRepaceDot1902 = null;
        java.lang.String recordNotes = null;
        java.lang.String recordEmail = null;
        java.lang.String recordCompany = null;
        java.lang.String recordNextContactTopic = null;
        java.lang.String recordName = null;
        java.lang.String recordHomepage = null;
        boolean recordCompanyNull= false;
        java.lang.String recordInterest = null;
        boolean recordPhoneNull= false;
        // mRecord is read once into a local so the whole pass works on one model even if setRecord
        // swaps it meanwhile.
        com.fleeksoft.futurefactory.networkbutler.model.ContactModel record = mRecord;
        boolean recordEmailNull= false;
        java.lang.String recordPostalCode = null;
        java.lang.String recordGivenName = null;
        boolean recordStreetNull= false;
        boolean recordInterestNull= false;
        boolean recordNameNull= false;
        java.lang.String recordDateLastContact = null;
        boolean recordPlaceNull= false;
        boolean recordPostalCodeNull= false;
        boolean recordGivenNameNull= false;
        boolean recordDateNextContactNull= false;
        boolean recordNotesNull= false;
        boolean recordHomepageNull= false;
        boolean recordTitleNull= false;
        boolean recordDateLastContactNull= false;
        boolean recordCustomerCategoryNull= false;
        java.lang.String recordCustomerCategory = null;
        boolean recordPhone2Null= false;
        boolean recordNextContactTopicNull= false;
        boolean recordContactFrequencyNull= false;

        // Every read below is guarded by the mask 0x3, that is, a record change (0x1) or a full
        // invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null record every string stays null and gender and relation stay 0, so
                // every null flag below becomes true.
                if (record != null) {
                    // read Record.phone2
                    recordPhone2 = record.getPhone2();
                    // read Record.gender
                    recordGender = record.getGender();
                    // read Record.title
                    recordTitle = record.getTitle();
                    // read Record.contactFrequency
                    recordContactFrequency = record.getContactFrequency();
                    // read Record.street
                    recordStreet = record.getStreet();
                    // read Record.place
                    recordPlace = record.getPlace();
                    // read Record.relation
                    recordRelation = record.getRelation();
                    // read Record.phone
                    recordPhone = record.getPhone();
                    // read Record.dateNextContact
                    recordDateNextContact = record.getDateNextContact();
                    // read Record.dateOfBirth
                    recordDateOfBirth = record.getDateOfBirth();
                    // read Record.notes
                    recordNotes = record.getNotes();
                    // read Record.email
                    recordEmail = record.getEmail();
                    // read Record.company
                    recordCompany = record.getCompany();
                    // read Record.nextContactTopic
                    recordNextContactTopic = record.getNextContactTopic();
                    // read Record.name
                    recordName = record.getName();
                    // read Record.homepage
                    recordHomepage = record.getHomepage();
                    // read Record.interest
                    recordInterest = record.getInterest();
                    // read Record.postalCode
                    recordPostalCode = record.getPostalCode();
                    // read Record.givenName
                    recordGivenName = record.getGivenName();
                    // read Record.dateLastContact
                    recordDateLastContact = record.getDateLastContact();
                    // read Record.customerCategory
                    recordCustomerCategory = record.getCustomerCategory();
                }


                // read (Record.phone2) == null
                recordPhone2Null = (recordPhone2) == (null);
                // read (Record.title) == null
                recordTitleNull = (recordTitle) == (null);
                // read (Record.contactFrequency) == null
                recordContactFrequencyNull = (recordContactFrequency) == (null);
                // read (Record.street) == null
                recordStreetNull = (recordStreet) == (null);
                // read (Record.place) == null
                recordPlaceNull = (recordPlace) == (null);
                // read (Record.phone) == null
                recordPhoneNull = (recordPhone) == (null);
                // read (Record.dateNextContact) == null
                recordDateNextContactNull = (recordDateNextContact) == (null);
                // read (Record.notes) == null
                recordNotesNull = (recordNotes) == (null);
                // read (Record.email) == null
                recordEmailNull = (recordEmail) == (null);
                // read (Record.company) == null
                recordCompanyNull = (recordCompany) == (null);
                // read (Record.nextContactTopic) == null
                recordNextContactTopicNull = (recordNextContactTopic) == (null);
                // read (Record.name) == null
                recordNameNull = (recordName) == (null);
                // read (Record.homepage) == null
                recordHomepageNull = (recordHomepage) == (null);
                // read (Record.interest) == null
                recordInterestNull = (recordInterest) == (null);
                // read (Record.postalCode) == null
                recordPostalCodeNull = (recordPostalCode) == (null);
                // read (Record.givenName) == null
                recordGivenNameNull = (recordGivenName) == (null);
                // read (Record.dateLastContact) == null
                recordDateLastContactNull = (recordDateLastContact) == (null);
                // read (Record.customerCategory) == null
                recordCustomerCategoryNull = (recordCustomerCategory) == (null);

                // Each field sets one bit of a pair in the local copy only: the higher bit when
                // the value is null and the bit just below it otherwise. For phone2, null gives
                // 0x20000000 and a value gives 0x10000000. These bits never reach mDirtyFlags;
                // they only decide at the next step whether the empty text must be fetched.
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordPhone2Null) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordTitleNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordContactFrequencyNull) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordStreetNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordPlaceNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordPhoneNull) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordDateNextContactNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordNotesNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordEmailNull) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordCompanyNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordNameNull) {
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordNextContactTopicNull) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordHomepageNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordInterestNull) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordPostalCodeNull) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordGivenNameNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordDateLastContactNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(recordCustomerCategoryNull) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                // The date of birth is tested with TextUtils.isEmpty, so an empty string counts as
                // missing just like null. Empty sets 0x80; otherwise 0x40 is set.
                if((dirtyFlags & 0x3L) != 0) {
                    // read TextUtils.isEmpty(Record.dateOfBirth)
                    if(android.text.TextUtils.isEmpty(recordDateOfBirth)) {
                        androidTextTextUtilsIsEmptyRecordDateOfBirth = true;
                    }
                    else {
                        androidTextTextUtilsIsEmptyRecordDateOfBirth=false;
                    }
                    if((dirtyFlags & 0x3L) != 0) {
                        if(androidTextTextUtilsIsEmptyRecordDateOfBirth) {
                            dirtyFlags |= 0x80L;
                        }
                        else {
                            dirtyFlags |= 0x40L;
                        }
                    }
                }
        }
        // the placeholder text is only needed when some value is missing
        if ((dirtyFlags & 0xaaaaaaaaa8L) != 0) {

                // The mask 0xaaaaaaaaa8 is the union of the nineteen missing-value bits set above,
                // from 0x8 (homepage) up to 0x8000000000 (name), so getEmpty is called only when
                // at least one value needs the fallback. With a null record, recordEmpty stays
                // null and every text view gets null.
                if (record != null) {
                    // read Record.empty
                    recordEmpty = record.getEmpty();
                }
        }
        // Only for a non-empty date of birth (bit 0x40): every ".1902" is removed, so "12.05.1902"
        // becomes "12.05" while "12.05.1990" is left as it is.
        if ((dirtyFlags & 0x40L) != 0) {

                // Always true when 0x40 is set, because isEmpty treats null as empty and would
                // have set 0x80 instead.
                if (recordDateOfBirth != null) {
                    // read Record.dateOfBirth.replace(".1902", "")
                    recordDateOfBirthRepaceDot1902 = recordDateOfBirth.replace(".1902", "");
                }
        }
        // Missing values are swapped for the empty text fetched above; values that were present
        // keep their own text.
        if ((dirtyFlags & 0x3L) != 0) {

                if (recordHomepageNull) {
                    // read Record.empty
                    recordHomepage = recordEmpty;
                }
                if (recordNotesNull) {
                    // read Record.empty
                    recordNotes = recordEmpty;
                }
                // An empty date of birth, including "", shows the empty text rather than a blank
                // field.
                if (androidTextTextUtilsIsEmptyRecordDateOfBirth) {
                    // read Record.empty
                    recordDateOfBirthRepaceDot1902 = recordEmpty;
                }
                if (recordTitleNull) {
                    // read Record.empty
                    recordTitle = recordEmpty;
                }
                if (recordCompanyNull) {
                    // read Record.empty
                    recordCompany = recordEmpty;
                }
                if (recordDateLastContactNull) {
                    // read Record.empty
                    recordDateLastContact = recordEmpty;
                }
                if (recordGivenNameNull) {
                    // read Record.empty
                    recordGivenName = recordEmpty;
                }
                if (recordStreetNull) {
                    // read Record.empty
                    recordStreet = recordEmpty;
                }
                if (recordDateNextContactNull) {
                    // read Record.empty
                    recordDateNextContact = recordEmpty;
                }
                if (recordInterestNull) {
                    // read Record.empty
                    recordInterest = recordEmpty;
                }
                if (recordContactFrequencyNull) {
                    // read Record.empty
                    recordContactFrequency = recordEmpty;
                }
                if (recordPhone2Null) {
                    // read Record.empty
                    recordPhone2 = recordEmpty;
                }
                if (recordPhoneNull) {
                    // read Record.empty
                    recordPhone = recordEmpty;
                }
                if (recordNextContactTopicNull) {
                    // read Record.empty
                    recordNextContactTopic = recordEmpty;
                }
                if (recordNameNull) {
                    // read Record.empty
                    recordName = recordEmpty;
                }
                if (recordPostalCodeNull) {
                    // read Record.empty
                    recordPostalCode = recordEmpty;
                }
                if (recordPlaceNull) {
                    // read Record.empty
                    recordPlace = recordEmpty;
                }
                if (recordEmailNull) {
                    // read Record.empty
                    recordEmail = recordEmpty;
                }
                if (recordCustomerCategoryNull) {
                    // read Record.empty
                    recordCustomerCategory = recordEmpty;
                }
        }
        // Views are written only when the mask 0x3 matched. Every text view receives a value on
        // each such pass, not only the ones whose fields changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.company, recordCompany);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactFrequencyEt, recordContactFrequency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerCategory, recordCustomerCategory);
            // The date field gets the trimmed or fallback text computed above, never the raw
            // record value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateOfBirthEt, recordDateOfBirthRepaceDot1902);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, recordEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homepage, recordHomepage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interest, recordInterest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastContactEt, recordDateLastContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, recordName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameGiven, recordGivenName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextContactEt, recordDateNextContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextContactTopicEt, recordNextContactTopic);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notes, recordNotes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone, recordPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phone2, recordPhone2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.place, recordPlace);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.postalCode, recordPostalCode);
            // Gender and relation go to ContactEditActivity's static setters as raw ints, with 0
            // when the record is null; they have no empty-text fallback.
            com.fleeksoft.futurefactory.networkbutler.activity.ContactEditActivity.setGender(this.radioGroupGender, recordGender);
            com.fleeksoft.futurefactory.networkbutler.activity.ContactEditActivity.setRelation(this.radioGroupRelationship, recordRelation);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.street, recordStreet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, recordTitle);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. Bit 0x1
     * marks a new record and bit 0x2 a full invalidation.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
