/*
 * Implements the team statistics binding for a layout that has no bound expressions. A static
 * table maps each of the seven TextView ids to a slot from 1 to 7, and mapBindings fills an
 * eight-slot array whose slot 0 is the FrameLayout root. The private constructor then hands the
 * slots to the superclass in that class's parameter order. The dirty-flag methods follow the usual
 * request-rebind cycle, but executeBindings only clears the flag because no views receive values.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ListItemTeamStatisticsBindingImpl extends ListItemTeamStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers are the array indexes mapBindings fills: title at 1, then contacts,
        // conversations, messages, sale amount, sales and visits at 2 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_team_title, 1);
        sViewsWithIds.put(R.id.text_stats_contacts, 2);
        sViewsWithIds.put(R.id.text_stats_conversations, 3);
        sViewsWithIds.put(R.id.text_stats_messages, 4);
        sViewsWithIds.put(R.id.text_stats_sale_amount, 5);
        sViewsWithIds.put(R.id.text_stats_sales, 6);
        sViewsWithIds.put(R.id.text_stats_visits, 7);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ListItemTeamStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the slot count: the root at index 0 plus the seven id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListItemTeamStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes contacts, conversations, messages, sale amount, sales, visits and
        // then title, so slots 2 to 7 go in order and slot 1 (the title) goes last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first binding pass is scheduled
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding sets; it just records that a rebind is pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a pass has been requested but has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound in this layout, so a pass has nothing to write and only
            // clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
