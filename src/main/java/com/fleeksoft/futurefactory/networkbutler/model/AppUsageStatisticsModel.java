/*
 * Computes fourteen usage metrics from the goal, contact, conversation and task data, compares
 * each with a fixed target, and turns the result into a short list of missed targets and an
 * overall score. init reads everything through DBManager on a new thread and fills one instance.
 * It saves that instance through PreferencesHelper and passes it to
 * AppUsageLoaderInterface.onDataLoaded. getTopRedStatistcs and getUsagepercentage only read the
 * public fields, so they work on any instance, whether or not init produced it. The TARGET_
 * constants are the shared thresholds for both the messages and the score.
 */
package com.fleeksoft.futurefactory.networkbutler.model;

import android.content.Context;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.helper.PreferencesHelper;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AppUsageStatisticsModel implements Serializable {

    /**
     * Both getTopRedStatistcs and getUsagepercentage read each target. The first reports a metric
     * that is below its target, and the second gives full credit at or above it, so changing one
     * target shifts both outputs.
     */
    public static final int TARGET_NO_OF_GOALS = 3;
    public static final int TARGET_NO_OF_CUSTOMER = 100;
    public static final int TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY = 30;
    public static final int TARGET_NO_OF_CUSTOMER_WITH_INTERESTS = 30;
    public static final int TARGET_DAYS_WITH_NEW_CONTACTS = 5;
    /**
     * The share targets are whole percentages on a 0-100 scale, which matches how init computes
     * the two share fields.
     */
    public static final int TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS = 70;
    public static final int TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY = 30;
    public static final int TARGET_NO_OF_CUSTOMER_CONTACTED = 30;
    public static final int TARGET_DAYS_WITH_CONVERSATION_NOTES = 30;
    public static final int TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE = 40;
    public static final int TARGET_DAYS_WITH_BRITHDAY_TEMPLATE = 3;
    public static final int TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE = 20;
    public static final int TARGET_DAYS_WITH_FINISHED_TASKS = 20;
    public static final int TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS = 15;

    /**
     * Every metric defaults to 0 until init fills it. The noOf fields are counts over all goals or
     * contacts, the daysWith fields count distinct date keys, and the shareOf fields are truncated
     * percentages from 0 to 100.
     */
    public int noOfGoals;
    public int noOfCustomer;
    public int noOfCustomerWithContactFrequency;
    public int noOfCustomerWithInterests;
    public int daysWithNewContacts;
    public int shareOfNewCustomerWithInterests;
    public int shareOfNewCustomerWithContactFrequency;
    public int noOfCustomerContacted;
    public int daysWithConversationNotes;
    public int daysWithSmsEmailTemplate;
    public int daysWithBrithdayTemplate;
    public int daysWithRelationshipTemplate;
    public int daysWithFinishedTasks;
    public int daysWithFinishedFollowupTasks;

    /**
     * Returns at once, and each call starts its own thread, so onDataLoaded runs on that thread
     * rather than the caller's. Calls are not coordinated, and each one saves and reports its own
     * instance. If any query or filter throws, that thread ends and the callback is never invoked.
     */
    public static void init(final DBManager dbManager, final AppUsageLoaderInterface appUsageLoaderInterface) {
        Thread thread = new Thread(() -> {
            AppUsageStatisticsModel appUsageStatisticsModel = new AppUsageStatisticsModel();
            appUsageStatisticsModel.noOfGoals = (dbManager.getGoal().getAll()).size();
            List<ContactModel> list = dbManager.getContact().getAll();
            appUsageStatisticsModel.noOfCustomer = list.size();
            // A contact counts only when contactFrequency is non-empty, all digits, and parses to
            // a value above 0. "0" and "" fail, "14" passes, and a digit string too large for an
            // int, such as "99999999999", throws NumberFormatException and counts as not set.
            appUsageStatisticsModel.noOfCustomerWithContactFrequency = (int) Stream.of(list).filter(contactModel -> {
                String frequency = contactModel.contactFrequency;
                if (!TextUtils.isEmpty(frequency) && TextUtils.isDigitsOnly(frequency)) {
                    try {
                        int d = Integer.parseInt(frequency);
                        return d > 0;
                    } catch (NumberFormatException ignored) {
                    }
                }
                return false;
            }).count();
            // An interest counts when it is non-empty and not the literal "0", which these filters
            // treat as no interest.
            appUsageStatisticsModel.noOfCustomerWithInterests = (int) Stream.of(list).filter(contactModel -> {
                String interest = contactModel.interest;
                return !TextUtils.isEmpty(interest) && !interest.equals("0");
            }).count();
            // The next three metrics use this narrower list from getLast3MonthContacts, while
            // noOfCustomer and the two counts above use every contact.
            List<ContactModel> contactModelList = dbManager.getContact().getLast3MonthContacts();

            // Counts one per distinct getDateOfCreation value, so several contacts that share the
            // same value count once.
            appUsageStatisticsModel.daysWithNewContacts = (int) Stream.of(contactModelList).distinctBy(ContactModel::getDateOfCreation).count();

            int newWithInterests = (int) Stream.of(contactModelList).filter(contactModel -> {
                String interest = contactModel.interest;
                return !TextUtils.isEmpty(interest) && !interest.equals("0");
            }).count();
            // Integer division truncates: 2 of 3 new contacts with interests gives 200 / 3 = 66,
            // just under the target of 70. An empty list yields 0 instead of dividing by zero.
            appUsageStatisticsModel.shareOfNewCustomerWithInterests = contactModelList.size() > 0 ? (newWithInterests * 100) / contactModelList.size() : 0;

            // Uses the same positive-integer rule as noOfCustomerWithContactFrequency, applied to
            // the narrower list.
            int newWithContactFrequency = (int) Stream.of(contactModelList).filter(contactModel -> {
                String frequency = contactModel.contactFrequency;
                if (!TextUtils.isEmpty(frequency) && TextUtils.isDigitsOnly(frequency)) {
                    try {
                        int d = Integer.parseInt(frequency);
                        return d > 0;
                    } catch (NumberFormatException ignored) {
                    }
                }
                return false;
            }).count();
            appUsageStatisticsModel.shareOfNewCustomerWithContactFrequency = contactModelList.size() > 0 ? (newWithContactFrequency * 100) / contactModelList.size() : 0;

            // Last-contact values are parsed as day.month.year, and the cutoff is the current time
            // minus three calendar months.
            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MONTH, -3);
            Date before3Month = c.getTime();
            // Runs over all contacts, not the three-month list. A contact counts only when
            // dateLastContact parses and falls strictly after the cutoff, and a value that fails
            // with ParseException is excluded.
            appUsageStatisticsModel.noOfCustomerContacted = (int) Stream.of(list).filter(contactModel -> {
                String lastContact = contactModel.dateLastContact;
                try {
                    Date date = formatter.parse(lastContact);
                    if (date.after(before3Month))
                        return true;
                } catch (ParseException ignored) {
                    return false;
                }
                return false;
            }).count();

            List<ConversationModel> conversationModelList = dbManager.getConversation().getLast3MonthConversations();
            // A day is the text of getDateTime before its first space, so two notes whose
            // timestamps share that prefix count as one day.
            appUsageStatisticsModel.daysWithConversationNotes = (int) Stream.of(conversationModelList).distinctBy(conversationModel -> conversationModel.getDateTime().split(" ")[0]).count();
            // The conversation type is matched case-insensitively against sms, email and e-mail,
            // and days are then counted by the same date prefix.
            appUsageStatisticsModel.daysWithSmsEmailTemplate = (int) Stream.of(conversationModelList)
                    .filter(conversationModel -> conversationModel.getTypeConversation().equalsIgnoreCase("sms") || conversationModel.getTypeConversation().equalsIgnoreCase("email") || conversationModel.getTypeConversation().equalsIgnoreCase("e-mail"))
                    .distinctBy(conversationModel -> conversationModel.getDateTime().split(" ")[0]).count();
            // A note matches when its lowercased text contains the English or German birthday
            // keyword.
            appUsageStatisticsModel.daysWithBrithdayTemplate = (int) Stream.of(conversationModelList).filter(conversationModel -> conversationModel.getText().toLowerCase().contains("birthday") || conversationModel.getText().toLowerCase().contains("geburtstag"))
                    .distinctBy(conversationModel -> conversationModel.getDateTime().split(" ")[0]).count();
            // A relationship note must contain a relationship keyword and neither a birthday nor a
            // contact-data keyword. As a result, a note that matches the birthday filter is never
            // counted here as well.
            appUsageStatisticsModel.daysWithRelationshipTemplate = (int) Stream.of(conversationModelList).filter(conversationModel -> {
                        String text = conversationModel.getText();
                        boolean hasRelationshipKeyword = text.toLowerCase().contains("relationship") || text.toLowerCase().contains("beziehung");
                        boolean hasBirthdayKeyword = text.toLowerCase().contains("birthday") || text.toLowerCase().contains("geburtstag");
                        boolean hasContactKeyword = text.toLowerCase().contains("contact data") || text.toLowerCase().contains("kontaktdaten");
                        return hasRelationshipKeyword && !hasBirthdayKeyword && !hasContactKeyword;
                    }
            ).distinctBy(conversationModel -> conversationModel.getDateTime().split(" ")[0])
                    .count();

            // Both task metrics key their days by getDateOfDone values. The second metric counts
            // only tasks whose lowercased title contains follow up or nachfassen.
            List<TaskModel> taskModelList = dbManager.getTask().getCompletedTasksWithinLast3Months();
            appUsageStatisticsModel.daysWithFinishedTasks = (int) Stream.of(taskModelList).distinctBy(TaskModel::getDateOfDone).count();
            appUsageStatisticsModel.daysWithFinishedFollowupTasks = (int) Stream.of(taskModelList).filter(taskModel -> {
                String title = taskModel.getTitle();
                return title.toLowerCase().contains("follow up") || title.toLowerCase().contains("nachfassen");
            }).distinctBy(TaskModel::getDateOfDone).count();
            // The instance is saved first and then handed to the callback, and both steps happen
            // on the worker thread.
            PreferencesHelper.saveAppUsageStatistics(appUsageStatisticsModel);
            appUsageLoaderInterface.onDataLoaded(appUsageStatisticsModel);
        });
        thread.start();
    }

    /**
     * Builds a message for every metric below its target, in field order, then keeps at most the
     * first two. Each line is the label, ": ", the value, the while_target_was string and the
     * target, followed by a newline. Example: noOfGoals 1, noOfCustomer 150 and
     * noOfCustomerWithContactFrequency 10 yield only the goals and contact-frequency lines. When
     * every target is met, the result is an empty string.
     */
    public static String getTopRedStatistcs(Context mContext, AppUsageStatisticsModel appUsageStatisticsModel) {
        List<String> errorList = new ArrayList<>();
        if (appUsageStatisticsModel.noOfGoals < TARGET_NO_OF_GOALS) {
            errorList.add(mContext.getString(R.string.no_of_goals) + ": " + appUsageStatisticsModel.noOfGoals + mContext.getString(R.string.while_target_was) + TARGET_NO_OF_GOALS);
        }
        if (appUsageStatisticsModel.noOfCustomer < TARGET_NO_OF_CUSTOMER) {
            errorList.add(mContext.getString(R.string.no_of_customers) + ": " + appUsageStatisticsModel.noOfCustomer + mContext.getString(R.string.while_target_was) + TARGET_NO_OF_CUSTOMER);
        }
        if (appUsageStatisticsModel.noOfCustomerWithContactFrequency < TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY) {
            errorList.add(mContext.getString(R.string.no_of_customers_with_contact_frequency) + ": " + appUsageStatisticsModel.noOfCustomerWithContactFrequency + mContext.getString(R.string.while_target_was) + TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY);
        }
        if (appUsageStatisticsModel.noOfCustomerWithInterests < TARGET_NO_OF_CUSTOMER_WITH_INTERESTS) {
            errorList.add(mContext.getString(R.string.no_of_customers_with_interests) + ": " + appUsageStatisticsModel.noOfCustomerWithInterests + mContext.getString(R.string.while_target_was) + TARGET_NO_OF_CUSTOMER_WITH_INTERESTS);
        }
        if (appUsageStatisticsModel.daysWithNewContacts < TARGET_DAYS_WITH_NEW_CONTACTS) {
            errorList.add(mContext.getString(R.string.days_with_new_contacts) + ": " + appUsageStatisticsModel.daysWithNewContacts + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_NEW_CONTACTS);
        }
        if (appUsageStatisticsModel.shareOfNewCustomerWithInterests < TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS) {
            errorList.add(mContext.getString(R.string.share_of_new_customers_with_interest) + ": " + appUsageStatisticsModel.shareOfNewCustomerWithInterests + mContext.getString(R.string.while_target_was) + TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS);
        }
        if (appUsageStatisticsModel.shareOfNewCustomerWithContactFrequency < TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY) {
            errorList.add(mContext.getString(R.string.share_of_new_customers_with_contact_frequency) + ": " + appUsageStatisticsModel.shareOfNewCustomerWithContactFrequency + mContext.getString(R.string.while_target_was) + TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY);
        }
        if (appUsageStatisticsModel.noOfCustomerContacted < TARGET_NO_OF_CUSTOMER_CONTACTED) {
            errorList.add(mContext.getString(R.string.no_of_customers_contacted) + ": " + appUsageStatisticsModel.noOfCustomerContacted + mContext.getString(R.string.while_target_was) + TARGET_NO_OF_CUSTOMER_CONTACTED);
        }
        if (appUsageStatisticsModel.daysWithConversationNotes < TARGET_DAYS_WITH_CONVERSATION_NOTES) {
            errorList.add(mContext.getString(R.string.days_with_conversation_notes) + ": " + appUsageStatisticsModel.daysWithConversationNotes + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_CONVERSATION_NOTES);
        }
        if (appUsageStatisticsModel.daysWithSmsEmailTemplate < TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE) {
            errorList.add(mContext.getString(R.string.days_with_text_templates) + ": " + appUsageStatisticsModel.daysWithSmsEmailTemplate + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE);
        }
        if (appUsageStatisticsModel.daysWithBrithdayTemplate < TARGET_DAYS_WITH_BRITHDAY_TEMPLATE) {
            errorList.add(mContext.getString(R.string.days_with_birthday_templates) + ": " + appUsageStatisticsModel.daysWithBrithdayTemplate + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_BRITHDAY_TEMPLATE);
        }
        if (appUsageStatisticsModel.daysWithRelationshipTemplate < TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE) {
            errorList.add(mContext.getString(R.string.days_with_relationship_templates) + ": " + appUsageStatisticsModel.daysWithRelationshipTemplate + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE);
        }
        if (appUsageStatisticsModel.daysWithFinishedTasks < TARGET_DAYS_WITH_FINISHED_TASKS) {
            errorList.add(mContext.getString(R.string.days_with_finished_tasks) + ": " + appUsageStatisticsModel.daysWithFinishedTasks + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_FINISHED_TASKS);
        }
        if (appUsageStatisticsModel.daysWithFinishedFollowupTasks < TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS) {
            errorList.add(mContext.getString(R.string.days_with_finished_follow_up_tasks) + ": " + appUsageStatisticsModel.daysWithFinishedFollowupTasks + mContext.getString(R.string.while_target_was) + TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS);
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < errorList.size(); i++) {
            text.append(errorList.get(i)).append("\n");
            // Stopping after index 1 caps the output at two lines, each still ending in a newline.
            if (i == 1)
                break;
        }
        return text.toString();
    }

    /**
     * Each of the fourteen metrics earns min(value / target, 1), and values above a target earn no
     * extra credit. The sum is divided by 14, scaled to 0-100 and rounded. Example: every target
     * met except noOfGoals at 0 gives 13 / 14 * 100 = 92.86, returned as 93.
     */
    public int getUsagepercentage() {
        float percentage = 0f;
        percentage += (this.noOfGoals >= TARGET_NO_OF_GOALS ? 1f : this.noOfGoals / (float) TARGET_NO_OF_GOALS);
        percentage += (this.noOfCustomer >= TARGET_NO_OF_CUSTOMER ? 1f : this.noOfCustomer / (float) TARGET_NO_OF_CUSTOMER);
        percentage += (this.noOfCustomerWithContactFrequency >= TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY ? 1f : this.noOfCustomerWithContactFrequency / (float) TARGET_NO_OF_CUSTOMER_WITH_CONTACT_FREQUENCY);
        percentage += (this.noOfCustomerWithInterests >= TARGET_NO_OF_CUSTOMER_WITH_INTERESTS ? 1f : this.noOfCustomerWithInterests / (float) TARGET_NO_OF_CUSTOMER_WITH_INTERESTS);
        percentage += (this.daysWithNewContacts >= TARGET_DAYS_WITH_NEW_CONTACTS ? 1f : this.daysWithNewContacts / (float) TARGET_DAYS_WITH_NEW_CONTACTS);
        percentage += (this.shareOfNewCustomerWithInterests >= TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS ? 1f : this.shareOfNewCustomerWithInterests / (float) TARGET_SHARE_OF_NEW_CUSTOMER_WITH_INTERESTS);
        percentage += (this.shareOfNewCustomerWithContactFrequency >= TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY ? 1f : this.shareOfNewCustomerWithContactFrequency / (float) TARGET_SHARE_OF_NEW_CUSTOMER_WITH_CONTACT_FREQUENCY);
        percentage += (this.noOfCustomerContacted >= TARGET_NO_OF_CUSTOMER_CONTACTED ? 1f : this.noOfCustomerContacted / (float) TARGET_NO_OF_CUSTOMER_CONTACTED);
        percentage += (this.daysWithConversationNotes >= TARGET_DAYS_WITH_CONVERSATION_NOTES ? 1f : this.daysWithConversationNotes / (float) TARGET_DAYS_WITH_CONVERSATION_NOTES);
        percentage += (this.daysWithSmsEmailTemplate >= TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE ? 1f : this.daysWithSmsEmailTemplate / (float) TARGET_DAYS_WITH_SMSEMAIL_TEMPLATE);
        percentage += (this.daysWithBrithdayTemplate >= TARGET_DAYS_WITH_BRITHDAY_TEMPLATE ? 1f : this.daysWithBrithdayTemplate / (float) TARGET_DAYS_WITH_BRITHDAY_TEMPLATE);
        percentage += (this.daysWithRelationshipTemplate >= TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE ? 1f : this.daysWithRelationshipTemplate / (float) TARGET_DAYS_WITH_RELATIONSHIP_TEMPLATE);
        percentage += (this.daysWithFinishedTasks >= TARGET_DAYS_WITH_FINISHED_TASKS ? 1f : this.daysWithFinishedTasks / (float) TARGET_DAYS_WITH_FINISHED_TASKS);
        percentage += (this.daysWithFinishedFollowupTasks >= TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS ? 1f : this.daysWithFinishedFollowupTasks / (float) TARGET_DAYS_WITH_FINISHED_FOLLOWUP_TASKS);
        // 14 must equal the number of terms summed above, or the result leaves the 0-100 range.
        percentage = (percentage / 14f) * 100f;
        return Math.round(percentage);
    }

    /**
     * Receives the filled instance from init, on init's worker thread.
     */
    public interface AppUsageLoaderInterface {
        void onDataLoaded(AppUsageStatisticsModel appUsageStatisticsModel);
    }
}
