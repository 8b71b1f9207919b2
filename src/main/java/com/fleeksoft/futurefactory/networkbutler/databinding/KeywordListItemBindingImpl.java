/*
 * Implements the keyword list item binding by recording changed inputs in a bit mask and applying
 * them to the views in executeBindings. setObj and invalidateAll set bits under the object's lock
 * and request a rebind. executeBindings copies and clears the mask in one locked step. If a
 * relevant bit was set, it then writes the model's keyword into titleText and its teamShortcut
 * into datePriorityText. The model is read only at rebind time, so changes inside it show only
 * after the next setObj or invalidateAll.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class KeywordListItemBindingImpl extends KeywordListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final CardView mboundView0;

    public KeywordListItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KeywordListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 of the mapped views is the date/priority view and index 1 the title view,
        // matching the parent constructor's parameter order. The local field count of 0 fits
        // onFieldChange, which never reacts to a field.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // initialize components
        this.datePriorityText.setTag(null);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both text views even if setObj
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh and replaces any pending bits rather than adding to
                // them, which loses nothing because executeBindings treats both bits alike.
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
        // 6 is the binding id of the "obj" variable
        if (6 == variableId) {
            setObj((com.fleeksoft.futurefactory.networkbutler.model.KeywordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObj(@Nullable com.fleeksoft.futurefactory.networkbutler.model.KeywordModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringObjTeamShortcut = null;
        com.fleeksoft.futurefactory.networkbutler.model.KeywordModel obj = mObj;
        java.lang.String javaLangStringObjKeyword = null;

        // Mask 0x3 covers both bits, so either a new obj or a full refresh rereads the model. With
        // obj null, both strings stay null and both views receive null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (obj != null) {
                    // read obj.keyword
                    javaLangStringObjKeyword = obj.getKeyword();
                    // read obj.teamShortcut
                    javaLangStringObjTeamShortcut = obj.getTeamShortcut();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.datePriorityText, javaLangStringObjTeamShortcut);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, javaLangStringObjKeyword);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): obj
        flag 1 (0x2L): null
    flag mapping end*/
}
