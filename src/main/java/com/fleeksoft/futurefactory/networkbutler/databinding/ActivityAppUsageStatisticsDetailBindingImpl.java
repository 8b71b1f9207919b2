/*
 * Binds an AppUsageStatisticsModel to fifteen text views: one usage percentage and fourteen "value
 * / target" pairs. setModel and invalidateAll only set a dirty bit and request a rebind.
 * executeBindings later reads the model once, formats all fifteen strings and writes them to the
 * views. The dirty flags are the only state shared between the setters and executeBindings, and
 * every access to them happens under the instance lock.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;

public class ActivityAppUsageStatisticsDetailBindingImpl extends ActivityAppUsageStatisticsDetailBinding {

    /**
     * This layout has no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression; only the toolbar, which lands in slot 16 of
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 16);
    }
    /**
     * Slots 1 to 15 of the bindings array; each receives one formatted model string in
     * executeBindings, in field order.
     */
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final TextView mboundView15;

    /**
     * Bit 0x1 marks a new model and bit 0x2 a full invalidation. Starting at -1 sets every bit,
     * but the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAppUsageStatisticsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: slot 0 is the root CoordinatorLayout, slots 1 to 15 are the text views, and
        // slot 16 is the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAppUsageStatisticsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CoordinatorLayout) bindings[0]
            , (Toolbar) bindings[16]
            );
        // Each view's tag is cleared after it has been located in the bindings array, which leaves
        // the tag free for other use.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views are filled even before setModel is called; with
        // no model yet they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending model bit is dropped; 0x2 alone still
                // passes the 0x3 mask in executeBindings, so the model is reread anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means a bind is still queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the model; any other id is not stored and false is returned.
        if (5 == variableId) {
            setModel((AppUsageStatisticsModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AppUsageStatisticsModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs rather than assigns, so a pending full invalidation is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies on id 5, the same id that setVariable routes to this method.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * No fields are observed (the superclass gets a count of 0), so changes inside the model never
     * trigger a rebind; the changed model has to be passed to setModel again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setModel that arrives during this
        // bind sets a fresh bit and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every string below comes from the same model object even if
        // setModel runs meanwhile.
        AppUsageStatisticsModel model = mModel;
        java.lang.String modelUsagepercentage = null;
        java.lang.String modelNoOfGoals = null;
        java.lang.String modelNoOfCustomer = null;
        java.lang.String modelNoOfCustomerWithContactFrequency = null;
        java.lang.String modelNoOfCustomerWithInterests = null;
        java.lang.String modelDaysWithNewContacts = null;
        java.lang.String modelShareOfNewCustomerWithInterests = null;
        java.lang.String modelShareOfNewCustomerWithContactFrequency = null;
        java.lang.String modelNoOfCustomerContacted = null;
        java.lang.String modelDaysWithConversationNotes = null;
        java.lang.String modelDaysWithSmsEmailTemplate = null;
        java.lang.String modelDaysWithBrithdayTemplate = null;
        java.lang.String modelDaysWithRelationshipTemplate = null;
        java.lang.String modelDaysWithFinishedTasks = null;
        java.lang.String modelDaysWithFinishedFollowupTasks = null;

        // Either dirty bit triggers reformatting. With a null model, every string stays null and
        // null is written to all fifteen views.
        if ((dirtyFlags & 0x3L) != 0) {
                // Each text joins a model value with its target constant. For example, a usage
                // percentage of 42 gives "42%", and noOfGoals 3 with a target of 10 gives "3 /
                // 10".
                if (model != null) {
                    // read model.usagepercentage + "%"
                    modelUsagepercentage = model.getUsagepercentage() + "%";
                    // read model.noOfGoals + " / " + AppUsageStatisticsModel.TARGET_NO_OF_GOALS
                    modelNoOfGoals = model.noOfGoals + " / " + AppUsageStatisticsModel.TARGET_NO_OF_GOALS;
                    // read model.noOfCustomer + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER
                    modelNoOfCustomer = model.noOfCustomer + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER;
                    // read model.noOfCustomerWithContactFrequency + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY
                    modelNoOfCustomerWithContactFrequency = model.noOfCustomerWithContactFrequency + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY;
                    // read model.noOfCustomerWithInterests + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER_WITH_INTERESTS
                    modelNoOfCustomerWithInterests = model.noOfCustomerWithInterests + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER_WITH_INTERESTS;
                    // read model.daysWithNewContacts + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_NEW_CONTACTS
                    modelDaysWithNewContacts = model.daysWithNewContacts + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_NEW_CONTACTS;
                    // read model.shareOfNewCustomerWithInterests + " / " + AppUsageStatisticsModel.TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS
                    modelShareOfNewCustomerWithInterests = model.shareOfNewCustomerWithInterests + " / " + AppUsageStatisticsModel.TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS;
                    // read model.shareOfNewCustomerWithContactFrequency + " / " + AppUsageStatisticsModel.TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY
                    modelShareOfNewCustomerWithContactFrequency = model.shareOfNewCustomerWithContactFrequency + " / " + AppUsageStatisticsModel.TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY;
                    // read model.noOfCustomerContacted + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER_CONTACTED
                    modelNoOfCustomerContacted = model.noOfCustomerContacted + " / " + AppUsageStatisticsModel.TARGET_NO_OF_CUSTOMER_CONTACTED;
                    // read model.daysWithConversationNotes + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_CONVERSATION_NOTES
                    modelDaysWithConversationNotes = model.daysWithConversationNotes + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_CONVERSATION_NOTES;
                    // read model.daysWithSmsEmailTemplate + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE
                    modelDaysWithSmsEmailTemplate = model.daysWithSmsEmailTemplate + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE;
                    // read model.daysWithBrithdayTemplate + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_BRITHDAY_TEMPLATE
                    modelDaysWithBrithdayTemplate = model.daysWithBrithdayTemplate + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_BRITHDAY_TEMPLATE;
                    // read model.daysWithRelationshipTemplate + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE
                    modelDaysWithRelationshipTemplate = model.daysWithRelationshipTemplate + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE;
                    // read model.daysWithFinishedTasks + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_FINISHED_TASKS
                    modelDaysWithFinishedTasks = model.daysWithFinishedTasks + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_FINISHED_TASKS;
                    // read model.daysWithFinishedFollowupTasks + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS
                    modelDaysWithFinishedFollowupTasks = model.daysWithFinishedFollowupTasks + " / " + AppUsageStatisticsModel.TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS;
                }
        }
        // The same mask guards the writes, so views are touched only after a change. The view
        // order follows the assignments above; for example, mboundView7 shows the share of new
        // customers with interests.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelUsagepercentage);
            TextViewBindingAdapter.setText(this.mboundView2, modelNoOfGoals);
            TextViewBindingAdapter.setText(this.mboundView3, modelNoOfCustomer);
            TextViewBindingAdapter.setText(this.mboundView4, modelNoOfCustomerWithContactFrequency);
            TextViewBindingAdapter.setText(this.mboundView5, modelNoOfCustomerWithInterests);
            TextViewBindingAdapter.setText(this.mboundView6, modelDaysWithNewContacts);
            TextViewBindingAdapter.setText(this.mboundView7, modelShareOfNewCustomerWithInterests);
            TextViewBindingAdapter.setText(this.mboundView8, modelShareOfNewCustomerWithContactFrequency);
            TextViewBindingAdapter.setText(this.mboundView9, modelNoOfCustomerContacted);
            TextViewBindingAdapter.setText(this.mboundView10, modelDaysWithConversationNotes);
            TextViewBindingAdapter.setText(this.mboundView11, modelDaysWithSmsEmailTemplate);
            TextViewBindingAdapter.setText(this.mboundView12, modelDaysWithBrithdayTemplate);
            TextViewBindingAdapter.setText(this.mboundView13, modelDaysWithRelationshipTemplate);
            TextViewBindingAdapter.setText(this.mboundView14, modelDaysWithFinishedTasks);
            TextViewBindingAdapter.setText(this.mboundView15, modelDaysWithFinishedFollowupTasks);
        }
    }
}
