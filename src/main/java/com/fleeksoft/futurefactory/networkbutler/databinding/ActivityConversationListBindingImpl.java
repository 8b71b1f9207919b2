/*
 * Concrete binding for the conversation list layout, which has no variables. A static table gives
 * each view id a slot number; mapBindings walks the inflated tree into a 13-element array, and the
 * private constructor casts each slot into the field the superclass expects. A single long of
 * dirty flags, guarded by the instance lock, records whether a rebind is pending. invalidateAll
 * sets it and requests a rebind, and executeBindings only clears it because there is nothing to
 * copy into the views.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityConversationListBindingImpl extends ActivityConversationListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 hold the views with ids and slot 0 is left for the root; a view given an
        // id in the layout needs an entry here and a larger array size in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.layout_filter, 4);
        sViewsWithIds.put(R.id.checkbox_phone, 5);
        sViewsWithIds.put(R.id.checkbox_sms, 6);
        sViewsWithIds.put(R.id.checkbox_email, 7);
        sViewsWithIds.put(R.id.checkbox_visit, 8);
        sViewsWithIds.put(R.id.checkbox_appoint, 9);
        sViewsWithIds.put(R.id.checkbox_sale, 10);
        sViewsWithIds.put(R.id.team_spinner, 11);
        sViewsWithIds.put(R.id.btn_apply, 12);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with the single
     * flag it uses.
     */
    private long mDirtyFlags = -1;

    public ActivityConversationListBindingImpl(@Nullable DataBindingComponent bindingComponent,
    @NonNull View root) {
        // 13 is the array length, one more than the highest slot number 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityConversationListBindingImpl(DataBindingComponent bindingComponent, View root,
       Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: btnApply comes first
        // from slot 12, and root comes from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[7]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (android.widget.Spinner) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Clears whatever tag the root carried, then setRootTag tags the root with this binding.
        this.root.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flags are written and read under this lock here, in hasPendingBindings and in
        // executeBindings, so a rebind on another thread never sees a half-set value.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, any id returns true and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable object can report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 ends the pending state that invalidateAll set.
            mDirtyFlags = 0;
        }
    }
}
