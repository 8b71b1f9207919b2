/*
 * Looks up the five keyword edit views in a six-slot bindings array, with the LinearLayout root in
 * slot 0, and passes them to the superclass. There are no variables or expressions, so a rebind
 * only clears the pending flag.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityKeywordEditBindingImpl extends ActivityKeywordEditBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow layout order: back button 1, save button 2, contact name 3, chip group 4,
        // new-keyword layout 5.
        sViewsWithIds.put(R.id.toolbar_back_btn, 1);
        sViewsWithIds.put(R.id.toolbarSaveBtn, 2);
        sViewsWithIds.put(R.id.text_contact_name, 3);
        sViewsWithIds.put(R.id.chip_group_existing, 4);
        sViewsWithIds.put(R.id.layout_new_keyword, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 marks everything pending until invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1;

    public ActivityKeywordEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKeywordEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects alphabetical order, so slots are read as 4, 5, 3, 1, 2. Swapping
        // two of them would put the wrong view in a field, or fail the cast where the types
        // differ.
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * There are no variables; any id is accepted, nothing is stored and true is returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag; there is nothing to write to the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
