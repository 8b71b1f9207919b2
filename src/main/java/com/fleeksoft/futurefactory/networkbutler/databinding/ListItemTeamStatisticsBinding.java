/*
 * Declares the data-binding class for the team statistics list item: seven TextViews for the team
 * title and its contact, conversation, message, sale amount, sale and visit counts. The layout
 * declares no variables, so the class only carries view fields. The inflate and bind overloads
 * without a component fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads that take one. Those hand the layout id to ViewDataBinding, which inflates the layout
 * or maps an existing view and creates the concrete binding.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.R;

public abstract class ListItemTeamStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final TextView textStatsContacts;

  @NonNull
  public final TextView textStatsConversations;

  @NonNull
  public final TextView textStatsMessages;

  @NonNull
  public final TextView textStatsSaleAmount;

  @NonNull
  public final TextView textStatsSales;

  @NonNull
  public final TextView textStatsVisits;

  @NonNull
  public final TextView textTeamTitle;

  /**
   * _bindingComponent and _localFieldCount go straight to ViewDataBinding; the subclass supplies
   * the seven views already found in the inflated tree.
   */
  protected ListItemTeamStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textStatsContacts, TextView textStatsConversations, TextView textStatsMessages,
      TextView textStatsSaleAmount, TextView textStatsSales, TextView textStatsVisits,
      TextView textTeamTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textStatsContacts = textStatsContacts;
    this.textStatsConversations = textStatsConversations;
    this.textStatsMessages = textStatsMessages;
    this.textStatsSaleAmount = textStatsSaleAmount;
    this.textStatsSales = textStatsSales;
    this.textStatsVisits = textStatsVisits;
    this.textTeamTitle = textTeamTitle;
  }

  @NonNull
  public static ListItemTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component set through DataBindingUtil, so callers that never
    // set one need not pass anything.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_team_statistics and creates the binding
    // registered for that layout id, which is why its result can be typed as this class.
    return ViewDataBinding.<ListItemTeamStatisticsBinding>inflateInternal(inflater, R.layout.list_item_team_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTeamStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the three-argument inflate with a null parent and no attaching.
    return ViewDataBinding.<ListItemTeamStatisticsBinding>inflateInternal(inflater, R.layout.list_item_team_statistics, null, false, component);
  }

  public static ListItemTeamStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTeamStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding by layout id; the cast holds because the id passed is
    // this layout's own.
    return (ListItemTeamStatisticsBinding)bind(component, view, R.layout.list_item_team_statistics);
  }
}
