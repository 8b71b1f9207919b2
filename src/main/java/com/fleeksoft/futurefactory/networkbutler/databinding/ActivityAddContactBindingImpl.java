/*
 * Concrete binding for the add-contact layout. At construction it walks the root once, collecting
 * the root and the 40 views that have ids into one array, and hands each view to the superclass as
 * a typed field. Rebinding comes down to a single dirty flag: invalidateAll sets it and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No
 * variable or observable field is tracked, and no view is ever written by a binding pass.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityAddContactBindingImpl extends ActivityAddContactBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts are mapped, so null is what mapBindings receives for includes.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so ids
        // take slots 1 to 40; for example, R.id.saveBtn lands in bindings[40].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.picHolder1, 2);
        sViewsWithIds.put(R.id.picHolder2, 3);
        sViewsWithIds.put(R.id.picHolder3, 4);
        sViewsWithIds.put(R.id.imagebutton_back, 5);
        sViewsWithIds.put(R.id.toolbarSaveBtn, 6);
        sViewsWithIds.put(R.id.nestedScrollView, 7);
        sViewsWithIds.put(R.id.button_readbusinesscard, 8);
        sViewsWithIds.put(R.id.gname, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(R.id.title, 11);
        sViewsWithIds.put(R.id.radio_group_gender, 12);
        sViewsWithIds.put(R.id.radio_button_male, 13);
        sViewsWithIds.put(R.id.radio_button_female, 14);
        sViewsWithIds.put(R.id.radio_button_company, 15);
        sViewsWithIds.put(R.id.radio_button_family, 16);
        sViewsWithIds.put(R.id.radio_group_relationship, 17);
        sViewsWithIds.put(R.id.radio_button_formal, 18);
        sViewsWithIds.put(R.id.radio_button_informal, 19);
        sViewsWithIds.put(R.id.phone, 20);
        sViewsWithIds.put(R.id.phone2, 21);
        sViewsWithIds.put(R.id.cont_eml, 22);
        sViewsWithIds.put(R.id.cont_company, 23);
        sViewsWithIds.put(R.id.cont_homepage, 24);
        sViewsWithIds.put(R.id.street, 25);
        sViewsWithIds.put(R.id.pcode, 26);
        sViewsWithIds.put(R.id.place, 27);
        sViewsWithIds.put(R.id.date_of_birth_et, 28);
        sViewsWithIds.put(R.id.edit_dob, 29);
        sViewsWithIds.put(R.id.notes, 30);
        sViewsWithIds.put(R.id.input_layout_intererest, 31);
        sViewsWithIds.put(R.id.interest, 32);
        sViewsWithIds.put(R.id.edit_eimage, 33);
        sViewsWithIds.put(R.id.button_edit_keywords, 34);
        sViewsWithIds.put(R.id.customer_category, 35);
        sViewsWithIds.put(R.id.edit_customerCatimage, 36);
        sViewsWithIds.put(R.id.contact_frequency_et, 37);
        sViewsWithIds.put(R.id.next_contact_et, 38);
        sViewsWithIds.put(R.id.next_contact_topic_et, 39);
        sViewsWithIds.put(R.id.saveBtn, 40);
    }
    /**
     * The root CoordinatorLayout taken from slot 0. It has no public field, so outside code
     * reaches it only through getRoot().
     */
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityAddContactBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 41 slots: the 40 mapped ids plus the root. Any smaller count would leave no
        // valid index for slot 40.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 observed local fields to ViewDataBinding, then casts each slot to its field's type.
     * If the layout puts a different widget class under one of these ids, the cast throws
     * ClassCastException. Arguments follow the superclass parameter order, not slot order:
     * buttonEditKeywords is second but reads bindings[34].
     */
    private ActivityAddContactBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[24]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[35]
            , (android.widget.EditText) bindings[28]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.EditText) bindings[38]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[26]
            , (android.widget.EditText) bindings[20]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.EditText) bindings[27]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[19]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[12]
            , (android.widget.RadioGroup) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (android.widget.EditText) bindings[25]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the root's plain tag, so no tag value from the layout stays on the view after
        // mapping.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later bind call on the same view can return
        // it.
        setRootTag(root);
        // Java runs field initializers right after super returns, so mDirtyFlags is all ones at
        // this point. invalidateAll replaces that with 0x1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is changed under this object's lock, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released, so the scheduled pass can take the lock itself.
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
     * Returns true for any id and value and keeps none of them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false. The superclass was told there are 0 local fields, so no observable is
     * registered here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is its only effect, which makes hasPendingBindings return false until the
     * next invalidateAll.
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
