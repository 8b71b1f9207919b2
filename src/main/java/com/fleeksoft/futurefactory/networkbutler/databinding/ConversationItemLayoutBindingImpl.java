/*
 * Fills a conversation card from one ConversationModel. The first text view gets
 * Utils.getGivenNameName(obj), the second a line joined from the local time, conversation type and
 * team name, and the third Utils.getConverschars100(obj). setObj stores the model, sets dirty bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the flags under the object's lock and, if either bit is set, recomputes all three strings and
 * writes them. The lock guards only the flag word; mObj itself is read outside it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.common.Utils;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;

public class ConversationItemLayoutBindingImpl extends ConversationItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    /**
     * Bit 0x1 means obj changed and bit 0x2 means rebind everything. Starting at -1L makes
     * hasPendingBindings true until the first bind.
     */
    private long mDirtyFlags = -1L;

    public ConversationItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views collected: the card plus three text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ConversationItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind sees all four view fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flag word; a pending 0x1 is not needed because 0x2
                // alone already passes the 0x3 mask in executeBindings.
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
        // 6 is the variable id for obj; any other id returns false so the caller knows the value
        // was not taken.
        if (6 == variableId) {
            setObj((ConversationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setObj(@Nullable ConversationModel Obj) {
        this.mObj = Obj;
        synchronized(this) {
            // OR keeps an invalidate bit that may already be pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 6 changed, separately from the view
        // rebind requested next.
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
            // Copying and then zeroing under the lock means a setObj arriving during the bind sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConversationModel obj = mObj;
        java.lang.String objGetDateTime = null;
        java.lang.String objGetTypeConversation = null;
        java.lang.String objGetTeamShortcut = null;
        java.lang.String objGetGivenNameNameJavaLangString = null;
        java.lang.String objGetConverschars100JavaLangString = null;
        java.lang.String objToLocalTimeObjGetDateTime = null;
        java.lang.String objGetTeamShortcutGetTeamNameByShortcut = null;
        java.lang.String objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet = null;

        // Mask 0x3 covers both the obj bit and the invalidate bit, so either cause recomputes
        // every string.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model the three getters are skipped and their strings stay null, but
                // the Utils calls and toLocalTime still run and receive null.
                if (obj != null) {
                    // read obj.dateTime
                    objGetDateTime = obj.getDateTime();
                    // read obj.typeConversation
                    objGetTypeConversation = obj.getTypeConversation();
                    // read obj.teamShortcut
                    objGetTeamShortcut = obj.getTeamShortcut();
                }
                // read Utils.getGivenNameName(obj)
                objGetGivenNameNameJavaLangString = Utils.getGivenNameName(obj);
                // read Utils.getConverschars100(obj)
                objGetConverschars100JavaLangString = Utils.getConverschars100(obj);
                // read ConversationModel.toLocalTime(objGetDateTime)
                objToLocalTimeObjGetDateTime = ConversationModel.toLocalTime(objGetDateTime);
                // read Utils.getTeamNameByShortcut(objGetTeamShortcut)
                objGetTeamShortcutGetTeamNameByShortcut = Utils.getTeamNameByShortcut(objGetTeamShortcut);

                // "<local time>, <conversation type>, <team name>"
                objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet = (((objToLocalTimeObjGetDateTime) + (", "))) + (objGetTypeConversation);
                // String + turns a null part into the text "null": the parts "A" and "B" with a
                // null team name give "A, B, null".
                objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet = (objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet) + (", ");
                objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet = (objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet) + (objGetTeamShortcutGetTeamNameByShortcut);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views are written on every pass that passes the mask, even when only one
            // string changed.
            TextViewBindingAdapter.setText(this.mboundView1, objGetGivenNameNameJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView2, objToLocalTimeObjGetDateTimeJavaLangStringObjGetTypeConversationStringStringObjGetTeamShortcutGetTeamNameByShortcutCommaAppendObjGet);
            TextViewBindingAdapter.setText(this.mboundView3, objGetConverschars100JavaLangString);
        }
    }
}
