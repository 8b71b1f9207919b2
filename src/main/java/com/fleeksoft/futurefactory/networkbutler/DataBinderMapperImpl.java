/*
 * Connects this app's layout resources to their data-binding classes for the androidx data binding
 * runtime. A layout id is first turned by INTERNAL_LAYOUT_ID_LOOKUP into a local number from 1 to
 * 45. That number picks a switch case, which checks the root view's tag against one expected
 * string before building the matching binding class. The reverse path, from a tag string back to a
 * layout id, goes through InnerLayoutIdLookup, and binding variable ids 0 to 14 become names
 * through InnerBrLookup. All tables are filled once in static initializers and only read
 * afterwards, so adding a layout means editing a constant, both lookup tables and the switch
 * together.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddContactBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddConversationWithoutCustomerBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddStatisticsBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAddTaskBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityAppUsageStatisticsDetailBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityCheckListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityCheckListEntryBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityContactDetailBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityContactSelectionBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityConversationBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityConversationEditBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityConversationListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityCustomerCategoryListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityEditRecordBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityGoalListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityGoalStatisticsBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityIdeaListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityJournalEntryListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityJournalListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityKeywordEditBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityKeywordListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityMainBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityMessagesListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityOcrFormBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityQrWriterBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityReadBusinessCardBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskDetailBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskEditBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTaskcategoryListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityTemplateEditBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.AlertdialogTextViewBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ContactListCompactItemBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ContentRecordListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ConversationItemLayoutBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.EmptyListLayoutBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentAllContactsBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentSuggestedBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentSuggestedContactsBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.FragmentTaskListBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.KeywordListItemBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.ListItemTeamStatisticsBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.MessagesListItemBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.RecyclerViewEmptyListLayoutBindingImpl;
import com.fleeksoft.futurefactory.networkbutler.databinding.UserContactListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance state and overrides the lookup methods of the androidx DataBinderMapper, so
 * every instance answers from the same static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run from 1 to 45 with no gaps or repeats, following the alphabetical
   * order of the layout names. They must stay above zero because SparseIntArray.get returns 0 for
   * a missing key, and getDataBinder reads 0 as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYADDCONTACT = 1;

  private static final int LAYOUT_ACTIVITYADDCONVERSATIONWITHOUTCUSTOMER = 2;

  private static final int LAYOUT_ACTIVITYADDSTATISTICS = 3;

  private static final int LAYOUT_ACTIVITYADDTASK = 4;

  private static final int LAYOUT_ACTIVITYAPPUSAGESTATISTICSDETAIL = 5;

  private static final int LAYOUT_ACTIVITYCHECKLIST = 6;

  private static final int LAYOUT_ACTIVITYCHECKLISTENTRY = 7;

  private static final int LAYOUT_ACTIVITYCONTACTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYCONTACTSELECTION = 9;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 10;

  private static final int LAYOUT_ACTIVITYCONVERSATIONEDIT = 11;

  private static final int LAYOUT_ACTIVITYCONVERSATIONLIST = 12;

  private static final int LAYOUT_ACTIVITYCUSTOMERCATEGORYLIST = 13;

  private static final int LAYOUT_ACTIVITYEDITRECORD = 14;

  private static final int LAYOUT_ACTIVITYGOALLIST = 15;

  private static final int LAYOUT_ACTIVITYGOALSTATISTICS = 16;

  private static final int LAYOUT_ACTIVITYIDEALIST = 17;

  private static final int LAYOUT_ACTIVITYJOURNALENTRYLIST = 18;

  private static final int LAYOUT_ACTIVITYJOURNALLIST = 19;

  private static final int LAYOUT_ACTIVITYKEYWORDEDIT = 20;

  private static final int LAYOUT_ACTIVITYKEYWORDLIST = 21;

  /**
   * Worked example of the numbering: R.layout.activity_main is stored under 22, so getDataBinder
   * with that layout id enters case LAYOUT_ACTIVITYMAIN and then requires the tag
   * "layout/activity_main_0".
   */
  private static final int LAYOUT_ACTIVITYMAIN = 22;

  private static final int LAYOUT_ACTIVITYMESSAGESLIST = 23;

  private static final int LAYOUT_ACTIVITYOCRFORM = 24;

  private static final int LAYOUT_ACTIVITYQRWRITER = 25;

  private static final int LAYOUT_ACTIVITYREADBUSINESSCARD = 26;

  private static final int LAYOUT_ACTIVITYTASKDETAIL = 27;

  private static final int LAYOUT_ACTIVITYTASKEDIT = 28;

  private static final int LAYOUT_ACTIVITYTASKLIST = 29;

  private static final int LAYOUT_ACTIVITYTASKCATEGORYLIST = 30;

  private static final int LAYOUT_ACTIVITYTEMPLATEEDIT = 31;

  /**
   * Numbers 1 to 31 cover the layouts whose names start with activity_; from 32 on come dialog,
   * list item, fragment and empty-list layouts, still in name order.
   */
  private static final int LAYOUT_ALERTDIALOGTEXTVIEW = 32;

  private static final int LAYOUT_CONTACTLISTCOMPACTITEM = 33;

  private static final int LAYOUT_CONTENTRECORDLIST = 34;

  private static final int LAYOUT_CONVERSATIONITEMLAYOUT = 35;

  private static final int LAYOUT_EMPTYLISTLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTALLCONTACTS = 37;

  private static final int LAYOUT_FRAGMENTSUGGESTED = 38;

  private static final int LAYOUT_FRAGMENTSUGGESTEDCONTACTS = 39;

  private static final int LAYOUT_FRAGMENTTASKLIST = 40;

  private static final int LAYOUT_KEYWORDLISTITEM = 41;

  private static final int LAYOUT_LISTITEMTEAMSTATISTICS = 42;

  private static final int LAYOUT_MESSAGESLISTITEM = 43;

  private static final int LAYOUT_RECYCLERVIEWEMPTYLISTLAYOUT = 44;

  /**
   * The highest local number equals the count of layouts, and it matches the capacity of 45 given
   * to both lookup tables.
   */
  private static final int LAYOUT_USERCONTACTLISTITEM = 45;

  /**
   * Keyed by the app's R.layout resource ids, whose concrete values are not known here.
   * SparseIntArray keeps its int keys sorted and finds them by binary search without boxing. A
   * capacity of 45 holds every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Runs once during class initialization, before any method can read the table. The JVM
    // finishes class initialization before another thread can use the class, so readers see all 45
    // entries. A layout left out here is treated as unknown even if it has a switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_contact, LAYOUT_ACTIVITYADDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_conversation_without_customer, LAYOUT_ACTIVITYADDCONVERSATIONWITHOUTCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_statistics, LAYOUT_ACTIVITYADDSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_task, LAYOUT_ACTIVITYADDTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_app_usage_statistics_detail, LAYOUT_ACTIVITYAPPUSAGESTATISTICSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_check_list, LAYOUT_ACTIVITYCHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_check_list_entry, LAYOUT_ACTIVITYCHECKLISTENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_contact_detail, LAYOUT_ACTIVITYCONTACTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_contact_selection, LAYOUT_ACTIVITYCONTACTSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_conversation_edit, LAYOUT_ACTIVITYCONVERSATIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_conversation_list, LAYOUT_ACTIVITYCONVERSATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_customer_category_list, LAYOUT_ACTIVITYCUSTOMERCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_edit_record, LAYOUT_ACTIVITYEDITRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_goal_list, LAYOUT_ACTIVITYGOALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_goal_statistics, LAYOUT_ACTIVITYGOALSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_idea_list, LAYOUT_ACTIVITYIDEALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_journal_entry_list, LAYOUT_ACTIVITYJOURNALENTRYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_journal_list, LAYOUT_ACTIVITYJOURNALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_keyword_edit, LAYOUT_ACTIVITYKEYWORDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_keyword_list, LAYOUT_ACTIVITYKEYWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_messages_list, LAYOUT_ACTIVITYMESSAGESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_ocr_form, LAYOUT_ACTIVITYOCRFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_qr_writer, LAYOUT_ACTIVITYQRWRITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_read_business_card, LAYOUT_ACTIVITYREADBUSINESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_task_detail, LAYOUT_ACTIVITYTASKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_task_edit, LAYOUT_ACTIVITYTASKEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_task_list, LAYOUT_ACTIVITYTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_taskcategory_list, LAYOUT_ACTIVITYTASKCATEGORYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.activity_template_edit, LAYOUT_ACTIVITYTEMPLATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.alertdialog_text_view, LAYOUT_ALERTDIALOGTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.contact_list_compact_item, LAYOUT_CONTACTLISTCOMPACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.content_record_list, LAYOUT_CONTENTRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.conversation_item_layout, LAYOUT_CONVERSATIONITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.empty_list_layout, LAYOUT_EMPTYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_all_contacts, LAYOUT_FRAGMENTALLCONTACTS);
    // fragment_suggested and fragment_suggested_contacts get separate numbers, 38 and 39. Their
    // tags differ only by a suffix, and the exact equals checks below keep one from being accepted
    // for the other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_suggested, LAYOUT_FRAGMENTSUGGESTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_suggested_contacts, LAYOUT_FRAGMENTSUGGESTEDCONTACTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_task_list, LAYOUT_FRAGMENTTASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.keyword_list_item, LAYOUT_KEYWORDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.list_item_team_statistics, LAYOUT_LISTITEMTEAMSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.messages_list_item, LAYOUT_MESSAGESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.recycler_view_empty_list_layout, LAYOUT_RECYCLERVIEWEMPTYLISTLAYOUT);
    // This is the last of 45 puts. The constants above, these entries, the switch cases and
    // InnerLayoutIdLookup must all have the same count and the same layouts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fleeksoft.futurefactory.networkbutler.R.layout.user_contact_list_item, LAYOUT_USERCONTACTLISTITEM);
  }

  /**
   * Builds the binding for a layout with a single root view. The layout id becomes a local number,
   * the root view's tag is matched against the one string that layout expects, and the matching
   * binding class is built from the component and view. A layout id not in the table gives null
   * instead of an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0 here, with no exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this mapper. When the number is 0 the whole block is skipped
    // and the method reaches return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch so that a missing tag fails the same way for every
      // layout. The check uses RuntimeException, which keeps an untagged view apart from a view
      // tagged for some other layout, since that case throws IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each of the 45 cases either returns a new binding or throws, so no case falls through to
      // the next one and none reaches the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCONTACT: {
          // The literal comes first in equals, so any tag object, including one that is not a
          // String, is compared without a cast. Any value other than exactly this string fails the
          // check.
          if ("layout/activity_add_contact_0".equals(tag)) {
            return new ActivityAddContactBindingImpl(component, view);
          }
          // Reached when the view has a tag but not this layout's tag. For example, a view tagged
          // "layout/activity_main_0" passed with the activity_add_contact id ends up here, and the
          // message shows the tag that was received.
          throw new IllegalArgumentException("The tag for activity_add_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDCONVERSATIONWITHOUTCUSTOMER: {
          if ("layout/activity_add_conversation_without_customer_0".equals(tag)) {
            return new ActivityAddConversationWithoutCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_conversation_without_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDSTATISTICS: {
          if ("layout/activity_add_statistics_0".equals(tag)) {
            return new ActivityAddStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDTASK: {
          if ("layout/activity_add_task_0".equals(tag)) {
            return new ActivityAddTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPUSAGESTATISTICSDETAIL: {
          if ("layout/activity_app_usage_statistics_detail_0".equals(tag)) {
            return new ActivityAppUsageStatisticsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_usage_statistics_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKLIST: {
          if ("layout/activity_check_list_0".equals(tag)) {
            return new ActivityCheckListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKLISTENTRY: {
          if ("layout/activity_check_list_entry_0".equals(tag)) {
            return new ActivityCheckListEntryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_check_list_entry is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTDETAIL: {
          if ("layout/activity_contact_detail_0".equals(tag)) {
            return new ActivityContactDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTACTSELECTION: {
          if ("layout/activity_contact_selection_0".equals(tag)) {
            return new ActivityContactSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATION: {
          if ("layout/activity_conversation_0".equals(tag)) {
            return new ActivityConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATIONEDIT: {
          if ("layout/activity_conversation_edit_0".equals(tag)) {
            return new ActivityConversationEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATIONLIST: {
          if ("layout/activity_conversation_list_0".equals(tag)) {
            return new ActivityConversationListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERCATEGORYLIST: {
          if ("layout/activity_customer_category_list_0".equals(tag)) {
            return new ActivityCustomerCategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_category_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITRECORD: {
          if ("layout/activity_edit_record_0".equals(tag)) {
            return new ActivityEditRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOALLIST: {
          if ("layout/activity_goal_list_0".equals(tag)) {
            return new ActivityGoalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOALSTATISTICS: {
          if ("layout/activity_goal_statistics_0".equals(tag)) {
            return new ActivityGoalStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goal_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIDEALIST: {
          if ("layout/activity_idea_list_0".equals(tag)) {
            return new ActivityIdeaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_idea_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOURNALENTRYLIST: {
          if ("layout/activity_journal_entry_list_0".equals(tag)) {
            return new ActivityJournalEntryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_journal_entry_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOURNALLIST: {
          if ("layout/activity_journal_list_0".equals(tag)) {
            return new ActivityJournalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_journal_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYWORDEDIT: {
          if ("layout/activity_keyword_edit_0".equals(tag)) {
            return new ActivityKeywordEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_keyword_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKEYWORDLIST: {
          if ("layout/activity_keyword_list_0".equals(tag)) {
            return new ActivityKeywordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_keyword_list is invalid. Received: " + tag);
        }
        // Traced example: layoutId R.layout.activity_main maps to 22, the tag must equal
        // "layout/activity_main_0", and the result is a new ActivityMainBindingImpl built from the
        // given component and view.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGESLIST: {
          if ("layout/activity_messages_list_0".equals(tag)) {
            return new ActivityMessagesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_messages_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOCRFORM: {
          if ("layout/activity_ocr_form_0".equals(tag)) {
            return new ActivityOcrFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ocr_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRWRITER: {
          if ("layout/activity_qr_writer_0".equals(tag)) {
            return new ActivityQrWriterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_writer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADBUSINESSCARD: {
          if ("layout/activity_read_business_card_0".equals(tag)) {
            return new ActivityReadBusinessCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_business_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDETAIL: {
          if ("layout/activity_task_detail_0".equals(tag)) {
            return new ActivityTaskDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKEDIT: {
          if ("layout/activity_task_edit_0".equals(tag)) {
            return new ActivityTaskEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKLIST: {
          if ("layout/activity_task_list_0".equals(tag)) {
            return new ActivityTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_list is invalid. Received: " + tag);
        }
        // The layout name activity_taskcategory_list is written without an underscore before
        // category, and both the tag and the class name ActivityTaskcategoryListBindingImpl follow
        // that spelling exactly.
        case  LAYOUT_ACTIVITYTASKCATEGORYLIST: {
          if ("layout/activity_taskcategory_list_0".equals(tag)) {
            return new ActivityTaskcategoryListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_taskcategory_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEMPLATEEDIT: {
          if ("layout/activity_template_edit_0".equals(tag)) {
            return new ActivityTemplateEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_template_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOGTEXTVIEW: {
          if ("layout/alertdialog_text_view_0".equals(tag)) {
            return new AlertdialogTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alertdialog_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTLISTCOMPACTITEM: {
          if ("layout/contact_list_compact_item_0".equals(tag)) {
            return new ContactListCompactItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_list_compact_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTRECORDLIST: {
          if ("layout/content_record_list_0".equals(tag)) {
            return new ContentRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVERSATIONITEMLAYOUT: {
          if ("layout/conversation_item_layout_0".equals(tag)) {
            return new ConversationItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for conversation_item_layout is invalid. Received: " + tag);
        }
        // empty_list_layout (36) and recycler_view_empty_list_layout (44) are separate layouts
        // with separate binding classes and tags, even though their names are alike.
        case  LAYOUT_EMPTYLISTLAYOUT: {
          if ("layout/empty_list_layout_0".equals(tag)) {
            return new EmptyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALLCONTACTS: {
          if ("layout/fragment_all_contacts_0".equals(tag)) {
            return new FragmentAllContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTED: {
          if ("layout/fragment_suggested_0".equals(tag)) {
            return new FragmentSuggestedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggested is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTEDCONTACTS: {
          if ("layout/fragment_suggested_contacts_0".equals(tag)) {
            return new FragmentSuggestedContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggested_contacts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKLIST: {
          if ("layout/fragment_task_list_0".equals(tag)) {
            return new FragmentTaskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_list is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYWORDLISTITEM: {
          if ("layout/keyword_list_item_0".equals(tag)) {
            return new KeywordListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for keyword_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTEAMSTATISTICS: {
          if ("layout/list_item_team_statistics_0".equals(tag)) {
            return new ListItemTeamStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_team_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGESLISTITEM: {
          if ("layout/messages_list_item_0".equals(tag)) {
            return new MessagesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for messages_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERVIEWEMPTYLISTLAYOUT: {
          if ("layout/recycler_view_empty_list_layout_0".equals(tag)) {
            return new RecyclerViewEmptyListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_view_empty_list_layout is invalid. Received: " + tag);
        }
        // Case 45 is the last one. A layout added to the table needs its own case with the same
        // shape, tag check and then construction; without it, its number passes the positive check
        // and falls out of the switch to return null.
        case  LAYOUT_USERCONTACTLISTITEM: {
          if ("layout/user_contact_list_item_0".equals(tag)) {
            return new UserContactListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_contact_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case in the
    // switch returns or throws.
    return null;
  }

  /**
   * Handles layouts that supply several root views. It does the same table lookup and tag presence
   * check on the first view, but its body has no switch, so every input that does not throw gets
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read. Without this check that read
    // would throw NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Unknown layout ids give 0, which skips the tag check below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned both for unknown layout ids and for known ones whose first view has a tag.
    return null;
  }

  /**
   * Reverses the tag check in getDataBinder: it turns a tag string back into the R.layout id whose
   * binding expects that tag, and returns 0 when nothing matches.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching InnerLayoutIdLookup, so that nested class is not
    // initialized on behalf of a null.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the map is built on the
    // first lookup with a non-null tag and not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test is needed before unboxing, because converting a null Integer to int throws
    // NullPointerException. Example: "layout/activity_main_0" gives R.layout.activity_main, while
    // "layout/activity_main_1" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Ids 0 to 14 are known, so 9
   * gives "task" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Any other id gives null, because SparseArray.get returns null for a missing key and no
    // default is put in its place.
    return tmpVal;
  }

  /**
   * Returns a new list holding one other mapper, from the androidx base adapters library. Each
   * call makes both a new list and a new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its table is built on the first access to sKeys, which in this class
   * happens only in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * A capacity of 15 matches the 15 ids, 0 to 14, put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(15);

    static {
      // The ids run in steps of one from 0, and the names after "_all" appear in alphabetical
      // order. Only the id-to-name direction is stored here.
      sKeys.put(0, "_all");
      sKeys.put(1, "conversation");
      sKeys.put(2, "customerName");
      sKeys.put(3, "goalTitle");
      sKeys.put(4, "listSize");
      sKeys.put(5, "model");
      sKeys.put(6, "obj");
      sKeys.put(7, "record");
      sKeys.put(8, "showReloadButton");
      sKeys.put(9, "task");
      sKeys.put(10, "taskCategoryText");
      sKeys.put(11, "taskCategoryTitle");
      sKeys.put(12, "team");
      sKeys.put(13, "template");
      // 14 is the highest id, so convertBrIdToString returns null for 15 and above and for any
      // negative id.
      sKeys.put(14, "user");
    }
  }

  /**
   * Second holder class, built on the first call to getLayoutId with a non-null tag. It maps each
   * expected tag string to its R.layout id, the inverse of the tag checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap asked for capacity 45 rounds up to 64 buckets, and with the default load factor of
     * 0.75 it resizes only past 48 entries, so the 45 entries below fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must match, character for character, the string that the matching switch case
      // compares against; otherwise getLayoutId and getDataBinder disagree about that layout.
      sKeys.put("layout/activity_add_contact_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_contact);
      sKeys.put("layout/activity_add_conversation_without_customer_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_conversation_without_customer);
      sKeys.put("layout/activity_add_statistics_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_statistics);
      sKeys.put("layout/activity_add_task_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_add_task);
      sKeys.put("layout/activity_app_usage_statistics_detail_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_app_usage_statistics_detail);
      sKeys.put("layout/activity_check_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_check_list);
      sKeys.put("layout/activity_check_list_entry_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_check_list_entry);
      sKeys.put("layout/activity_contact_detail_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_contact_detail);
      sKeys.put("layout/activity_contact_selection_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_contact_selection);
      sKeys.put("layout/activity_conversation_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_conversation);
      sKeys.put("layout/activity_conversation_edit_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_conversation_edit);
      sKeys.put("layout/activity_conversation_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_conversation_list);
      sKeys.put("layout/activity_customer_category_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_customer_category_list);
      sKeys.put("layout/activity_edit_record_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_edit_record);
      sKeys.put("layout/activity_goal_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_goal_list);
      sKeys.put("layout/activity_goal_statistics_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_goal_statistics);
      sKeys.put("layout/activity_idea_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_idea_list);
      sKeys.put("layout/activity_journal_entry_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_journal_entry_list);
      sKeys.put("layout/activity_journal_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_journal_list);
      sKeys.put("layout/activity_keyword_edit_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_keyword_edit);
      sKeys.put("layout/activity_keyword_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_keyword_list);
      sKeys.put("layout/activity_main_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_main);
      sKeys.put("layout/activity_messages_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_messages_list);
      sKeys.put("layout/activity_ocr_form_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_ocr_form);
      sKeys.put("layout/activity_qr_writer_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_qr_writer);
      sKeys.put("layout/activity_read_business_card_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_read_business_card);
      sKeys.put("layout/activity_task_detail_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_task_detail);
      sKeys.put("layout/activity_task_edit_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_task_edit);
      sKeys.put("layout/activity_task_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_task_list);
      sKeys.put("layout/activity_taskcategory_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_taskcategory_list);
      sKeys.put("layout/activity_template_edit_0", com.fleeksoft.futurefactory.networkbutler.R.layout.activity_template_edit);
      sKeys.put("layout/alertdialog_text_view_0", com.fleeksoft.futurefactory.networkbutler.R.layout.alertdialog_text_view);
      sKeys.put("layout/contact_list_compact_item_0", com.fleeksoft.futurefactory.networkbutler.R.layout.contact_list_compact_item);
      sKeys.put("layout/content_record_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.content_record_list);
      sKeys.put("layout/conversation_item_layout_0", com.fleeksoft.futurefactory.networkbutler.R.layout.conversation_item_layout);
      sKeys.put("layout/empty_list_layout_0", com.fleeksoft.futurefactory.networkbutler.R.layout.empty_list_layout);
      sKeys.put("layout/fragment_all_contacts_0", com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_all_contacts);
      sKeys.put("layout/fragment_suggested_0", com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_suggested);
      sKeys.put("layout/fragment_suggested_contacts_0", com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_suggested_contacts);
      sKeys.put("layout/fragment_task_list_0", com.fleeksoft.futurefactory.networkbutler.R.layout.fragment_task_list);
      sKeys.put("layout/keyword_list_item_0", com.fleeksoft.futurefactory.networkbutler.R.layout.keyword_list_item);
      sKeys.put("layout/list_item_team_statistics_0", com.fleeksoft.futurefactory.networkbutler.R.layout.list_item_team_statistics);
      sKeys.put("layout/messages_list_item_0", com.fleeksoft.futurefactory.networkbutler.R.layout.messages_list_item);
      sKeys.put("layout/recycler_view_empty_list_layout_0", com.fleeksoft.futurefactory.networkbutler.R.layout.recycler_view_empty_list_layout);
      // This is the last of 45 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A layout
      // added there needs its tag added here too, or getLayoutId returns 0 for it.
      sKeys.put("layout/user_contact_list_item_0", com.fleeksoft.futurefactory.networkbutler.R.layout.user_contact_list_item);
    }
  }
}
