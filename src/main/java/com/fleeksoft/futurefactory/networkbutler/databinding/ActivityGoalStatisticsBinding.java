/*
 * Gives typed access to the goal statistics layout's views (seven EditText inputs, seven
 * TextInputLayout fields and a save button) and holds one bindable TeamModel. Every inflate and
 * bind factory ends in ViewDataBinding: inflate builds R.layout.activity_goal_statistics from a
 * LayoutInflater, and bind wraps a view already inflated from it. Overloads without a component
 * argument forward DataBindingUtil.getDefaultComponent() to their deprecated counterparts. setTeam
 * has no body here, so a concrete subclass supplies it and writes mTeam, which getTeam reads back.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityGoalStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final EditText editGoalNewAppointments;

    @NonNull
    public final EditText editGoalNewContacts;

    @NonNull
    public final EditText editGoalNewConversations;

    @NonNull
    public final EditText editGoalNewMessages;

    @NonNull
    public final EditText editGoalNewSales;

    @NonNull
    public final EditText editGoalNewSalesAmount;

    @NonNull
    public final EditText editSponserId;

    @NonNull
    public final TextInputLayout errorLayoutGoalNewAppointments;

    @NonNull
    public final TextInputLayout errorLayoutGoalNewContacts;

    @NonNull
    public final TextInputLayout errorLayoutGoalNewConversations;

    @NonNull
    public final TextInputLayout errorLayoutGoalNewMessages;

    @NonNull
    public final TextInputLayout errorLayoutGoalNewSales;

    @NonNull
    public final TextInputLayout errorLayoutGoalNewSalesAmount;

    @NonNull
    public final TextInputLayout errorLayoutSponserId;

    @NonNull
    public final AppCompatButton saveBtn;

    @Bindable
    protected TeamModel mTeam;

    /**
     * Each view argument is stored in the field of the same name, so callers must pass them in
     * exactly this order. _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ActivityGoalStatisticsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText editGoalNewAppointments, EditText editGoalNewContacts,
            EditText editGoalNewConversations, EditText editGoalNewMessages,
            EditText editGoalNewSales, EditText editGoalNewSalesAmount, EditText editSponserId,
            TextInputLayout errorLayoutGoalNewAppointments,
            TextInputLayout errorLayoutGoalNewContacts,
            TextInputLayout errorLayoutGoalNewConversations,
            TextInputLayout errorLayoutGoalNewMessages, TextInputLayout errorLayoutGoalNewSales,
            TextInputLayout errorLayoutGoalNewSalesAmount, TextInputLayout errorLayoutSponserId,
            AppCompatButton saveBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editGoalNewAppointments = editGoalNewAppointments;
        this.editGoalNewContacts = editGoalNewContacts;
        this.editGoalNewConversations = editGoalNewConversations;
        this.editGoalNewMessages = editGoalNewMessages;
        this.editGoalNewSales = editGoalNewSales;
        this.editGoalNewSalesAmount = editGoalNewSalesAmount;
        this.editSponserId = editSponserId;
        this.errorLayoutGoalNewAppointments = errorLayoutGoalNewAppointments;
        this.errorLayoutGoalNewContacts = errorLayoutGoalNewContacts;
        this.errorLayoutGoalNewConversations = errorLayoutGoalNewConversations;
        this.errorLayoutGoalNewMessages = errorLayoutGoalNewMessages;
        this.errorLayoutGoalNewSales = errorLayoutGoalNewSales;
        this.errorLayoutGoalNewSalesAmount = errorLayoutGoalNewSalesAmount;
        this.errorLayoutSponserId = errorLayoutSponserId;
        this.saveBtn = saveBtn;
    }

    public abstract void setTeam(@Nullable TeamModel team);

    /**
     * Returns the model as stored: null before any setTeam call or after setTeam(null).
     */
    @Nullable
    public TeamModel getTeam() {
        return mTeam;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters for the inflated root.
     */
    @NonNull
    public static ActivityGoalStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoalStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityGoalStatisticsBinding>inflateInternal(inflater, R.layout.activity_goal_statistics, root, attachToRoot, component);
    }

    /**
     * Inflates detached from any parent, the same as passing null and false to the three-argument
     * form.
     */
    @NonNull
    public static ActivityGoalStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGoalStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityGoalStatisticsBinding>inflateInternal(inflater, R.layout.activity_goal_statistics, null, false, component);
    }

    /**
     * The cast in the two-argument form assumes the view was inflated from
     * activity_goal_statistics.
     */
    public static ActivityGoalStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGoalStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityGoalStatisticsBinding)bind(component, view, R.layout.activity_goal_statistics);
    }
}
