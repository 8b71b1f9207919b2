/*
 * Copies a TeamModel's goal numbers and sponsor id into the seven EditText fields of the goal
 * statistics layout. The constructor locates the views through mapBindings, clears their tags and
 * calls invalidateAll. setTeam and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits under the instance lock, formats each number
 * by string concatenation and pushes the text through TextViewBindingAdapter. No observable fields
 * are tracked, so changes inside a TeamModel reach the screen only when setTeam or invalidateAll
 * runs again.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;

public class ActivityGoalStatisticsBindingImpl extends ActivityGoalStatisticsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that have ids but no expression, mapped to binding slots 8 to 15. Slot 0
        // and slots 1 to 7 are filled from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_layout_sponser_id, 8);
        sViewsWithIds.put(R.id.error_layout_goal_new_contacts, 9);
        sViewsWithIds.put(R.id.error_layout_goal_new_conversations, 10);
        sViewsWithIds.put(R.id.error_layout_goal_new_messages, 11);
        sViewsWithIds.put(R.id.error_layout_goal_new_appointments, 12);
        sViewsWithIds.put(R.id.error_layout_goal_new_sales, 13);
        sViewsWithIds.put(R.id.error_layout_goal_new_sales_amount, 14);
        sViewsWithIds.put(R.id.saveBtn, 15);
    }
    /**
     * Holds the root NestedScrollView from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * Uses sixteen slots: the root, the seven bound EditTexts and the eight id-only views.
     */
    public ActivityGoalStatisticsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The array order differs from the superclass parameter order (editGoalNewAppointments is slot
     * 5, editSponserId is slot 1), so these casts must stay in step with the layout's numbering.
     * The literal 0 is the local field count, matching an onFieldChange that tracks nothing.
     */
    private ActivityGoalStatisticsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            );
        this.editGoalNewAppointments.setTag(null);
        this.editGoalNewContacts.setTag(null);
        this.editGoalNewConversations.setTag(null);
        this.editGoalNewMessages.setTag(null);
        this.editGoalNewSales.setTag(null);
        this.editGoalNewSalesAmount.setTag(null);
        this.editSponserId.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding, which is how DataBindingUtil.getBinding finds it from
        // that view.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones. This call replaces that
        // with 0x2 and schedules the first pass, which fills every input.
        invalidateAll();
    }

    /**
     * Overwrites the flags rather than OR-ing them: 0x2 alone passes the 0x3 test in
     * executeBindings, and the branch bits 0x4 and 0x8 are recomputed there anyway.
     */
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

    /**
     * Variable id 12 routes to setTeam, where the cast throws ClassCastException for a
     * non-TeamModel. Any other id returns false, telling the caller this layout has no such
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (12 == variableId) {
            setTeam((com.fleeksoft.futurefactory.networkbutler.model.TeamModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set, so a pass triggered by that bit sees the new
     * model. notifyPropertyChanged(12) then informs listeners registered on this binding.
     */
    public void setTeam(@Nullable com.fleeksoft.futurefactory.networkbutler.model.TeamModel Team) {
        this.mTeam = Team;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * With zero local fields nothing is observed, so every call reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a setTeam that arrives during the pass
     * sets a fresh bit and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null team produces: the counts show 0 and the amount shows
        // 0.0.
        double goalSaleAmount = 0.0;
        int goalNewAppointments = 0;
        int goalNewContacts = 0;
        int goalConversation = 0;
        int goalMessages = 0;
        int goalSaleNo = 0;
        boolean isNullSponserId = false;
        java.lang.String sponserId = null;
        java.lang.String stringValueOfGoalSaleAmount = null;
        java.lang.String stringValueOfGoalNewAppointments = null;
        java.lang.String stringValueOfGoalNewContacts = null;
        java.lang.String stringValueOfGoalConversation = null;
        java.lang.String stringValueOfGoalMessages = null;
        java.lang.String stringValueOfGoalSaleNo = null;
        java.lang.String emptySponserId = null;
        java.lang.String sponserIdText = null;
        TeamModel mTeam = this.mTeam;

        // Either bit 0x1 (new team) or 0x2 (invalidateAll) triggers a full recompute. For example,
        // 5 goal contacts and a sale amount of 1500 become "5" and "1500.0", because the double
        // keeps its decimal part.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (mTeam != null) {
                        // read team.goalSaleAmount
                        goalSaleAmount = mTeam.getGoalSaleAmount();
                        // read team.goalNewAppointments
                        goalNewAppointments = mTeam.getGoalNewAppointments();
                        // read team.sponserId
                        sponserId = mTeam.getSponserId();
                        // read team.goalNewContacts
                        goalNewContacts = mTeam.getGoalNewContacts();
                        // read team.goalConversation
                        goalConversation = mTeam.getGoalConversation();
                        // read team.goalMessages
                        goalMessages = mTeam.getGoalMessages();
                        // read team.goalSaleNo
                        goalSaleNo = mTeam.getGoalSaleNo();
                    }


                    // read ("" + team.goalSaleAmount)
                    stringValueOfGoalSaleAmount = "" + goalSaleAmount;
                    // read ("" + team.goalNewAppointments)
                    stringValueOfGoalNewAppointments = "" + goalNewAppointments;
                    // read ("" + team.goalNewContacts)
                    stringValueOfGoalNewContacts = "" + goalNewContacts;
                    // read ("" + team.goalConversation)
                    stringValueOfGoalConversation = "" + goalConversation;
                    // read ("" + team.goalMessages)
                    stringValueOfGoalMessages = "" + goalMessages;
                    // read ("" + team.goalSaleNo)
                    stringValueOfGoalSaleNo = "" + goalSaleNo;
                // True both when the team has no sponsor id and when there is no team at all.
                isNullSponserId = (sponserId) == (null);
            // Records the chosen branch as 0x8 (null) or 0x4 (present) in the local copy only;
            // mDirtyFlags itself is not changed.
            if((dirtyFlags & 0x3L) != 0) {
                if(isNullSponserId) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
                // a team without sponsor id shows an empty field, no team leaves it unset
                if(mTeam != null) {
                    emptySponserId = "";
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
                sponserIdText = isNullSponserId ? emptySponserId : sponserId;

                // TextViewBindingAdapter.setText returns early when the contents are unchanged, so
                // rebinding the same values leaves the EditText untouched.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGoalNewAppointments, stringValueOfGoalNewAppointments);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGoalNewContacts, stringValueOfGoalNewContacts);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGoalNewConversations, stringValueOfGoalConversation);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGoalNewMessages, stringValueOfGoalMessages);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGoalNewSales, stringValueOfGoalSaleNo);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editGoalNewSalesAmount, stringValueOfGoalSaleAmount);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editSponserId, sponserIdText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): team
        flag 1 (0x2L): null
        flag 2 (0x4L): team.sponserId == null ? ("") : team.sponserId, false
        flag 3 (0x8L): team.sponserId == null ? ("") : team.sponserId, true
    flag mapping end*/
}
