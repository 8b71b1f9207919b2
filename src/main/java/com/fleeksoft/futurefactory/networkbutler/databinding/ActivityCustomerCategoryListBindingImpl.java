/*
 * Concrete binding for the customer category list layout. The static table maps four view ids to
 * slots 1 to 4; mapBindings fills a 5-slot array with the root in slot 0, and the constructor
 * casts each slot into the superclass field. setVariable routes the listSize variable id to
 * setListSize, which only stores the value. A dirty-flag long held under the instance lock drives
 * hasPendingBindings; invalidateAll sets it and executeBindings clears it.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityCustomerCategoryListBindingImpl extends ActivityCustomerCategoryListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyListLayout, 3);
        sViewsWithIds.put(R.id.empty_card, 4);
    }

    /**
     * All bits start set; invalidateAll in the constructor then narrows this to its single flag.
     */
    private long mDirtyFlags = -1;

    public ActivityCustomerCategoryListBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
        // 5 is the array length: the root plus slots 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCustomerCategoryListBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
        // Arguments follow the superclass parameter order: emptyCard from slot 4 first, root from
        // slot 0 fourth.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the root's previous tag, then setRootTag tags the root with this binding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings true until executeBindings clears it.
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
        // 4 is the generated id of the listSize variable
        if (4 == variableId) {
            // The cast and auto-unboxing mean a null value throws NullPointerException and a
            // non-Integer value throws ClassCastException.
            setListSize((Integer) variable);
        }
        else {
            // Any other id is reported as not handled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListSize(int ListSize) {
        // Only stores the value: mDirtyFlags is left unchanged and no rebind is requested here.
        this.mListSize = ListSize;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is copied into views; clearing the flags ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
