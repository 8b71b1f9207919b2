/*
 * Concrete binding for fragment_task_list that hides its TextView whenever the list size is
 * positive. Size changes come through setListSize or setVariable with id 4 and set dirty bit 0x1.
 * invalidateAll sets bit 0x2. Each set requests a rebind, after which executeBindings swaps the
 * flags for zero under the lock and recomputes the TextView's visibility if either bit was set.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentTaskListBindingImpl extends FragmentTaskListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without id-mapped views, mapBindings fills just two slots: slot 0 for the root
        // FrameLayout and slot 1 for the TextView.
        sViewsWithIds = null;
    }
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    /**
     * All bits set at first. The constructor's invalidateAll then narrows this to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentTaskListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTaskListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The first binding pass runs with mListSize at 0, so the TextView starts out VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (4 == variableId) {
            // Only id 4 is accepted, and it needs a non-null Integer. Null throws on unboxing;
            // other types throw on the cast.
            setListSize((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListSize(int ListSize) {
        this.mListSize = ListSize;
        synchronized(this) {
            // Sets the size bit without clearing others, so a pending invalidate still counts.
            mDirtyFlags |= 0x1L;
        }
        // Property id 4 is reported changed to any registered observers.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock means a change made during this pass sets a
            // new bit rather than being overwritten.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listSize = mListSize;
        int listSizeGt0ViewGONEViewVISIBLE = 0;

        // Example: a size of 5 gives View.GONE, and a size of 0 gives View.VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
                // read listSize > 0 ? View.GONE : View.VISIBLE
                listSizeGt0ViewGONEViewVISIBLE = ((listSize) > (0)) ? (View.GONE) : (View.VISIBLE);
        }
        // Either a size change or a full invalidate triggers the write.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(listSizeGt0ViewGONEViewVISIBLE);
        }
    }
}
