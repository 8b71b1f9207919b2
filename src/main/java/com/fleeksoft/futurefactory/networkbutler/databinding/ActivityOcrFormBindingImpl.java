/*
 * Binds the activity_ocr_form layout to ActivityOcrFormBinding. mapBindings fills an eight-slot
 * array from the view tree, and the private constructor casts those slots into the superclass
 * fields. A dirty-flag word guarded by synchronized(this) is set by invalidateAll and read by
 * hasPendingBindings. executeBindings only clears it, since no layout variable exists and
 * setVariable accepts nothing beyond returning true.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityOcrFormBindingImpl extends ActivityOcrFormBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id maps to 0; that slot holds the root LinearLayout, passed on as
        // activityReadBusinessCard.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.form_layout, 1);
        sViewsWithIds.put(R.id.radio_group_gender, 2);
        sViewsWithIds.put(R.id.radio_button_male, 3);
        sViewsWithIds.put(R.id.radio_button_female, 4);
        sViewsWithIds.put(R.id.main_fields_layout, 5);
        sViewsWithIds.put(R.id.other_layout, 6);
        sViewsWithIds.put(R.id.saveBtn, 7);
    }


    public ActivityOcrFormBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indices 0 through 7, the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityOcrFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Female comes from slot 4 and male from slot 3 because the superclass lists female first;
        // slot numbers follow sViewsWithIds, not the argument order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            );
        // Clears the root's tag before setRootTag links the root view to this binding;
        // invalidateAll then schedules the first rebind.
        this.activityReadBusinessCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings resets it
                // to 0.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the constructor passed a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout has no bound expressions; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
