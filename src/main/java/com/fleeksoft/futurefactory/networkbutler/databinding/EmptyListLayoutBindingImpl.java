/*
 * Shows emptyListLayout when the list size is 0 or less and hides it with GONE otherwise.
 * setListSize stores the size, sets dirty bit 0x1, notifies property 4 and requests a rebind,
 * while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. If
 * either bit is set, it compares the size with 0 and applies the matching visibility to the root.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class EmptyListLayoutBindingImpl extends EmptyListLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 means the size changed and 0x2 means rebind everything; -1L keeps hasPendingBindings
     * true until the first bind.
     */
    private long mDirtyFlags = -1L;

    public EmptyListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, the root LinearLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            );
        this.emptyListLayout.setTag(null);
        setRootTag(root);
        // Called last so the first bind applies the default size 0 and shows the empty view.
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
        // 4 is the id for listSize; the Integer cast is unboxed on the way into setListSize, so a
        // null value throws NullPointerException.
        if (4 == variableId) {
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
            // OR keeps an invalidate bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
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
            // Taking and zeroing the flags under the lock means a size set during this pass marks
            // a new bind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listSize = mListSize;
        boolean listSizeGt0 = false;

        // Mask 0x3 lets either the size bit or the invalidate bit trigger the check.
        if ((dirtyFlags & 0x3L) != 0) {

                // read listSize > 0
                listSizeGt0 = (listSize) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(listSizeGt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        int androidxDatabindingViewDataBindingSafeUnboxListSizeGt0viewGONEViewVISIBLE = 0;

        // A size of 3 gives GONE; a size of 0 or −1 fails the > 0 test and gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            // hide the empty-list hint once the list has entries
            androidxDatabindingViewDataBindingSafeUnboxListSizeGt0viewGONEViewVISIBLE = ViewDataBinding.safeUnbox(listSizeGt0) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the root's visibility changes; its children keep their own state.
            this.emptyListLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxListSizeGt0viewGONEViewVISIBLE);
        }
    }
}
