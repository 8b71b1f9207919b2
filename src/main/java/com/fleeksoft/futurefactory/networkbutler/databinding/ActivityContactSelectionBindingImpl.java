/*
 * Concrete binding for the contact selection layout. A static table maps six view ids to slots in
 * a seven-slot array that mapBindings fills from the view tree, with slot 0 holding the root. The
 * constructor hands those slots to the parent's final fields, attaches itself to the root and
 * invalidates, which schedules a first binding. No expression reads listSize, so setListSize only
 * stores the value and executeBindings only clears the dirty flags.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityContactSelectionBindingImpl extends ActivityContactSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are indexes into the bindings array. Slot 0 belongs to the root, so ids start at
        // 1: R.id.toolbar, for example, lands in bindings[1] and becomes the toolbar field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.emptyListLayout, 3);
        sViewsWithIds.put(R.id.empty_card, 4);
        sViewsWithIds.put(R.id.button_layout, 5);
        sViewsWithIds.put(R.id.button_skip_contact_select, 6);
    }

    public ActivityContactSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six id'd views plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityContactSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        // Clears the root's own tag before setRootTag ties this binding to the root view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the all-ones start value with just the
                // rebind-everything bit.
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
        // 4 is the listSize variable id. Any other id returns false so the caller knows the
        // variable is not on this layout. A null variable throws NullPointerException when it is
        // unboxed to int.
        if (4 == variableId) {
            setListSize((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListSize(int ListSize) {
        // Sets no dirty bit and sends no notification, so storing the value neither triggers a
        // rebind nor informs observers.
        this.mListSize = ListSize;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    synchronized(this) {
        // There are no expressions to apply, so a pass only marks the binding as up to date.
        mDirtyFlags = 0;
    }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
