/*
 * Connects the main screen's inflated view tree to ActivityMainBinding. A static table gives each
 * view id a slot, the public constructor has mapBindings fill a 35-slot array, and the private
 * constructor casts those slots into the superclass's view fields. Rebinding is tracked by one
 * dirty-flag word guarded by synchronized(this): invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings resets it to zero.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fleeksoft.futurefactory.networkbutler.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view resource id to its slot in the bindings array; no id maps to 0 because
        // that slot holds the root, which the private constructor reads as the DrawerLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.image_refresh_toolbar, 3);
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.points_layout, 5);
        sViewsWithIds.put(R.id.points, 6);
        sViewsWithIds.put(R.id.bestPointsText, 7);
        sViewsWithIds.put(R.id.trophy_text, 8);
        sViewsWithIds.put(R.id.trophy, 9);
        sViewsWithIds.put(R.id.text_app_usage, 10);
        sViewsWithIds.put(R.id.progress_bar_horizental, 11);
        sViewsWithIds.put(R.id.image_refresh, 12);
        sViewsWithIds.put(R.id.listview_teamStatisc, 13);
        sViewsWithIds.put(R.id.title, 14);
        sViewsWithIds.put(R.id.floating_action_menu, 15);
        sViewsWithIds.put(R.id.button_contacts, 16);
        sViewsWithIds.put(R.id.text_button_contacts, 17);
        sViewsWithIds.put(R.id.button_task, 18);
        sViewsWithIds.put(R.id.text_button_task, 19);
        sViewsWithIds.put(R.id.button_messages, 20);
        sViewsWithIds.put(R.id.text_button_messages, 21);
        sViewsWithIds.put(R.id.button_conversation, 22);
        sViewsWithIds.put(R.id.text_button_conversation, 23);
        sViewsWithIds.put(R.id.button_add_conversation, 24);
        sViewsWithIds.put(R.id.text_button_add_conversation, 25);
        sViewsWithIds.put(R.id.button_add_statistics, 26);
        sViewsWithIds.put(R.id.text_button_add_statistics, 27);
        sViewsWithIds.put(R.id.button_ideas, 28);
        sViewsWithIds.put(R.id.text_button_ideas, 29);
        sViewsWithIds.put(R.id.button_goals, 30);
        sViewsWithIds.put(R.id.text_button_goals, 31);
        sViewsWithIds.put(R.id.button_journals, 32);
        sViewsWithIds.put(R.id.text_button_journal, 33);
        sViewsWithIds.put(R.id.nav_view, 34);
    }


    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 35 sizes the array to hold slots 0 through 34, the highest index in
        // sViewsWithIds; a view given slot 35 would need this raised to 36, or mapBindings would
        // have no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the superclass constructor's parameter order, and the 0
        // is the local field count, so no observable objects are tracked; a slot holding a view of
        // another type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[18]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.github.clans.fab.FloatingActionMenu) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ListView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.navigation.NavigationView) bindings[34]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root view's tag before setRootTag links the root to this binding.
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // The field initializer ran once super returned, setting mDirtyFlags to all ones;
        // invalidateAll narrows it to 0x1 and schedules the first rebind, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same monitor that hasPendingBindings and executeBindings
        // use, so a reader on another thread sees the new value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending; after executeBindings clears the flag this returns
        // false until the next invalidateAll.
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
