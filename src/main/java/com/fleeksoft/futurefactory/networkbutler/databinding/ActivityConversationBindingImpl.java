/*
 * Concrete binding for the conversation layout. It maps the views into thirteen slots and pushes
 * four text values from the record onto the EditTexts. The dirty-flag word records why a rebind is
 * due: bit 0x1 means setRecord was called, and bit 0x2 means a full invalidation. executeBindings
 * derives further bits inside one pass, so that the record's empty value is read only when some
 * field needs it. setRecord and invalidateAll mark bits and request a rebind, and executeBindings
 * later takes and clears those bits under the object lock before it touches any view.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityConversationBindingImpl extends ActivityConversationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Holds slots 5 to 12 only. Slots 1 to 4 are the four EditTexts that carry bound text;
        // they have no entry here, and the constructor clears their tags after mapping.
        sViewsWithIds.put(R.id.sendButton, 5);
        sViewsWithIds.put(R.id.mainContent, 6);
        sViewsWithIds.put(R.id.recordIdET, 7);
        sViewsWithIds.put(R.id.notesET, 8);
        sViewsWithIds.put(R.id.typeSpinner, 9);
        sViewsWithIds.put(R.id.spinner_team_selection, 10);
        sViewsWithIds.put(R.id.edit_customernextContactimage, 11);
        sViewsWithIds.put(R.id.edit_eimage, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConversationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: indexes 0 to 12, where 0 is the root RelativeLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityConversationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[9]
            );
        // Clears the tags on the views that carry bindings, after mapBindings has used them to
        // locate the views.
        this.contactFrequencyEt.setTag(null);
        this.interest.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextContactEt.setTag(null);
        this.nextContactTopicEt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone means rebind everything. It overwrites, rather than merges with, any
                // bits already pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the record variable id. Any other id returns false, and a variable of another type
        // throws ClassCastException.
        if (7 == variableId) {
            setRecord((com.fleeksoft.futurefactory.networkbutler.model.ContactModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecord(@Nullable com.fleeksoft.futurefactory.networkbutler.model.ContactModel Record) {
        this.mRecord = Record;
        synchronized(this) {
            // Marks the record as changed under the lock, because executeBindings reads and resets
            // the same word.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 7 and then asks for a rebind, which applies the new
        // record later rather than inside this call.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking a copy and zeroing the flags under the lock means a setRecord arriving mid-pass
        // sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recordDateNextContact = null;
        java.lang.String recordEmpty = null;
        com.fleeksoft.futurefactory.networkbutler.model.ContactModel record = mRecord;
        java.lang.String recordInterest = null;
        java.lang.String recordNextContactTopic = null;
        java.lang.String recordContactFrequency = null;
        boolean recordDateNextContactNull = false;
        boolean recordNextContactTopicNull = false;
        boolean recordInterestNull = false;
        boolean recordContactFrequencyNull = false;

        // 0x3 means the record changed or everything was invalidated; both require rereading all
        // four fields.
        if ((dirtyFlags & 0x3L) != 0) {



                if (record != null) {
                    // read record.dateNextContact
                    recordDateNextContact = record.getDateNextContact();
                    // read record.nextContactTopic
                    recordNextContactTopic = record.getNextContactTopic();
                    // read record.interest
                    recordInterest = record.getInterest();
                    // read record.contactFrequency
                    recordContactFrequency = record.getContactFrequency();
                }


                // read record.dateNextContact == null
                recordDateNextContactNull = (recordDateNextContact) == (null);
                // read record.nextContactTopic == null
                recordNextContactTopicNull = (recordNextContactTopic) == (null);
                // read record.interest == null
                recordInterestNull = (recordInterest) == (null);
                // read record.contactFrequency == null
                recordContactFrequencyNull = (recordContactFrequency) == (null);
            // Bits above 0x3 exist only in this local copy. Each field gets a null bit (0x8, 0x20,
            // 0x80 or 0x200) or a non-null bit (0x4, 0x10, 0x40 or 0x100).
            if((dirtyFlags & 0x3L) != 0) {
                if(recordDateNextContactNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(recordNextContactTopicNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(recordInterestNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(recordContactFrequencyNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the fallback value is only needed when one of the fields is null
        if ((dirtyFlags & 0x2a8L) != 0) {

                if (record != null) {
                    // read record.empty
                    recordEmpty = record.getEmpty();
                }
        }
        // If record is null, all four fields count as null and recordEmpty stays null, so each of
        // the four EditTexts receives null text.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null field shows the record's empty value in its place; a non-null field, even an
            // empty string, shows as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contactFrequencyEt, recordContactFrequencyNull ? recordEmpty :  recordContactFrequency);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.interest, recordInterestNull ? recordEmpty : recordInterest);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextContactEt, recordDateNextContactNull ? recordEmpty : recordDateNextContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextContactTopicEt, recordNextContactTopicNull ? recordEmpty : recordNextContactTopic);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
