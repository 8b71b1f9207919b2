/*
 * Keeps the two TextViews of the compact contact item in step with a ContactModel. setUser stores
 * the model, sets dirty bit 0x1 and asks for a rebind, while invalidateAll sets bit 0x2 to force a
 * full refresh. When executeBindings later runs, it takes and clears the dirty bits under the
 * lock. If either bit is set, it writes the name plus given name into the first TextView, and the
 * email, or the model's empty text when the email is null, into the second. No observable fields
 * are tracked, so changes inside a ContactModel show only after setUser or invalidateAll.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ContactListCompactItemBindingImpl extends ContactListCompactItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ContactListCompactItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the inflated tree and returns an array of three views. Index 0 is the
        // root LinearLayout, and 1 and 2 are the two TextViews used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactListCompactItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding as the root's tag so DataBindingUtil can find it from the view. The
        // following invalidateAll schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also drops the all-ones start value. 0x2 alone
                // still passes the 0x3 test in executeBindings, so every view is refreshed.
                mDirtyFlags = 2L;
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
        // 14 is the binding variable id of "user"
        if (14 == variableId) {
            setUser((com.fleeksoft.futurefactory.networkbutler.model.ContactModel) variable);
        }
        else {
            // Any other variable id is reported as not belonging to this layout by returning
            // false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.fleeksoft.futurefactory.networkbutler.model.ContactModel User) {
        this.mUser = User;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made while bindings run is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the library that no tracked field change needs a rebind; this
        // layout registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringUserNameUserGivenNameMEmail = null;
        java.lang.String javaLangStringUserEmpty = null;
        com.fleeksoft.futurefactory.networkbutler.model.ContactModel user = mUser;
        java.lang.String userEmail = null;
        java.lang.String userName = null;
        java.lang.String javaLangStringUserName = null;
        java.lang.String userGivenName = null;
        boolean userEmailNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.givenName
                    userGivenName = user.getGivenName();
                    // read user.email
                    userEmail = user.getEmail();
                }


                // read (user.name) + (' ')
                javaLangStringUserName = (userName) + (" ");


                // read user.email == null
                userEmailNull = (userEmail) == (null);
                // Bits 0x4 and 0x8 live only in the local copy and pick a branch of the email
                // ternary. 0x8 means the email is null and user.getEmpty() must be read; 0x4 means
                // the email itself is used.
                if((dirtyFlags & 0x3L) != 0) {
                    if(userEmailNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read (user.name) + (' ') + (user.givenName)
                javaLangStringUserNameUserGivenNameMEmail = (javaLangStringUserName) + (userGivenName);
        }

        if ((dirtyFlags & 0x8L) != 0) {

                if (user != null) {
                    // read user.empty
                    javaLangStringUserEmpty = user.getEmpty();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read user.email == null ? user.empty : user.email
                userEmail = ((userEmailNull) ? (javaLangStringUserEmpty) : (userEmail));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, javaLangStringUserNameUserGivenNameMEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
