/*
 * Concrete binding for the conversation layout. It maps the ScrollView root and seven views with
 * ids into an eight-slot array, passes them to the superclass as typed fields, and implements the
 * record variable. setVariable routes the record id to setRecord and rejects every other id, and
 * setRecord only stores the model. Rebinding comes down to a dirty flag that invalidateAll sets
 * and executeBindings clears, with no view written.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityAddConversationWithoutCustomerBindingImpl extends ActivityAddConversationWithoutCustomerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 7; for example, R.id.sendButton lands in
        // bindings[7], which becomes sendButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContent, 1);
        sViewsWithIds.put(R.id.image_mic, 2);
        sViewsWithIds.put(R.id.speechButton, 3);
        sViewsWithIds.put(R.id.notesET, 4);
        sViewsWithIds.put(R.id.typeSpinner, 5);
        sViewsWithIds.put(R.id.spinner_team_selection, 6);
        sViewsWithIds.put(R.id.sendButton, 7);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public ActivityAddConversationWithoutCustomerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 8 slots: seven mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddConversationWithoutCustomerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields. Arguments follow the superclass parameter order, so
        // imageMic comes first but reads bindings[2].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.Spinner) bindings[5]
            );
        // The root ScrollView from slot 0, kept only in this private field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value the field initializer left and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After construction, 0x2 is the only non-zero value this class writes to the
                // flag.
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

    /**
     * Keeps the value only for id 7 and returns true; any other id returns false and drops the
     * value. Null passes the cast, but a non-null object of another type under id 7 throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the generated id of the "record" variable
        if (7 == variableId) {
            setRecord((com.fleeksoft.futurefactory.networkbutler.model.ContactModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns mRecord and nothing else: it sets no dirty bit and requests no rebind, so a record
     * set here is seen only through getRecord.
     */
    @Override
    public void setRecord(@Nullable com.fleeksoft.futurefactory.networkbutler.model.ContactModel Record) {
        this.mRecord = Record;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because 0 local fields were registered with the superclass.
        return false;
    }

    /**
     * Writes to no view; it only clears the flag so hasPendingBindings reports false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
