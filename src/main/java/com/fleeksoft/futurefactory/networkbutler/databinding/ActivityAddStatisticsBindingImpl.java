/*
 * Concrete binding for the statistics layout. It maps the NestedScrollView root and six views with
 * ids into a seven-slot array and passes the six views to the superclass as typed fields. Because
 * there is no variable and no observed field, rebinding only sets and clears a dirty flag.
 * invalidateAll sets it to 0x1 and requests a pass, and executeBindings resets it to zero without
 * touching any view.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityAddStatisticsBindingImpl extends ActivityAddStatisticsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids take slots 1 to 6; for example, R.id.edit_sales_amount lands
        // in bindings[5] and becomes editSalesAmount.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_sale_title, 1);
        sViewsWithIds.put(R.id.error_layout_select_contact, 2);
        sViewsWithIds.put(R.id.edit_select_contact, 3);
        sViewsWithIds.put(R.id.error_layout_sale_amount, 4);
        sViewsWithIds.put(R.id.edit_sales_amount, 5);
        sViewsWithIds.put(R.id.saveBtn, 6);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityAddStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 7 slots: six mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAddStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so editSalesAmount comes first but
        // reads bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The root NestedScrollView from slot 0, held only in this private field.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules the first pass.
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
     * Returns true for any id and value and keeps none of them.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always false, since the superclass was told there are 0 local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Its only effect is to clear the flag, which makes hasPendingBindings return false until the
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
