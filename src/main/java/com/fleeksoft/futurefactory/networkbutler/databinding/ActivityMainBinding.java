/*
 * Holds typed, non-null references to the views of activity_main, so callers can reach them
 * without looking each one up. These views include the drawer, navigation view, toolbar, floating
 * action menu, paired image buttons and labels, points and trophy displays, a list and a progress
 * bar. The static inflate and bind methods are the entry points. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads, which hand the layout id
 * to ViewDataBinding and return the binding typed as this class. The protected constructor only
 * stores the views it receives, and a subclass decides which view fills each field.
 */
package com.fleeksoft.futurefactory.networkbutler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fleeksoft.futurefactory.networkbutler.R;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.navigation.NavigationView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestPointsText;

  @NonNull
  public final AppCompatImageButton buttonAddConversation;

  @NonNull
  public final AppCompatImageButton buttonAddStatistics;

  @NonNull
  public final AppCompatImageButton buttonContacts;

  @NonNull
  public final AppCompatImageButton buttonConversation;

  @NonNull
  public final AppCompatImageButton buttonGoals;

  @NonNull
  public final AppCompatImageButton buttonIdeas;

  @NonNull
  public final AppCompatImageButton buttonJournals;

  @NonNull
  public final AppCompatImageButton buttonMessages;

  @NonNull
  public final AppCompatImageButton buttonTask;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionMenu floatingActionMenu;

  @NonNull
  public final AppCompatImageView imageRefresh;

  @NonNull
  public final AppCompatImageView imageRefreshToolbar;

  @NonNull
  public final ListView listviewTeamStatisc;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView points;

  @NonNull
  public final LinearLayout pointsLayout;

  @NonNull
  public final ProgressBar progressBarHorizental;

  /**
   * This FrameLayout field named root is a view inside the layout. It is distinct from the
   * binding's own root view, which is passed in as _root and returned by getRoot().
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView textAppUsage;

  @NonNull
  public final TextView textButtonAddConversation;

  @NonNull
  public final TextView textButtonAddStatistics;

  @NonNull
  public final TextView textButtonContacts;

  @NonNull
  public final TextView textButtonConversation;

  @NonNull
  public final TextView textButtonGoals;

  @NonNull
  public final TextView textButtonIdeas;

  @NonNull
  public final TextView textButtonJournal;

  @NonNull
  public final TextView textButtonMessages;

  @NonNull
  public final TextView textButtonTask;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView trophy;

  @NonNull
  public final TextView trophyText;

  /**
   * A subclass must pass the views in exactly this parameter order. Many parameters share a type,
   * such as the thirteen TextViews and nine AppCompatImageButtons, so swapping two of them still
   * compiles but fills the wrong fields.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bestPointsText, AppCompatImageButton buttonAddConversation,
      AppCompatImageButton buttonAddStatistics, AppCompatImageButton buttonContacts,
      AppCompatImageButton buttonConversation, AppCompatImageButton buttonGoals,
      AppCompatImageButton buttonIdeas, AppCompatImageButton buttonJournals,
      AppCompatImageButton buttonMessages, AppCompatImageButton buttonTask,
      DrawerLayout drawerLayout, FloatingActionMenu floatingActionMenu,
      AppCompatImageView imageRefresh, AppCompatImageView imageRefreshToolbar,
      ListView listviewTeamStatisc, ImageView logo, NavigationView navView, TextView points,
      LinearLayout pointsLayout, ProgressBar progressBarHorizental, FrameLayout root,
      TextView textAppUsage, TextView textButtonAddConversation, TextView textButtonAddStatistics,
      TextView textButtonContacts, TextView textButtonConversation, TextView textButtonGoals,
      TextView textButtonIdeas, TextView textButtonJournal, TextView textButtonMessages,
      TextView textButtonTask, TextView title, Toolbar toolbar, ImageView trophy,
      TextView trophyText) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    // The view fields below are plain references and are not counted.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set exactly once here, so the references stay fixed for the life of
    // the binding.
    this.bestPointsText = bestPointsText;
    this.buttonAddConversation = buttonAddConversation;
    this.buttonAddStatistics = buttonAddStatistics;
    this.buttonContacts = buttonContacts;
    this.buttonConversation = buttonConversation;
    this.buttonGoals = buttonGoals;
    this.buttonIdeas = buttonIdeas;
    this.buttonJournals = buttonJournals;
    this.buttonMessages = buttonMessages;
    this.buttonTask = buttonTask;
    this.drawerLayout = drawerLayout;
    this.floatingActionMenu = floatingActionMenu;
    this.imageRefresh = imageRefresh;
    this.imageRefreshToolbar = imageRefreshToolbar;
    this.listviewTeamStatisc = listviewTeamStatisc;
    this.logo = logo;
    this.navView = navView;
    this.points = points;
    this.pointsLayout = pointsLayout;
    this.progressBarHorizental = progressBarHorizental;
    this.root = root;
    this.textAppUsage = textAppUsage;
    this.textButtonAddConversation = textButtonAddConversation;
    this.textButtonAddStatistics = textButtonAddStatistics;
    this.textButtonContacts = textButtonContacts;
    this.textButtonConversation = textButtonConversation;
    this.textButtonGoals = textButtonGoals;
    this.textButtonIdeas = textButtonIdeas;
    this.textButtonJournal = textButtonJournal;
    this.textButtonMessages = textButtonMessages;
    this.textButtonTask = textButtonTask;
    this.title = title;
    this.toolbar = toolbar;
    this.trophy = trophy;
    this.trophyText = trophyText;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the new views are not added
   * to it. With true, the new views are added to root.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default. That may be null if none was
    // ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_main through ViewDataBinding and returns the binding for that
    // layout, typed as this class.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Has no parent container, so the views are created detached and get no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attach flag mean the caller must add the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from activity_main, for example one set as an activity's
   * content, instead of inflating a new one.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind method returns a ViewDataBinding, and this cast narrows it to the type for
    // activity_main.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
