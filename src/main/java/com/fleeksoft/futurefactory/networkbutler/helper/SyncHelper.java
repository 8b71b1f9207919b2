/*
 * Synchronises the app's local database with the server and reports progress on the default
 * EventBus. startSync runs on a background thread: it first downloads all server records and
 * merges them into local tables, then, only if that download succeeded, pushes locally created,
 * changed and deleted rows back one entity type at a time. uploadDatabase and
 * uploadAllContactsConversationTaskIdeaData are separate bulk uploads. All three share the static
 * syncing flag so that only one of them runs at a time, and each brackets its work with a
 * SyncStartedEvent and an EndSyncEvent.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.fleeksoft.futurefactory.networkbutler.App;
import com.fleeksoft.futurefactory.networkbutler.R;
import com.fleeksoft.futurefactory.networkbutler.common.PointsNotificationHelper;
import com.fleeksoft.futurefactory.networkbutler.database.DBManager;
import com.fleeksoft.futurefactory.networkbutler.event.EndSyncEvent;
import com.fleeksoft.futurefactory.networkbutler.event.SyncStartedEvent;
import com.fleeksoft.futurefactory.networkbutler.model.AppUsageStatisticsModel;
import com.fleeksoft.futurefactory.networkbutler.model.CheckListEntryModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConfigModel;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationModel;
import com.fleeksoft.futurefactory.networkbutler.model.ConversationTypeModel;
import com.fleeksoft.futurefactory.networkbutler.model.CustomerCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.GoalModel;
import com.fleeksoft.futurefactory.networkbutler.model.IdeaModel;
import com.fleeksoft.futurefactory.networkbutler.model.KeywordModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskCategoryModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;
import com.fleeksoft.futurefactory.networkbutler.model.TeamModel;
import com.fleeksoft.futurefactory.networkbutler.model.TemplateModel;
import com.fleeksoft.futurefactory.networkbutler.model.TipModel;
import com.fleeksoft.futurefactory.networkbutler.response.JsonResponse;
import com.fleeksoft.futurefactory.networkbutler.response.ServerRecord;
import com.fleeksoft.futurefactory.networkbutler.service.SyncJobService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class SyncHelper {
    /**
     * Static and volatile, so the flag is shared by every SyncHelper instance and by the worker
     * threads they start. It is set when a sync begins and cleared just before the final
     * EndSyncEvent, so listeners that query isSyncing() on that event see false.
     */
    private static volatile boolean syncing = false;
    /**
     * Used only while merging downloaded contacts, and only when
     * PreferencesHelper.isContactsSync() is on.
     */
    ContactHelper contactHelper;
    private DBManager mDBManager;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Holds the failure text for the current startSync run. It is reset at the start of each run
     * and set only by requestRecordsFromNet when the server explicitly rejects the configuration.
     */
    private String errorMessage = "";

    public SyncHelper(DBManager dbManager, Context context) {
        mDBManager = dbManager;
        contactHelper = new ContactHelper(context);
    }

    private static final String TAG = SyncHelper.class.getSimpleName();

    /**
     * Reads the shared flag without locking; volatile makes a change from a worker thread visible
     * here.
     */
    public static boolean isSyncing() {
        return syncing;
    }

    /**
     * Returns at once and does the work on a new thread, so the outcome arrives only through the
     * EndSyncEvent posted at the end.
     */
    public void startSync() {

        new Thread(() -> {

            // Checking and setting the flag inside one lock on the class object means that when
            // two threads start together, exactly one proceeds and the other exits without posting
            // any event.
            synchronized (SyncHelper.class) {
                if (syncing) {
                    return;
                }
                syncing = true;
            }

            eventBus.post(new SyncStartedEvent());

            errorMessage = "";

            // The downloaded records are merged before anything is uploaded. If the download
            // fails, no upload runs and the local change flags are left as they are.
            if (requestRecordsFromNet()) {
                // The sync time is recorded as soon as the download succeeds; the uploads that
                // follow cannot undo it because their outcomes are not checked.
                SyncJobService.lastSyncDate = Calendar.getInstance().getTime();

                // Each upload step catches its own exceptions, so a failure in one entity type
                // does not stop the next, and the run still ends with a success event.
                uploadLocalTaskCategories();
                uploadUpdatedTaskCategories();

                uploadLocalCustomerCategories();
                uploadUpdatedCustomerCategories();
                uploadUpdatedTeams();

                uploadUpdatedTemplates();

                uploadAllKeywords();

                uploadLocalGoals();
                uploadUpdatedGoals();

                // Contacts go before conversations and tasks. A successful upload of a new contact
                // stores the server id as its record id, and both later steps read that record id
                // from the contact to fill in their own reference.
                uploadLocalContacts();
                uploadUpdatedContacts();

                uploadAllConversation();
                uploadLocalTask();
                uploadUpdatedTasks();

                uploadLocalIdeas();
                uploadUpdatedIdeas();

                uploadAllStatistics();

                uploadAppUsageStatistics();

                PointsNotificationHelper.updateLastSyncTime();

                // The flag is cleared before the completion event is posted.
                syncing = false;
                eventBus.post(new EndSyncEvent(true, App.getInstance().getString(R.string.sync_complete)));

            } else {
                syncing = false;

                // An empty message means the failure was not an explicit server rejection. That
                // covers an exception, an HTTP error or a null body.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = App.getInstance().getString(R.string.error_downloading_cotacts_network_connection_error);
                }

                eventBus.post(new EndSyncEvent(false, errorMessage));
            }


        }).start();


    }


    /**
     * Sends the usage counters kept in preferences. Returns true only for a 2xx response whose
     * body reports success; any exception is logged and gives false. startSync ignores the result.
     */
    private boolean uploadAppUsageStatistics() {
        try {
            AppUsageStatisticsModel model = PreferencesHelper.getAppUsageStatistics();
            Response<JsonResponse> response;

            response = App.getInstance().getApiHelper().uploadAppUsageStatistics(model);

            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addRecord: " + e.getMessage());
        }

        return false;
    }

    /**
     * Runs the whole-database upload on a worker thread. The flag check and the flag assignment
     * are separate steps and are not inside the class lock that startSync uses.
     */
    public void uploadDatabase() {
        if (syncing) {
            return;
        }

        // The start event is posted on the caller's thread before the flag is set and before the
        // worker starts.
        eventBus.post(new SyncStartedEvent());


        syncing = true;

        new Thread(() -> {
            try {
                App.getInstance().getApiHelper().uploadDatabase(App.getInstance().getApplicationContext());
            } catch (Exception e) {
                // Any exception thrown by the upload becomes a failure event carrying that
                // exception's message.
                eventBus.post(new EndSyncEvent(false, e.getMessage()));
                syncing = false;
                return;
            }

            syncing = false;
            eventBus.post(new EndSyncEvent(true, App.getInstance().getApplicationContext().getResources().getString(R.string.data_uploaded_successfully)));
        }).start();
    }

    /**
     * Uploads every contact, conversation, task and idea currently in the database, whatever their
     * change flags, in that fixed order. The first exception ends the run with a failure event
     * carrying its message, and the later phases are skipped. No local row or flag is changed. The
     * response of each call is not inspected, so only thrown exceptions count as errors.
     */
    public void uploadAllContactsConversationTaskIdeaData() {
        if (syncing) {
            return;
        }

        eventBus.post(new SyncStartedEvent());

        syncing = true;

        new Thread(() -> {
            // All four lists are read up front, before any upload, so rows added during the upload
            // are not included.
            List<ContactModel> contactModels = mDBManager.contact.getAll();
            List<ConversationModel> conversationModels = mDBManager.conversation.getAll();
            List<TaskModel> taskModels = mDBManager.task.getAll();
            List<IdeaModel> ideaModels = mDBManager.idea.getAll();

            // A local variable that hides the errorMessage field, so this method never touches the
            // text that startSync reports.
            String errorMessage = null;
            boolean error = false;

            for (int i = 0; i < contactModels.size(); i++) {
                try {
                    App.getInstance().getApiHelper().uploadContact(contactModels.get(i));

                } catch (Exception e) {
                    // The flag is cleared inside the catch because the error check below returns
                    // without reaching the final clear.
                    syncing = false;
                    errorMessage = e.getMessage();
                    error = true;
                    break;
                }
            }

            if (error) {
                eventBus.post(new EndSyncEvent(false, errorMessage));
                return;
            }

            for (int i = 0; i < conversationModels.size(); i++) {
                try {
                    ConversationModel conversation = conversationModels.get(i);

                    // A conversation with no record id takes the record id of its contact, found
                    // by local id or uuid. If no contact is found the conversation is skipped
                    // silently, which does not count as an error.
                    if (TextUtils.isEmpty(conversation.getRecordId())) {
                        ContactModel contactModel = mDBManager.contact.getByIdOrUuid(conversation.getContactId(), conversation.getContactUuid());
                        if (contactModel != null) {
                            conversation.setRecordId(contactModel.getRecordId());
                            App.getInstance().getApiHelper().uploadConversation(conversation);
                        }

                    } else {
                        App.getInstance().getApiHelper().uploadConversation(conversation);
                    }

                } catch (Exception e) {
                    syncing = false;
                    errorMessage = e.getMessage();
                    error = true;
                    break;
                }
            }

            if (error) {
                eventBus.post(new EndSyncEvent(false, errorMessage));
                return;
            }


            for (int i = 0; i < taskModels.size(); i++) {
                try {
                    TaskModel task = taskModels.get(i);

                    // Fills in a missing customer id from the linked contact's record id. For
                    // example, contactId 7, customerId 0 and a contact 7 with record id "4410"
                    // give customerId 4410. If the record id is empty or not numeric,
                    // Long.parseLong throws and the task phase ends as a failure.
                    if (task.getCustomerId() == 0 && task.getContactId() != 0) {
                        ContactModel contactModel = mDBManager.contact.getById(task.getContactId());

                        if (contactModel != null) {
                            task.setCustomerId(Long.parseLong(contactModel.getRecordId()));
                        }
                    }

                    App.getInstance().getApiHelper().uploadTask(task);

                } catch (Exception e) {
                    syncing = false;
                    errorMessage = e.getMessage();
                    error = true;
                    break;
                }
            }

            if (error) {
                eventBus.post(new EndSyncEvent(false, errorMessage));
                return;
            }


            for (int i = 0; i < ideaModels.size(); i++) {
                try {
                    App.getInstance().getApiHelper().uploadIdea(ideaModels.get(i));

                } catch (Exception e) {
                    syncing = false;
                    errorMessage = e.getMessage();
                    error = true;
                    break;
                }
            }

            if (error) {
                eventBus.post(new EndSyncEvent(false, errorMessage));
                return;
            }

            syncing = false;
            eventBus.post(new EndSyncEvent(true, App.getInstance().getApplicationContext().getResources().getString(R.string.data_uploaded_successfully)));
        }).start();
    }


    /**
     * Pushes contacts that were created locally, as returned by getLocalToUpload. Per-contact
     * results are ignored, so one failure does not stop the loop.
     */
    private void uploadLocalContacts() {
        Log.d(TAG, "uploadLocalContacts: ");
        List<ContactModel> localContacts = mDBManager.contact.getLocalToUpload();

        for (ContactModel contact : localContacts) {
            uploadContact(contact);
        }
    }

    /**
     * Pushes contacts flagged as changed. A contact that failed in uploadLocalContacts is not
     * retried here unless getUpdated also returns it.
     */
    private void uploadUpdatedContacts() {
        List<ContactModel> contacts = mDBManager.contact.getUpdated();

        for (ContactModel localContact : contacts) {
            uploadContact(localContact);
        }

    }

    /**
     * Returns true only for a 2xx response whose body reports success. On failure the local row is
     * left untouched, so the same contact is selected again on the next sync. Any exception,
     * including one from reading the body, is logged and returns false.
     */
    private boolean uploadContact(final ContactModel contact) {
        try {
            Response<JsonResponse> response;

            response = App.getInstance().getApiHelper().uploadContact(contact);
            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                // A deletion confirmed by the server removes the local row and, through
                // ContactImageHelper, the contact's stored images.
                if (contact.isDeleted()) {
                    mDBManager.contact.deleteById(String.valueOf(contact.getId()));
                    ContactImageHelper contactImageHelper = new ContactImageHelper(mDBManager);
                    contactImageHelper.removeAllImagesFromContact(contact);
                } else {
                    // Clears the change flag so the contact is not selected again by getUpdated.
                    mDBManager.contact.setIsUpdated(String.valueOf(contact.getId()), 0);
                    // A contact that did not come from the server receives the id the server
                    // returned as its record id, and type 2, the same type given to every record
                    // downloaded in handleRecordsResponse. For example, local id 15 and a returned
                    // id 9021 call updateTypeById(15, 2, "9021"). Later syncs can then match the
                    // server copy to this row by record id.
                    if (!contact.isServerData()) {
                        long recordId = response.body().getId();
                        mDBManager.contact.updateTypeById(contact.getId(), 2, String.valueOf(recordId));
                    }
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addRecord: " + e.getMessage());
        }

        return false;
    }


    private void uploadLocalTask() {
        Log.d(TAG, "uploadLocalContacts: ");
        List<TaskModel> localContacts = mDBManager.task.getLocalToUpload();

        for (TaskModel contact : localContacts) {
            uploadTask(contact);
        }
    }

    private void uploadUpdatedTasks() {
        List<TaskModel> contacts = mDBManager.task.getUpdated();

        for (TaskModel contact : contacts) {
            uploadTask(contact);
        }

    }

    /**
     * Uploads one task and records the outcome locally with the same rules as uploadContact:
     * delete on a confirmed deletion, otherwise clear the change flag and store the returned id
     * and type 2 for tasks not yet known to the server.
     */
    private boolean uploadTask(final TaskModel taskModel) {
        try {
            Response<JsonResponse> response;

            // Only an unset customer id (0) on a task linked to a local contact is filled in. The
            // value is the contact's record id parsed as a long, so the contact must already have
            // been uploaded. A non-numeric record id throws, the exception is caught, and the task
            // is not sent.
            if (taskModel.getCustomerId() == 0 && taskModel.getContactId() != 0) {
                ContactModel contactModel = mDBManager.contact.getById(taskModel.getContactId());

                if (contactModel != null) {
                    // The customer id is set on the in-memory model passed to the API; the method
                    // does not save it to the task table itself.
                    taskModel.setCustomerId(Long.parseLong(contactModel.getRecordId()));
                }
            }

            response = App.getInstance().getApiHelper().uploadTask(taskModel);
            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                if (taskModel.isDeleted()) {
                    mDBManager.task.deleteById(taskModel.getId());
                } else {

                    mDBManager.task.setIsUpdated(taskModel.getId(), false);
                    if (!taskModel.isServerData()) {
                        long recordId = response.body().getId();
                        mDBManager.task.updateTypeById(taskModel.getId(), 2, String.valueOf(recordId));
                    }
                }
                return true;

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addRecord: " + e.getMessage());
        }

        return false;
    }

    private void uploadLocalIdeas() {
        Log.d(TAG, "uploadLocalContacts: ");
        List<IdeaModel> localContacts = mDBManager.idea.getLocalToUpload();

        for (IdeaModel contact : localContacts) {
            uploadIdea(contact);
        }
    }

    private void uploadUpdatedIdeas() {
        List<IdeaModel> contacts = mDBManager.idea.getUpdated();

        for (IdeaModel contact : contacts) {
            uploadIdea(contact);
        }

    }

    /**
     * Uploads one idea and updates its row with the same rules as uploadContact, without the image
     * clean-up. Returns true only when the server confirms success.
     */
    private boolean uploadIdea(final IdeaModel ideaModel) {
        try {
            Response<JsonResponse> response;

            response = App.getInstance().getApiHelper().uploadIdea(ideaModel);
            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                if (ideaModel.isDeleted()) {
                    mDBManager.idea.deleteById(ideaModel.getId());
                } else {
                    mDBManager.idea.setIsUpdated(ideaModel.getId(), false);
                    if (!ideaModel.isServerData()) {
                        long recordId = response.body().getId();
                        mDBManager.idea.updateTypeById(ideaModel.getId(), 2, String.valueOf(recordId));
                    }
                }

                return true;

            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addRecord: " + e.getMessage());
        }

        return false;
    }


    private void uploadLocalGoals() {
        Log.d(TAG, "uploadLocalGoals: ");
        List<GoalModel> localGoals = mDBManager.goal.getLocalToUpload();

        for (GoalModel goal : localGoals) {
            uploadGoal(goal);
        }
    }

    private void uploadUpdatedGoals() {
        List<GoalModel> goals = mDBManager.goal.getUpdated();

        for (GoalModel goal : goals) {
            uploadGoal(goal);
        }

    }

    /**
     * Same confirmed-delete, clear-flag and store-record-id handling as uploadContact, but it
     * returns nothing and logs exceptions without a stack trace.
     */
    private void uploadGoal(final GoalModel goal) {
        try {
            Response<JsonResponse> response;
            response = App.getInstance().getApiHelper().uploadGoal(goal);
            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                if (goal.isDeleted()) {
                    mDBManager.goal.deleteById(goal.getId());
                } else {
                    mDBManager.goal.setIsUpdated(goal.getId(), false);
                    if (!goal.isServerData()) {
                        long recordId = response.body().getId();
                        mDBManager.goal.updateTypeById(goal.getId(), 2, String.valueOf(recordId));
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "addRecord: " + e.getMessage());
        }
    }

    /**
     * Task categories are uploaded first in startSync, so categories created locally are sent
     * before any task.
     */
    private void uploadLocalTaskCategories() {

        List<TaskCategoryModel> taskCategoryList = mDBManager.taskCategory.getLocalToUpload();

        for (TaskCategoryModel taskCategory : taskCategoryList) {
            uploadTaskCategory(taskCategory);
        }

    }

    private void uploadUpdatedTaskCategories() {
        List<TaskCategoryModel> taskCategoryList = mDBManager.taskCategory.getUpdated();

        for (TaskCategoryModel taskCategory : taskCategoryList) {
            uploadTaskCategory(taskCategory);
        }
    }

    /**
     * Same result handling as uploadGoal, applied to the task category table.
     */
    private void uploadTaskCategory(final TaskCategoryModel taskCategory) {
        try {
            Response<JsonResponse> response;
            response = App.getInstance().getApiHelper().uploadTaskCategory(taskCategory);
            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                if (taskCategory.isDeleted()) {
                    mDBManager.taskCategory.deleteById(taskCategory.getId());
                } else {
                    mDBManager.taskCategory.setIsUpdated(taskCategory.getId(), false);
                    if (!taskCategory.isServerData()) {
                        long recordId = response.body().getId();
                        mDBManager.taskCategory.updateTypeById(taskCategory.getId(), 2, String.valueOf(recordId));
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "addRecord: " + e.getMessage());
        }
    }

    private void uploadLocalCustomerCategories() {

        List<CustomerCategoryModel> customerCategoryList = mDBManager.customerCategory.getLocalToUpload();

        for (CustomerCategoryModel customerCategory : customerCategoryList) {
            uploadCustomerCategory(customerCategory);
        }

    }

    private void uploadUpdatedCustomerCategories() {
        List<CustomerCategoryModel> customerCategoryList = mDBManager.customerCategory.getUpdated();

        for (CustomerCategoryModel customerCategory : customerCategoryList) {
            uploadCustomerCategory(customerCategory);
        }
    }

    /**
     * Same result handling as uploadGoal, applied to the customer category table.
     */
    private void uploadCustomerCategory(final CustomerCategoryModel customerCategory) {
        try {
            Response<JsonResponse> response;

            response = App.getInstance().getApiHelper().uploadCustomerCategory(customerCategory);
            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                if (customerCategory.isDeleted()) {
                    mDBManager.customerCategory.deleteById(customerCategory.getId());
                } else {
                    mDBManager.customerCategory.setIsUpdated(customerCategory.getId(), false);
                    if (!customerCategory.isServerData()) {
                        long recordId = response.body().getId();
                        mDBManager.customerCategory.updateTypeById(customerCategory.getId(), 2, String.valueOf(recordId));
                    }
                }
            }
        } catch (Exception e) {
            Log.d(TAG, "addRecord: " + e.getMessage());
        }
    }

    /**
     * Only teams flagged as changed are sent. Teams are never deleted or assigned a record id
     * here.
     */
    private void uploadUpdatedTeams() {
        List<TeamModel> templates = mDBManager.team.getUpdated();
        for (TeamModel template : templates) {

            uploadTeam(template);
        }
    }

    /**
     * On success only the change flag is cleared; deletion and record id are not handled for
     * teams.
     */
    private boolean uploadTeam(TeamModel teamModel) {
        try {
            Response<JsonResponse> response;

            response = App.getInstance().getApiHelper().uploadTeam(teamModel);

            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                mDBManager.team.setIsUpdated(teamModel.getId(), false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addRecord: " + e.getMessage());
        }

        return false;
    }

    /**
     * Posts a team's statistics through uploadStatistics and, on success, clears the same change
     * flag that uploadTeam uses.
     */
    private boolean uploadTeamStatistics(TeamModel model) {
        try {
            Response<JsonResponse> response;
            response = App.getInstance().getApiHelper().uploadStatistics(model);

            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                mDBManager.team.setIsUpdated(model.getId(), false);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "addRecord: " + e.getMessage());
        }

        return false;
    }

    /**
     * Sends statistics for every stored team, not only changed ones, and ignores each result.
     */
    private void uploadAllStatistics() {
        List<TeamModel> teamModelList = mDBManager.team.getAll();
        for (TeamModel model : teamModelList) {
            uploadTeamStatistics(model);
        }
    }

    private void uploadUpdatedTemplates() {
        List<TemplateModel> templates = mDBManager.template.getUpdated();
        for (TemplateModel template : templates) {
            uploadTemplate(template);
        }
    }

    /**
     * Templates, like teams, only have their change flag cleared on a confirmed success; a failed
     * upload leaves the flag set for the next run.
     */
    private void uploadTemplate(TemplateModel templateModel) {
        try {
            Response<JsonResponse> response;

            response = App.getInstance().getApiHelper().uploadTemplate(templateModel);

            if (response != null && response.isSuccessful() && response.body().isSuccess()) {
                mDBManager.template.setIsUpdated(templateModel.getId(), false);
            }
        } catch (Exception e) {
            Log.d(TAG, "addRecord: " + e.getMessage());
        }
    }

    /**
     * Parses recordId as a JSON object and returns its numeric "id" member, or 0 when there is
     * none. A string that is not a JSON object throws JSONException to the caller.
     */
    private long getIdIfLocalRecord(String recordId) throws JSONException {
        JSONObject jsonObject = new JSONObject(recordId);

        if (jsonObject.has("id")) {
            return jsonObject.getLong("id");
        }

        return 0;
    }

    /**
     * Returns false on an exception, a server rejection, an HTTP error or a missing body. An
     * unsuccessful response has no body, so handleRecordsResponse receives null.
     */
    private boolean requestRecordsFromNet() {
        // The user id and licence stored in preferences identify the account whose records are
        // requested.
        ConfigModel config = PreferencesHelper.getConfig();
        try {
            Response<JsonResponse> response = App.getInstance().getApiHelper().getRecords
                    (config.getUserId(), config.getLicense());

            // Only a successful HTTP response with a body whose success flag is false counts as a
            // configuration error. That is the one case that sets errorMessage, so startSync shows
            // this text instead of its network error text.
            if (response != null && response.isSuccessful() && response.body() != null && response.body().isSuccess() == false) {
                this.errorMessage = App.getInstance().getString(R.string.invalid_configuration);
                return false;
            }

            // Every other outcome, including a failed HTTP status, goes to handleRecordsResponse.
            // A missing body makes that method return false.
            return handleRecordsResponse(response.body());

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Merges every downloaded record type into the local tables and returns true whenever the
     * response is non-null. Each record is parsed inside its own try block, so a record that fails
     * to parse or match is skipped and the rest still load. Contacts are merged before tasks, and
     * tasks link themselves to contacts that are already stored.
     */
    private boolean handleRecordsResponse(JsonResponse response) {
        if (response == null) {
            return false;
        }

        //Insert contacts from response
        for (ServerRecord record : response.getContacts()) {
            try {
                // The record is parsed before any lookup because its uuid, record id and guid are
                // the keys used to find the matching local row.
                ContactModel contact = XMLParseHelper.parseContact(record.getTextData(), record.getRecordId(), record.getUuid());
                ContactModel contactFromDB = null;
                // An existing row is looked up first by uuid, then by record id. The true argument
                // is passed to every contact lookup in this loop, while the task and conversation
                // lookups further down pass false.
                if (!TextUtils.isEmpty(record.getUuid())) {
                    contactFromDB = mDBManager.contact.getByUuid(contact.getUuid(), true);
                }
                if (contactFromDB == null) {
                    contactFromDB = mDBManager.contact.getByRecordId(contact.getRecordId(), true);
                }

                // A guid is tried only when it parses to a negative number. For example, guid
                // "-12" is looked up as record id "-12", while guid "5" is not looked up. A guid
                // that is not a whole number makes Integer.parseInt throw, and the whole record is
                // skipped.
                if (contactFromDB == null && !TextUtils.isEmpty(contact.getGuid())) {
                    //A negative guid is looked up as a record id
                    long guidVal = Integer.parseInt(contact.getGuid());
                    if (guidVal < 0) {
                        contactFromDB = mDBManager.contact.getByRecordId(contact.getGuid(), true);
                    }
                }

                if (contactFromDB != null) {
                    // A contact that exists locally and is not deleted is parsed again on top of
                    // the stored model, so local fields that the server text does not set are
                    // kept. It is then marked type 2 and saved over the same local id.
                    if (!contactFromDB.isDeleted()) {
                        contact = XMLParseHelper.parseContact(record.getTextData(), record.getRecordId(), record.getUuid(), contactFromDB);
                        contact.setType(2);
                        mDBManager.contact.updateByIdForServer(contact, contact.getId());
                    } else {
                        // A contact deleted locally is not overwritten by the server copy, so the
                        // pending deletion survives and can still be uploaded later in this sync.
                        contact = contactFromDB;
                    }

                } else {
                    contact.setType(2);
                    mDBManager.contact.insert(contact, true);
                }

                // With contact sync enabled, the merged or kept contact is passed to
                // ContactHelper, including one that is marked deleted.
                if (PreferencesHelper.isContactsSync()) {
                    contactHelper.insertOrUpdate(contact);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Delete Contacts
        if (response.getContactDeleteCommands() != null && response.getContactDeleteCommands().size() > 0) {
            // Server delete commands run after all inserts and updates of this type, so a contact
            // both sent and deleted in one response ends up deleted.
            mDBManager.contact.deleteBySyncCommands(response.getContactDeleteCommands());
        }

        //Insert Task from Response
        for (ServerRecord record : response.getTaskList()) {
            try {

                TaskModel task = XMLParseHelper.parseTask(record.getTextData(), record.getRecordId(), record.getUuid());

                // Same lookup order as contacts (uuid, record id, guid), except that the guid is
                // always tried when present, with no sign check.
                TaskModel taskFromDB = null;
                if (!TextUtils.isEmpty(record.getUuid())) {
                    taskFromDB = mDBManager.task.getByUuid(record.getUuid());
                }
                if (taskFromDB == null) {
                    taskFromDB = mDBManager.task.getByRecordId(task.getRecordId());
                }

                if (taskFromDB == null && !TextUtils.isEmpty(task.getGuid())) {
                    taskFromDB = mDBManager.task.getByRecordId(task.getGuid());
                }

                if (taskFromDB != null) {
                    // The local done state, done date and deleted flag are saved before the
                    // reparse, because parsing into taskFromDB replaces them with the server
                    // values.
                    boolean isDone = taskFromDB.isDone();
                    String dateOfDone = taskFromDB.getDateOfDone();
                    boolean isDeleted = taskFromDB.isDeleted();
                    task = XMLParseHelper.parseTask(record.getTextData(), record.getRecordId(), record.getUuid(), taskFromDB);
                    task.setType(2);

                    // Only a true local value is restored. A task done locally stays done even if
                    // the server says it is open, but a server's done state is kept when the local
                    // task is open.
                    if (isDone) {
                        task.setDone(isDone);
                        task.setDateOfDone(dateOfDone);
                    }

                    if (isDeleted) {
                        task.setDeleted(isDeleted);
                    }

                    // The task is linked to a local contact by the contact's uuid first. Failing
                    // that, customerId is used as a contact record id; for example, customerId
                    // 4410 finds the contact whose record id is "4410" and stores that contact's
                    // local id. If neither match is found, the contactId from parsing stays.
                    boolean tempContactFound = false;
                    if (!TextUtils.isEmpty(task.getContactUuid())) {
                        ContactModel contactFromDB1 = mDBManager.contact.getByUuid(task.getContactUuid(), false);
                        if (contactFromDB1 != null) {
                            task.setContactId(contactFromDB1.getId());
                            tempContactFound = true;
                        }
                    }

                    if (!tempContactFound) {
                        if (task.getCustomerId() != 0) {
                            ContactModel contactFromDB1 = mDBManager.contact.getByRecordId(String.valueOf(task.getCustomerId()), false);
                            if (contactFromDB1 != null) {
                                task.setContactId(contactFromDB1.getId());
                            }
                        }

                    }
                    mDBManager.task.updateByIdForServer(task, task.getId());

                } else {
                    // A new task gets the same contact resolution as an updated one before it is
                    // inserted.
                    task.setType(2);
                    boolean tempContactFound = false;
                    if (!TextUtils.isEmpty(task.getContactUuid())) {
                        ContactModel contactFromDB1 = mDBManager.contact.getByUuid(task.getContactUuid(), false);
                        if (contactFromDB1 != null) {
                            task.setContactId(contactFromDB1.getId());
                            tempContactFound = true;
                        }
                    }

                    if (!tempContactFound) {
                        if (task.getCustomerId() != 0) {
                            ContactModel contactFromDB1 = mDBManager.contact.getByRecordId(String.valueOf(task.getCustomerId()), false);
                            if (contactFromDB1 != null) {
                                task.setContactId(contactFromDB1.getId());
                            }
                        }

                    }

                    mDBManager.task.insert(task);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Delete tasks
        if (response.getTaskDeleteCommands() != null && response.getTaskDeleteCommands().size() > 0) {
            mDBManager.task.deleteBySyncCommands(response.getTaskDeleteCommands());
        }

        //Insert Idea from Response
        for (ServerRecord record : response.getIdeaList()) {
            try {

                IdeaModel idea = XMLParseHelper.parseIdea(record.getTextData(), record.getRecordId(), record.getUuid());

                // Ideas are matched by uuid, then record id, then guid, each step only when the
                // key is non-empty.
                IdeaModel ideaFromDB = null;
                if (!TextUtils.isEmpty(record.getUuid())) {
                    ideaFromDB = mDBManager.idea.getByUuid(record.getUuid());
                }

                if (ideaFromDB == null && !TextUtils.isEmpty(idea.getRecordId())) {
                    ideaFromDB = mDBManager.idea.getByRecordId(idea.getRecordId());
                }

                if (ideaFromDB == null && !TextUtils.isEmpty(idea.getGuid())) {
                    ideaFromDB = mDBManager.idea.getByRecordId(idea.getGuid());
                }

                if (ideaFromDB != null) {
                    // The local deleted flag is copied back as it was, true or false, so the
                    // server never changes whether an idea is locally deleted.
                    boolean isDeleted = ideaFromDB.isDeleted();
                    idea = XMLParseHelper.parseIdea(record.getTextData(), record.getRecordId(), record.getUuid(), ideaFromDB);
                    idea.setDeleted(isDeleted);
                    idea.setType(2);
                    mDBManager.idea.updateByIdForServer(idea, idea.getId());

                } else {
                    idea.setType(2);
                    // New ideas go through insertFromServer, not the insert method that tasks use.
                    mDBManager.idea.insertFromServer(idea);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Delete Ideas
        if (response.getIdeaDeleteList() != null && response.getIdeaDeleteList().size() > 0) {
            mDBManager.idea.deleteBySyncCommands(response.getIdeaDeleteList());
        }

        //Insert Keywords from Response
        List<KeywordModel> keywords = new ArrayList<>();
        for (ServerRecord record : response.getKeywords()) {
            try {
                KeywordModel model = XMLParseHelper.parseKeywords(record.getTextData(), record.getRecordId(), record.getUuid());
                keywords.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.keyWord.insertBatch(keywords);


        //Insert Teams from Response
        List<TeamModel> teams = new ArrayList<>();
        for (ServerRecord record : response.getTeamList()) {
            try {
                TeamModel model = XMLParseHelper.parseTeam(record.getTextData(), record.getRecordId(), record.getUuid());
                // Each downloaded team gets the next Monday as its next trigger date, replacing
                // any date in the record.
                model.setNextTriggerDate(DateHelper.getNextMondayDate());
                teams.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.team.insertBatch(teams);


        //Insert CustomerCategorys from Response
        List<CustomerCategoryModel> categoryResponse = new ArrayList<>();
        for (ServerRecord record : response.getCustomerCategorys()) {
            try {
                CustomerCategoryModel model = XMLParseHelper.parseCustomerCategory(record.getTextData(), record.getRecordId(), record.getUuid());
                categoryResponse.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.customerCategory.insertBatch(categoryResponse);


        //Insert Conversation Types from Response
        List<ConversationTypeModel> responseConversationType = new ArrayList<>();
        for (ServerRecord record : response.getConversationTypes()) {
            try {
                ConversationTypeModel model = XMLParseHelper.parseConversationType(record.getTextData(), record.getRecordId(), record.getUuid());
                responseConversationType.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.conversationType.insertBatch(responseConversationType);


        //Insert TaskCategory from Response
        List<TaskCategoryModel> taskCategoryResponse = new ArrayList<>();
        for (ServerRecord record : response.getTaskCategories()) {
            try {
                TaskCategoryModel model = XMLParseHelper.parseTaskCategory(record.getTextData(), record.getRecordId(), record.getUuid());
                taskCategoryResponse.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.taskCategory.insertBatch(taskCategoryResponse);


        //Insert Message Templates from Response
        List<TemplateModel> templateModelList = new ArrayList<>();
        for (ServerRecord record : response.getTemplate()) {
            try {
                TemplateModel model = XMLParseHelper.parseTemplate(record.getTextData(), record.getRecordId(), record.getUuid());
                templateModelList.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.template.insertBatch(templateModelList);


        //Insert CheckLists from Response
        List checkListModelList = new ArrayList<>();
        List<CheckListEntryModel> checkListEntryModelList = new ArrayList<>();

        for (ServerRecord record : response.getCheckList()) {
            try {
                Pair model = XMLParseHelper.parseCheckListNew(
                        record.getTextData(), record.getRecordId(), record.getUuid());

                checkListModelList.add(model.first);
                // The entries of every checklist are collected into one list, so both batch
                // inserts run once, after the loop.
                checkListEntryModelList.addAll((Collection) model.second);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.checkList.insertBatch(checkListModelList);
        mDBManager.checkListentry.insertBatch(checkListEntryModelList);

        //Insert Goals from Response
        for (ServerRecord record : response.getGoalList()) {
            try {

                GoalModel goal = XMLParseHelper.parseGoal(record.getTextData(), record.getRecordId(), record.getUuid());

                GoalModel goalFromDB = null;
                if (!TextUtils.isEmpty(record.getUuid())) {
                    goalFromDB = mDBManager.goal.getByUuid(record.getUuid());
                }

                if (goalFromDB == null && !TextUtils.isEmpty(goal.getRecordId())) {
                    goalFromDB = mDBManager.goal.getByRecordId(goal.getRecordId());
                }

                if (goalFromDB == null && !TextUtils.isEmpty(goal.getGuid())) {
                    goalFromDB = mDBManager.goal.getByRecordId(goal.getGuid());
                }

                // As a last resort a goal is matched by title. A local goal with the same title as
                // a server goal is therefore updated and takes the server's ids, instead of a
                // second goal being inserted.
                if (goalFromDB == null) {
                    goalFromDB = mDBManager.goal.getByTitle(goal.getTitle());
                }

                if (goalFromDB != null) {
                    // As for ideas, the local deleted flag is kept in both directions.
                    boolean isDeleted = goalFromDB.isDeleted();
                    goal = XMLParseHelper.parseGoal(record.getTextData(), record.getRecordId(), record.getUuid(), goalFromDB);
                    goal.setDeleted(isDeleted);
                    goal.setType(2);
                    mDBManager.goal.updateByIdForServer(goal, goal.getId());
                } else {
                    goal.setType(2);
                    mDBManager.goal.insertFromServer(goal);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Delete Goals
        List<ServerRecord> goalDeleteList = response.getGoalDeleteList();
        if (goalDeleteList != null && goalDeleteList.size() > 0) {
            mDBManager.goal.deleteBySyncCommands(goalDeleteList);
        }


        //Insert Tips from Response
        List<TipModel> tipListResponse = new ArrayList<>();
        for (ServerRecord record : response.getTipList()) {
            try {
                TipModel model = XMLParseHelper.parseTip(record.getTextData(), record.getRecordId(), record.getUuid());
                tipListResponse.add(model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDBManager.tip.insertBatch(tipListResponse);


        //Insert Conversation from Response
        for (ServerRecord record : response.getConversationList()) {
            try {
                ConversationModel conversation = XMLParseHelper.parseConversation(record.getTextData(), record.getRecordId(), record.getUuid());

                ConversationModel conversationFromDB = null;
                if (!TextUtils.isEmpty(record.getUuid())) {
                    conversationFromDB = mDBManager.conversation.getByUuid(record.getUuid());
                }

                if (conversationFromDB == null && !TextUtils.isEmpty(conversation.getRecordId())) {
                    conversationFromDB = mDBManager.conversation.getByRecordId(conversation.getRecordId());
                }

                if (conversationFromDB == null && !TextUtils.isEmpty(conversation.getGuid())) {
                    conversationFromDB = mDBManager.conversation.getByRecordId(conversation.getGuid());
                }

                if (conversationFromDB != null) {
                    boolean isDeleted = conversationFromDB.isDeleted();
                    conversation = XMLParseHelper.parseConversation(record.getTextData(), record.getRecordId(), record.getUuid(), conversationFromDB);
                    conversation.setDeleted(isDeleted);
                    conversation.setType(2);
                    mDBManager.conversation.updateByIdForServer(conversation, conversation.getId());
                } else {
                    conversation.setType(2);
                    mDBManager.conversation.insertFromServer(conversation);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //Delete Conversations
        List<ServerRecord> stringList = response.getConversationDeleteList();
        if (stringList != null && stringList.size() > 0) {
            mDBManager.conversation.deleteBySyncCommands(stringList);
        }

        return true;
    }

    /**
     * Uploads each conversation returned by getUpdated. Conversations that are skipped or fail are
     * left as they are, and the next sync tries them again.
     */
    private void uploadAllConversation() {
        List<ConversationModel> conversationModels = mDBManager.conversation.getUpdated();
        for (ConversationModel conversationModel :
                conversationModels) {
            // The id is cast to int before the test, and any id below 1 is skipped.
            if ((int) conversationModel.getId() < 1) {
                continue;
            }
            // A conversation without a record id is sent with its contact's record id. It is
            // skipped when no contact is found, or when the contact has no record id yet because
            // it has not been uploaded successfully.
            if (TextUtils.isEmpty(conversationModel.getRecordId())) {
                ContactModel contactModel =
                        mDBManager.contact.getByIdOrUuid(conversationModel.getContactId(),
                                conversationModel.getContactUuid());
                if (contactModel == null) {
                    Log.d(TAG, "uploadAllConversation: Conversation " +
                            conversationModel.getId() + " don't have contact record Skipped");
                    continue;
                }

                if (TextUtils.isEmpty(contactModel.getRecordId())) {
                    Log.d(TAG, "uploadAllConversation:  Contact of Conversation " +
                            conversationModel.getId() + " don't have record id Skipped");
                    continue;
                }

                conversationModel.setRecordId(contactModel.getRecordId());
            }
            try {
                Response<JsonResponse> response =
                        App.getInstance().getApiHelper().uploadConversation(conversationModel);
                // On a confirmed success a deleted conversation is removed. Otherwise the
                // in-memory model, including any record id copied from the contact, is written
                // back with both flags passed as false.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (conversationModel.isDeleted()) {
                        mDBManager.conversation.deleteById(conversationModel.getId());
                    } else {
                        mDBManager.conversation.updateById(conversationModel, conversationModel.getId(), false, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uploads each keyword returned by getUpdated. A confirmed deletion removes the row; otherwise
     * the model is written back with its flag passed as false. Exceptions are caught per keyword,
     * so the loop continues.
     */
    private void uploadAllKeywords() {
        List<KeywordModel> keywordModels = mDBManager.keyWord.getUpdated();
        for (KeywordModel keywordModel :
                keywordModels) {
            try {
                Response<JsonResponse> response =
                        App.getInstance().getApiHelper().uploadKeword(keywordModel);
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (keywordModel.isDeleted()) {
                        mDBManager.keyWord.deleteById(keywordModel.getId());
                    } else {
                        mDBManager.keyWord.updateById(keywordModel, keywordModel.getId(), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
