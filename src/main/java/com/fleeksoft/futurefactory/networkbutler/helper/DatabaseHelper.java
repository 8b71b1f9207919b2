/*
 * Defines the app's local SQLite schema and creates and migrates it through Android's
 * SQLiteOpenHelper. Nested classes hold table and column names, and the private CREATE_TABLE
 * strings build their DDL from those names. onCreate runs every CREATE string, each with IF NOT
 * EXISTS. onUpgrade first calls onCreate so that missing tables appear, then runs, in ascending
 * order, each version block whose threshold is above the stored version; these blocks add guarded
 * columns, rebuild tables, backfill ids, or merge and delete duplicate rows. The static flag
 * imageUpgradeNeeded is the only state shared outward, and only the version-31 step sets it.
 */
package com.fleeksoft.futurefactory.networkbutler.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.mapping.DatabaseMapping;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.fleeksoft.futurefactory.networkbutler.model.TaskModel;

/**
 * The framework opens the file lazily. The first getWritableDatabase or getReadableDatabase call
 * compares the stored user_version with DB_VERSION and then calls onConfigure, followed by
 * onCreate for a new file or onUpgrade for an older one, inside one transaction. If onUpgrade
 * throws, the transaction rolls back and the stored version stays old, so the next open retries
 * from the same oldVersion.
 */
public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Marks rows created on the device. It is the DEFAULT of the type column in contacts, task,
     * goal, idea, customer_category and task_category. The version-27 backfill also uses it to
     * match a task's customer_id against a local contact's own _id.
     */
    public static final int TYPE_RECORD_LOCAL = 1;
    /**
     * Marks rows that came from the server. The version-27 backfill matches these contacts by
     * record_id rather than _id. The literal DEFAULT 2 that later ALTER statements give to type
     * columns equals this value, so rows that exist at upgrade time read as server rows.
     */
    public static final int TYPE_RECORD_SERVER = 2;

    /**
     * Simple class name, available as a log tag.
     */
    public static final String TAG = DatabaseHelper.class.getSimpleName();
    /**
     * File name of the database under the app's databases directory. Changing it opens a
     * different, empty file, which then goes through onCreate instead of onUpgrade.
     */
    public static final String DB_NAME = "csm.db";
    //Database version
    private static final int DB_VERSION = 48;

    /**
     * Static and never reset in this class, so it stays true for the life of the process once an
     * upgrade from below version 31 has run. A fresh install through onCreate leaves it false.
     */
    public static boolean imageUpgradeNeeded = false;

    /**
     * Passes no cursor factory. Opening the file and running create or upgrade are deferred to the
     * first get*Database call, so constructing the helper does no disk work.
     */
    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The framework calls this on every open, before onCreate, onUpgrade or onOpen and outside
     * their transaction.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        db.setForeignKeyConstraintsEnabled(true);
    }

    /**
     * Each CREATE string uses IF NOT EXISTS, so this method can run against a database that
     * already has tables, which onUpgrade relies on. An existing table keeps its old columns even
     * if its CREATE string has since gained new ones; only a version block in onUpgrade, together
     * with a higher DB_VERSION, brings a new column to installed databases.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No statement here declares a REFERENCES clause, so the order of creation does not depend
        // on one table existing before another.
        db.execSQL(CREATE_TABLE_CONTACTS);
        db.execSQL(CREATE_TABLE_CONVERSATION);
        db.execSQL(CREATE_TABLE_GAMIFICATION);
        db.execSQL(CREATE_TABLE_TASK);
        db.execSQL(CREATE_TABLE_GIVEN_NAME);
        db.execSQL(CREATE_TABLE_PLACE);
        db.execSQL(CREATE_TABLE_KEYWORDS);
        db.execSQL(CREATE_TABLE_TEMPLATE);
        db.execSQL(CREATE_TABLE_GOAL);
        db.execSQL(CREATE_TABLE_TIP);
        db.execSQL(CREATE_TABLE_IDEA);
        db.execSQL(CREATE_TABLE_CUSTOMER_CATEGORY);
        db.execSQL(CREATE_TABLE_CONVERSATION_TYPE);
        db.execSQL(CREATE_TABLE_TASK_CATEGORY);
        db.execSQL(CREATE_TABLE_TEAM);
        db.execSQL(CREATE_TABLE_MESSAGES);
        db.execSQL(CREATE_TABLE_IMAGES);
        db.execSQL(CREATE_TABLE_CHECKLIST);
        db.execSQL(CREATE_TABLE_CHECKLIST_ENTRY);
        db.execSQL(CREATE_TABLE_JOURNAL);
        db.execSQL(CREATE_TABLE_JOURNAL_ENTRY);
        // Logged with an empty tag, not TAG.
        Log.d("", "Tables created");

    }

    /**
     * The framework calls this only when the stored version is below DB_VERSION, so the newVersion
     * > oldVersion test in each block holds whenever the method runs. The blocks run top to
     * bottom, and each one whose threshold exceeds oldVersion executes. For example, upgrading
     * from 30 to 48 runs the blocks for 31, 32, 34, 35, 37, 44, 46, 47 and 48 and skips the rest.
     * A block may depend on columns that earlier blocks added.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        //callin onCreate -  It will create tables not exist
        onCreate(db);


        // Each ALTER here is guarded because SQLite rejects adding a column that already exists.
        // The onCreate call above may have just built a table with its full current definition;
        // for instance, a task table created there already has customer_id, so that guard skips
        // its ALTER.
        if (newVersion > oldVersion && oldVersion < 17) {

            if (!isColumnExists(db, Contact.TABLE, Contact.PHONE_2)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.PHONE_2 + " TEXT");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.CUSTOMER_CATEGORY)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.CUSTOMER_CATEGORY + " TEXT");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.NEXT_CONTACT_TOPIC)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.NEXT_CONTACT_TOPIC + " TEXT");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.DATE_OF_BIRTH)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.DATE_OF_BIRTH + " TEXT");
            }

            // ADD COLUMN without a DEFAULT leaves existing task rows with NULL in customer_id and
            // goal_id. The version-27 backfill below reads customer_id.
            if (!isColumnExists(db, Task.TABLE, Task.CUSTOMER_ID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.CUSTOMER_ID + " INTEGER");
            }

            if (!isColumnExists(db, Task.TABLE, Task.GOAL_ID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.GOAL_ID + " INTEGER");
            }
        }

        // Adds team_shortcut to template and conversation as nullable TEXT. Existing rows read
        // NULL.
        if (newVersion > oldVersion && oldVersion < 18) {
            if (!isColumnExists(db, Template.TABLE, Template.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.TEAM_SHORTCUT + " TEXT");
            }
        }

        // Repeats the version-18 columns and adds two more. A database at 17 runs both blocks, and
        // the second finds the team_shortcut columns already present, so its guards skip them. A
        // database at 18 runs only this block onward.
        if (newVersion > oldVersion && oldVersion < 19) {

            if (!isColumnExists(db, Template.TABLE, Template.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.TEAM_SHORTCUT + " TEXT");
            }
            // sponser_id is added as TEXT, matching the type in CREATE_TABLE_TEAM, so upgraded and
            // fresh team tables agree.
            if (!isColumnExists(db, Team.TABLE, Team.SPONSER_ID)) {
                db.execSQL(" ALTER TABLE " + Team.TABLE + " ADD COLUMN " + Team.SPONSER_ID + " TEXT");
            }
            if (!isColumnExists(db, Template.TABLE, Template.NEW_TASK_AFTER_DAYS)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.NEW_TASK_AFTER_DAYS + " INTEGER");
            }

        }

        // Repeats the version-19 guarded columns and adds marked and is_updated. With the guards,
        // whichever version an install starts from, each column is created at most once.
        if (newVersion > oldVersion && oldVersion < 20) {
            if (!isColumnExists(db, Template.TABLE, Template.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Team.TABLE, Team.SPONSER_ID)) {
                db.execSQL(" ALTER TABLE " + Team.TABLE + " ADD COLUMN " + Team.SPONSER_ID + " TEXT");
            }
            if (!isColumnExists(db, Template.TABLE, Template.NEW_TASK_AFTER_DAYS)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.NEW_TASK_AFTER_DAYS + " INTEGER");
            }
            // SQLite fills a column added with a constant DEFAULT into every existing row, so
            // every contact present at upgrade time reads marked = 0.
            if (!isColumnExists(db, Contact.TABLE, Contact.MARKED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.MARKED + " INTEGER DEFAULT 0");
            }
            // Existing conversation rows receive is_updated = 1 when this column is added, the
            // same default that CREATE_TABLE_CONVERSATION gives new rows.
            if (!isColumnExists(db, Conversation.TABLE, Conversation.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.IS_UPDATED + " INTEGER DEFAULT 1");
            }

        }

        // No block has threshold 21, so databases at 20 and 21 both enter here. The added column
        // is_locally_chaged takes DEFAULT 0, and every existing conversation reads 0.
        if (newVersion > oldVersion && oldVersion < 22) {
            if (!isColumnExists(db, Template.TABLE, Template.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Template.TABLE, Template.NEW_TASK_AFTER_DAYS)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.NEW_TASK_AFTER_DAYS + " INTEGER");
            }
            if (!isColumnExists(db, Team.TABLE, Team.SPONSER_ID)) {
                db.execSQL(" ALTER TABLE " + Team.TABLE + " ADD COLUMN " + Team.SPONSER_ID + " TEXT");
            }
            if (!isColumnExists(db, Contact.TABLE, Contact.MARKED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.MARKED + " INTEGER DEFAULT 0");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.IS_UPDATED + " INTEGER DEFAULT 1");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.IS_LOCALLY_CHANGED)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.IS_LOCALLY_CHANGED + " INTEGER DEFAULT 0");
            }
            // Adds team_shortcut to keyword, which CREATE_TABLE_KEYWORDS also declares. A keyword
            // table created by the onCreate call above already has it, so the guard skips it.
            if (!isColumnExists(db, Keyword.TABLE, Keyword.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Keyword.TABLE + " ADD COLUMN " + Keyword.TEAM_SHORTCUT + " TEXT");
            }
        }

        // Repeats the version-22 guarded columns. New in this block are the three image flags and
        // company on contacts, plus is_updated on template, each guarded the same way.
        if (newVersion > oldVersion && oldVersion < 23) {

            if (!isColumnExists(db, Template.TABLE, Template.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Template.TABLE, Template.NEW_TASK_AFTER_DAYS)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.NEW_TASK_AFTER_DAYS + " INTEGER");
            }
            if (!isColumnExists(db, Team.TABLE, Team.SPONSER_ID)) {
                db.execSQL(" ALTER TABLE " + Team.TABLE + " ADD COLUMN " + Team.SPONSER_ID + " TEXT");
            }
            if (!isColumnExists(db, Contact.TABLE, Contact.MARKED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.MARKED + " INTEGER DEFAULT 0");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.TEAM_SHORTCUT + " TEXT");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.IS_UPDATED + " INTEGER DEFAULT 1");
            }
            if (!isColumnExists(db, Conversation.TABLE, Conversation.IS_LOCALLY_CHANGED)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.IS_LOCALLY_CHANGED + " INTEGER DEFAULT 0");
            }
            if (!isColumnExists(db, Keyword.TABLE, Keyword.TEAM_SHORTCUT)) {
                db.execSQL(" ALTER TABLE " + Keyword.TABLE + " ADD COLUMN " + Keyword.TEAM_SHORTCUT + " TEXT");
            }

            // The three image flags are added one by one because each ADD COLUMN statement in
            // SQLite adds exactly one column. Existing contacts read 0 in all three.
            if (!isColumnExists(db, Contact.TABLE, Contact.IS_IMAGE1_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.IS_IMAGE1_UPDATED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.IS_IMAGE2_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.IS_IMAGE2_UPDATED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.IS_IMAGE3_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.IS_IMAGE3_UPDATED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.COMPANY)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.COMPANY + " TEXT");
            }

            // Template is_updated defaults to 0 here, while conversation's is_updated above
            // defaults to 1, so existing templates and existing conversations start in opposite
            // states.
            if (!isColumnExists(db, Template.TABLE, Template.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.IS_UPDATED + " INTEGER DEFAULT 0");
            }
        }

        // Adds contact_id to task and conversation, fills it from older reference columns, then
        // rebuilds both tables with their current definitions while keeping every row and its _id.
        if (newVersion > oldVersion && oldVersion < 27) {
            // DEFAULT 0 gives each existing conversation contact_id = 0, which is exactly what the
            // backfill below selects with its WHERE clause.
            if (!isColumnExists(db, Conversation.TABLE, Conversation.CONTACT_ID)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.CONTACT_ID + " INTEGER DEFAULT 0");
            }

            // Existing tasks start at contact_id = 0. The two task updates below pick rows that
            // are still 0 or NULL.
            if (!isColumnExists(db, Task.TABLE, Task.CONTACT_ID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.CONTACT_ID + " INTEGER DEFAULT 0");
            }

            //update existing tasks CUSTOMER_ID -> CONTACT_ID
            String updateTaskCIDfromRID = "UPDATE " + Task.TABLE + " SET " + Task.CONTACT_ID + " = (SELECT " + Contact._ID +
                    " FROM " + Contact.TABLE +
                    " WHERE " + Contact.TABLE + "." + Contact.RECORD_ID + " = " + Task.CUSTOMER_ID + " AND " + Contact.TYPE + " = " + TYPE_RECORD_SERVER + ")" + " WHERE " +
                    Task.CONTACT_ID + " = 0 OR " + Task.CONTACT_ID + " IS NULL;";
            // For each task still at 0 or NULL, this looks for a server-type contact whose
            // record_id equals the task's customer_id. If there is no match, the subquery yields
            // NULL and contact_id becomes NULL. For example, a task with customer_id 57 and a
            // server contact with record_id 57 and _id 12 gets contact_id 12.
            db.execSQL(updateTaskCIDfromRID);

            String updateTaskCIDfromID = "UPDATE " + Task.TABLE + " SET " + Task.CONTACT_ID + " = (SELECT " + Contact._ID +
                    " FROM " + Contact.TABLE +
                    " WHERE " + Contact.TABLE + "." + Contact._ID + " = " + Task.CUSTOMER_ID + " AND " + Contact.TYPE + " = " + TYPE_RECORD_LOCAL + ")" + " WHERE " +
                    Task.CONTACT_ID + " = 0 OR " + Task.CONTACT_ID + " IS NULL;";
            // Runs second, so it only reaches tasks that the server match left at 0 or NULL. Here
            // customer_id is compared with a local-type contact's own _id. If both matches exist,
            // the server contact wins, because its update has already moved the row off 0/NULL
            // before this one runs.
            db.execSQL(updateTaskCIDfromID);

            // update existing conversation CONTACT_ID
            String updateConversationFromLocalContact = "UPDATE " + Conversation.TABLE + " SET " + Conversation.CONTACT_ID + " = (SELECT " + Contact._ID +
                    " FROM " + Contact.TABLE +
                    " WHERE " + Contact.TABLE + "." + Contact._ID + " = " + Conversation.LOCAL_ID + ")" + " WHERE " +
                    Conversation.CONTACT_ID + " = 0;";
            // Conversations still at 0 take the _id of the contact whose _id equals local_id, with
            // no check on the contact's type. If no contact matches, the subquery yields NULL.
            // Rows that are already NULL are not selected, because the condition tests only = 0.
            db.execSQL(updateConversationFromLocalContact);

            // re-create task and conversation tables, keeping their data
            db.execSQL("ALTER TABLE " + Task.TABLE + " RENAME TO _" + Task.TABLE + "_old;"); // temporary table
            // IF NOT EXISTS does not skip creation here, because the rename just above freed the
            // task name. The new table takes the current CREATE_TABLE_TASK definition.
            db.execSQL(CREATE_TABLE_TASK);
            // The copy names its columns, so it matches by name and does not depend on column
            // order; columns of CREATE_TABLE_TASK not listed take their default. Copying _id keeps
            // every row id unchanged.
            String taskColumns = Task._ID + "," + Task.XML_ID + "," + Task.RECORD_ID + "," + Task.IS_UPDATED + "," + Task.DATE + "," +
                    Task.TITLE + "," + Task.CONTENT + "," + Task.CATEGORY + "," + Task.PRIORITY + "," + Task.CUSTOMER_ID + "," +
                    Task.GOAL_ID + "," + Task.DONE + "," + Task.TYPE + "," + Task.DATE_OF_DONE + "," + Task.DELETED + "," + Task.CONTACT_ID;
            // Every column in taskColumns must exist in the renamed table, or the SELECT fails and
            // the whole upgrade rolls back. The guarded blocks for versions 17 and 27 add
            // customer_id, goal_id and contact_id before this point, so those are present even on
            // old installs.
            db.execSQL("INSERT INTO " + Task.TABLE + "(" + taskColumns + ") SELECT " + taskColumns + " FROM _" + Task.TABLE + "_old;"); //copying data to original table except for backup table
            // Removes the backup only after the copy succeeded, since a failure in the INSERT
            // throws before this line runs.
            db.execSQL("DROP TABLE  _" + Task.TABLE + "_old;");// dropping backup table

            // Rebuilds conversation in the same rename, create, copy, drop order as task. The name
            // must be freed before CREATE_TABLE_CONVERSATION can create a new table.
            db.execSQL("ALTER TABLE " + Conversation.TABLE + " RENAME TO _" + Conversation.TABLE + "_old;"); // temporary table
            db.execSQL(CREATE_TABLE_CONVERSATION);
            // Same named-column copy as for task, against CREATE_TABLE_CONVERSATION. Its NOT NULL
            // columns message and TYPE reject any old row holding NULL there, which aborts the
            // whole statement.
            String conversationColumns = Conversation._ID + "," + Conversation.RECORD_ID + "," + Conversation.LOCAL_ID + "," +
                    Conversation.CREATE_TIME + "," + Conversation.TYPE + "," + Conversation.MESSAGE + "," + Conversation.TEAM_SHORTCUT + "," +
                    Conversation.IS_UPDATED + "," + Conversation.IS_LOCALLY_CHANGED + "," + Conversation.CONTACT_ID;
            // conversationColumns does not list deleted, uuid, type_uuid or contact_uuid, so
            // copied rows take the new definition's defaults: deleted 0, type_uuid and
            // contact_uuid the empty string, and uuid NULL.
            db.execSQL("INSERT INTO " + Conversation.TABLE + "(" + conversationColumns + ") SELECT " + conversationColumns + " FROM _" + Conversation.TABLE + "_old;"); //copying data to original table except for backup table
            // From here on, conversation has the current column layout.
            db.execSQL("DROP TABLE  _" + Conversation.TABLE + "_old;");// dropping backup table


        }

        // Adds the goal columns that later code expects. Only is_updated and type get defaults;
        // xml_id and deleted read NULL on existing rows.
        if (newVersion > oldVersion && oldVersion < 28) {
            if (!isColumnExists(db, Goal.TABLE, Goal.XML_ID)) {
                db.execSQL(" ALTER TABLE " + Goal.TABLE + " ADD COLUMN " + Goal.XML_ID + " INTEGER");
            }

            if (!isColumnExists(db, Goal.TABLE, Goal.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Goal.TABLE + " ADD COLUMN " + Goal.IS_UPDATED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Goal.TABLE, Goal.DELETED)) {
                db.execSQL(" ALTER TABLE " + Goal.TABLE + " ADD COLUMN " + Goal.DELETED + " INTEGER");
            }

            if (!isColumnExists(db, Goal.TABLE, Goal.TYPE)) {
                // Existing goals get type 2, the TYPE_RECORD_SERVER value, while rows inserted
                // later under CREATE_TABLE_GOAL default to TYPE_RECORD_LOCAL (1).
                db.execSQL(" ALTER TABLE " + Goal.TABLE + " ADD COLUMN " + Goal.TYPE + " INTEGER DEFAULT 2");
            }

        }

        // Existing contacts read deleted = 0, and the version-44 merge below relies on that when
        // it checks isDeleted.
        if (newVersion > oldVersion && oldVersion < 29) {
            if (!isColumnExists(db, Contact.TABLE, Contact.DELETED)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.DELETED + " INTEGER DEFAULT 0");
            }
        }


        // Template is_edited defaults to 0. Contact homepage is nullable TEXT.
        if (newVersion > oldVersion && oldVersion < 30) {
            if (!isColumnExists(db, Template.TABLE, Template.IS_EDITED)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.IS_EDITED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.HOMEPAGE)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.HOMEPAGE + " TEXT");
            }
        }


        // adding image link columns and flagging the image upgrade
        if (newVersion > oldVersion && oldVersion < 31) {
            // The link columns are INTEGER DEFAULT 0, next to the TEXT image1 to image3 columns,
            // and each existing contact reads 0 in all three.
            if (!isColumnExists(db, Contact.TABLE, Contact.IMAGE_1_LINK)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.IMAGE_1_LINK + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.IMAGE_2_LINK)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.IMAGE_2_LINK + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Contact.TABLE, Contact.IMAGE_3_LINK)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.IMAGE_3_LINK + " INTEGER DEFAULT 0");
            }

            // Set whenever this block runs, including when the link columns already existed and
            // every guard skipped. It stays true for the rest of the process, and code outside
            // this class can read it to act on contact images after the open completes.
            imageUpgradeNeeded = true;
        }

        // Adds soft-delete and sync-state columns to conversation, keyword, task_category and
        // customer_category, all with constant defaults, so existing rows read 0 rather than NULL.
        if (newVersion > oldVersion && oldVersion < 32) {
            if (!isColumnExists(db, Conversation.TABLE, Conversation.DELETED)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.DELETED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Keyword.TABLE, Keyword.DELETED)) {
                db.execSQL(" ALTER TABLE " + Keyword.TABLE + " ADD COLUMN " + Keyword.DELETED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, Keyword.TABLE, Keyword.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + Keyword.TABLE + " ADD COLUMN " + Keyword.IS_UPDATED + " INTEGER DEFAULT 0");
            }
            // Existing task categories get type 2 (server), while the CREATE_TABLE_TASK_CATEGORY
            // default is TYPE_RECORD_LOCAL (1).
            if (!isColumnExists(db, TaskCategory.TABLE, TaskCategory.TYPE)) {
                db.execSQL(" ALTER TABLE " + TaskCategory.TABLE + " ADD COLUMN " + TaskCategory.TYPE + " INTEGER DEFAULT 2");
            }

            if (!isColumnExists(db, TaskCategory.TABLE, TaskCategory.DELETED)) {
                db.execSQL(" ALTER TABLE " + TaskCategory.TABLE + " ADD COLUMN " + TaskCategory.DELETED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, TaskCategory.TABLE, TaskCategory.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + TaskCategory.TABLE + " ADD COLUMN " + TaskCategory.IS_UPDATED + " INTEGER DEFAULT 0");
            }
            // Same split as task_category: existing customer categories become type 2, and new
            // inserts default to 1.
            if (!isColumnExists(db, CustomerCategory.TABLE, CustomerCategory.TYPE)) {
                db.execSQL(" ALTER TABLE " + CustomerCategory.TABLE + " ADD COLUMN " + CustomerCategory.TYPE + " INTEGER DEFAULT 2");
            }

            if (!isColumnExists(db, CustomerCategory.TABLE, CustomerCategory.DELETED)) {
                db.execSQL(" ALTER TABLE " + CustomerCategory.TABLE + " ADD COLUMN " + CustomerCategory.DELETED + " INTEGER DEFAULT 0");
            }

            if (!isColumnExists(db, CustomerCategory.TABLE, CustomerCategory.IS_UPDATED)) {
                db.execSQL(" ALTER TABLE " + CustomerCategory.TABLE + " ADD COLUMN " + CustomerCategory.IS_UPDATED + " INTEGER DEFAULT 0");
            }

        }

        // DEFAULT '' gives existing rows the empty string rather than NULL in uuid. A table that
        // was rebuilt or created earlier in this method already has uuid from its CREATE string,
        // so the guard skips it and its rows keep what they had. For example, tasks and
        // conversations copied during the version-27 rebuild hold NULL there.
        if (newVersion > oldVersion && oldVersion < 34) {
            // adding uuid to all tables
            if (!isColumnExists(db, Contact.TABLE, Contact.UUID)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Conversation.TABLE, Conversation.UUID)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Keyword.TABLE, Keyword.UUID)) {
                db.execSQL(" ALTER TABLE " + Keyword.TABLE + " ADD COLUMN " + Keyword.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, CustomerCategory.TABLE, CustomerCategory.UUID)) {
                db.execSQL(" ALTER TABLE " + CustomerCategory.TABLE + " ADD COLUMN " + CustomerCategory.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, ConversationType.TABLE, ConversationType.UUID)) {
                db.execSQL(" ALTER TABLE " + ConversationType.TABLE + " ADD COLUMN " + ConversationType.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, TaskCategory.TABLE, TaskCategory.UUID)) {
                db.execSQL(" ALTER TABLE " + TaskCategory.TABLE + " ADD COLUMN " + TaskCategory.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Template.TABLE, Template.UUID)) {
                db.execSQL(" ALTER TABLE " + Template.TABLE + " ADD COLUMN " + Template.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Goal.TABLE, Goal.UUID)) {
                db.execSQL(" ALTER TABLE " + Goal.TABLE + " ADD COLUMN " + Goal.UUID + " TEXT DEFAULT ''");
            }

            // Tip, idea and team also declare uuid in their CREATE strings, so these guards only
            // take effect for tables created before that column was part of the definition.
            if (!isColumnExists(db, Tip.TABLE, Tip.UUID)) {
                db.execSQL(" ALTER TABLE " + Tip.TABLE + " ADD COLUMN " + Tip.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Task.TABLE, Task.UUID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Idea.TABLE, Idea.UUID)) {
                db.execSQL(" ALTER TABLE " + Idea.TABLE + " ADD COLUMN " + Idea.UUID + " TEXT DEFAULT ''");
            }

            // Team is the last table covered here. The other table classes that name UUID, such as
            // Messages, Places, GivenName and CheckList, are not altered in this block.
            if (!isColumnExists(db, Team.TABLE, Team.UUID)) {
                db.execSQL(" ALTER TABLE " + Team.TABLE + " ADD COLUMN " + Team.UUID + " TEXT DEFAULT ''");
            }
        }


        // adding relational uuid columns
        if (newVersion > oldVersion && oldVersion < 35) {
            // Adds the uuid-based reference columns beside the older integer ids. Existing rows
            // read the empty string.
            if (!isColumnExists(db, Contact.TABLE, Contact.CUSTOMER_CATEGORY_UUID)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.CUSTOMER_CATEGORY_UUID + " TEXT DEFAULT ''");
            }

            // task gets uuid columns for its contact, goal and category, alongside contact_id,
            // goal_id and category.
            if (!isColumnExists(db, Task.TABLE, Task.CONTACT_UUID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.CONTACT_UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Task.TABLE, Task.GOAL_UUID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.GOAL_UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Task.TABLE, Task.CATEGORY_UUID)) {
                db.execSQL(" ALTER TABLE " + Task.TABLE + " ADD COLUMN " + Task.CATEGORY_UUID + " TEXT DEFAULT ''");
            }

            // conversation gets contact_uuid and type_uuid. The version-27 rebuild may already
            // have created both from CREATE_TABLE_CONVERSATION, in which case these guards skip.
            if (!isColumnExists(db, Conversation.TABLE, Conversation.CONTACT_UUID)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.CONTACT_UUID + " TEXT DEFAULT ''");
            }

            if (!isColumnExists(db, Conversation.TABLE, Conversation.TYPE_UUID)) {
                db.execSQL(" ALTER TABLE " + Conversation.TABLE + " ADD COLUMN " + Conversation.TYPE_UUID + " TEXT DEFAULT ''");
            }

        }

        // Rebuilds task and conversation a second time with the current definitions. This time the
        // copy also carries the uuid columns that versions 34 and 35 added, so those values
        // survive the rebuild.
        if (newVersion > oldVersion && oldVersion < 37) {

            // The rename frees the task name so that CREATE_TABLE_TASK below actually creates a
            // new table instead of being skipped by IF NOT EXISTS.
            db.execSQL("ALTER TABLE " + Task.TABLE + " RENAME TO _" + Task.TABLE + "_old;"); // temporary table
            // The copy that follows names its columns on both sides, so it does not depend on
            // column order in either the old table or the new one.
            db.execSQL(CREATE_TABLE_TASK);
            // Each of the twenty named columns must exist in the old table. For an install at 36,
            // that means uuid, contact_uuid, goal_uuid and category_uuid must have come from the
            // version-34 and version-35 blocks of an earlier upgrade. Copying _id keeps every
            // task's row id, and the integer contact_id and goal_id references stay valid.
            String taskSql = "INSERT INTO " + Task.TABLE + "(" +
                    Task._ID + "," +
                    Task.XML_ID + "," +
                    Task.RECORD_ID + "," +
                    Task.IS_UPDATED + "," +
                    Task.DATE + "," +
                    Task.TITLE + "," +
                    Task.CONTENT + "," +
                    Task.CATEGORY + "," +
                    Task.PRIORITY + "," +
                    Task.CUSTOMER_ID + "," +
                    Task.GOAL_ID + "," +
                    Task.DONE + "," +
                    Task.TYPE + "," +
                    Task.DATE_OF_DONE + "," +
                    Task.DELETED + "," +
                    Task.CONTACT_ID + "," +
                    Task.UUID + "," +
                    Task.CONTACT_UUID + "," +
                    Task.GOAL_UUID + "," +
                    Task.CATEGORY_UUID +
                    ") SELECT " +
                    Task._ID + "," +
                    Task.XML_ID + "," +
                    Task.RECORD_ID + "," +
                    Task.IS_UPDATED + "," +
                    Task.DATE + "," +
                    Task.TITLE + "," +
                    Task.CONTENT + "," +
                    Task.CATEGORY + "," +
                    Task.PRIORITY + "," +
                    Task.CUSTOMER_ID + "," +
                    Task.GOAL_ID + "," +
                    Task.DONE + "," +
                    Task.TYPE + "," +
                    Task.DATE_OF_DONE + "," +
                    Task.DELETED + "," +
                    Task.CONTACT_ID + "," +
                    Task.UUID + "," +
                    Task.CONTACT_UUID + "," +
                    Task.GOAL_UUID + "," +
                    Task.CATEGORY_UUID +
                    " FROM _" + Task.TABLE + "_old;";
            // If any row or column fails to copy, the statement throws, the backup drop below
            // never runs, and the framework's transaction rolls back the rename too.
            db.execSQL(taskSql); //copying data to original table except for backup table
            // The drop happens only after the copy has succeeded.
            db.execSQL("DROP TABLE  _" + Task.TABLE + "_old;");// dropping backup table


            // The same rename and recreate is applied to conversation, freeing the name for
            // CREATE_TABLE_CONVERSATION.
            db.execSQL("ALTER TABLE " + Conversation.TABLE + " RENAME TO _" + Conversation.TABLE + "_old;"); // temporary table
            db.execSQL(CREATE_TABLE_CONVERSATION);
            // Unlike the version-27 copy, this list includes deleted, uuid, contact_uuid and
            // type_uuid, so those values carry over. Any row with NULL message or TYPE fails
            // against the NOT NULL columns and aborts the statement.
            String sql = "INSERT INTO " + Conversation.TABLE + "(" +
                    Conversation._ID + "," +
                    Conversation.RECORD_ID + "," +
                    Conversation.LOCAL_ID + "," +
                    Conversation.CREATE_TIME + "," +
                    Conversation.TYPE + "," +
                    Conversation.MESSAGE + "," +
                    Conversation.TEAM_SHORTCUT + "," +
                    Conversation.IS_UPDATED + "," +
                    Conversation.DELETED + "," +
                    Conversation.IS_LOCALLY_CHANGED + "," +
                    Conversation.CONTACT_ID + "," +
                    Conversation.UUID + "," +
                    Conversation.CONTACT_UUID + "," +
                    Conversation.TYPE_UUID +
                    ") SELECT " +
                    Conversation._ID + "," +
                    Conversation.RECORD_ID + "," +
                    Conversation.LOCAL_ID + "," +
                    Conversation.CREATE_TIME + "," +
                    Conversation.TYPE + "," +
                    Conversation.MESSAGE + "," +
                    Conversation.TEAM_SHORTCUT + "," +
                    Conversation.IS_UPDATED + "," +
                    Conversation.DELETED + "," +
                    Conversation.IS_LOCALLY_CHANGED + "," +
                    Conversation.CONTACT_ID + "," +
                    Conversation.UUID + "," +
                    Conversation.CONTACT_UUID + "," +
                    Conversation.TYPE_UUID +
                    " FROM _" + Conversation.TABLE + "_old;";
            // Executes the conversation copy.
            db.execSQL(sql); //copying data to original table except for backup table
            // Removes the conversation backup.
            db.execSQL("DROP TABLE  _" + Conversation.TABLE + "_old;");// dropping backup table

        }

        /**
         * Merging contacts and tasks that share a record_id and deleting the merged duplicates
         * Also deleting duplicates that are marked as deleted
         */
        if (newVersion > oldVersion && oldVersion < 44) {

            //delete contact

            Cursor contactCursor = db.query(Contact.TABLE,
                    new String[]{"count(*) as duplicate_count", Contact.RECORD_ID}, Contact.RECORD_ID + " IS NOT NULL", null, Contact.RECORD_ID, "duplicate_count > 1", null);

            // The query above groups contacts by non-null record_id and keeps groups with more
            // than one row. Three contacts sharing record_id 9, for example, produce one cursor
            // row holding 3 and 9. Each group is then resolved into at most one surviving row,
            // plus any rows that the merge step does not absorb.
            while (contactCursor.moveToNext()) {
                long count = contactCursor.getLong(0);
                // Loads every contact row in the group, with columns for
                // DatabaseMapping.getContact. With no ORDER BY, SQLite decides which row comes
                // first, and the first non-deleted row becomes the survivor.
                Cursor duplicateContactCursor = db.query(Contact.TABLE,
                        null, Contact.RECORD_ID + " =?", new String[]{contactCursor.getString(1)}, null, null, null);

                // Holds the surviving contact for the current group. It is reset to null for each
                // new record_id.
                ContactModel lastContactData = null;

                while (duplicateContactCursor.moveToNext()) {
                    ContactModel contactModel = DatabaseMapping.getContact(duplicateContactCursor);

                    // A soft-deleted row is removed outright and never becomes the survivor or a
                    // merge source, even if it comes first.
                    if (contactModel.isDeleted()) {
                        db.delete(Contact.TABLE, Contact._ID + "=?", new String[]{Long.toString(contactModel.getId())});
                        continue;
                    }

                    // The first non-deleted row becomes the base, and later rows are offered to it
                    // through Merge.
                    if (lastContactData == null) {
                        lastContactData = contactModel;
                        continue;
                    }
                    // Only a true result from ContactModel.Merge leads to a write here. A false
                    // result leaves both rows in place. Trace: rows with _id 3, 7 (deleted) and 9
                    // sharing record_id 9 leave row 3 as the base; 7 is deleted, and if Merge(9)
                    // returns true, row 3 is rewritten and row 9 is deleted.
                    if (lastContactData.Merge(contactModel)) {
                        //it means curr has updated data and  we need to update last_contact and delete its row from database

                        if (lastContactData != null) {
                            // Marks the base as updated before writing it back, so the row
                            // rewritten after absorbing a duplicate carries is_updated = 1.
                            // DatabaseMapping.get supplies the ContentValues for the update, keyed
                            // by the base's own _id.
                            lastContactData.setUpdated(1);
                            //updating last_contact_columns
                            db.update(Contact.TABLE, DatabaseMapping.get(lastContactData), Contact._ID + " = " + lastContactData.getId(), null);
                        }
                        //Deleting the merged duplicate contact
                        db.delete(Contact.TABLE, Contact._ID + "=?", new String[]{Long.toString(contactModel.getId())});
                    }

                }

                // Each group cursor is closed before the next group is queried, so only one group
                // cursor is open at a time.
                duplicateContactCursor.close();
            }

            // The grouping cursor is closed only after every group has been processed.
            contactCursor.close();


            //delete task
            Cursor cursor = db.query(Task.TABLE,
                    new String[]{"count(*) as duplicate_count", Task.RECORD_ID}, Task.RECORD_ID + " IS NOT NULL", null, Task.RECORD_ID, "duplicate_count > 1", null);

            // Same grouping as for contacts, applied to tasks with non-null record_id.
            while (cursor.moveToNext()) {
                long count = cursor.getLong(0);
                // Each duplicate group is reloaded in full through DatabaseMapping.getTask, with
                // no ORDER BY, so SQLite's row order decides which task survives.
                Cursor duplicateTaskCursor = db.query(Task.TABLE,
                        null, Task.RECORD_ID + " =?", new String[]{cursor.getString(1)}, null, null, null);

                // Holds the surviving task of the current group, reset for each record_id.
                TaskModel lastTaskData = null;
                while (duplicateTaskCursor.moveToNext()) {
                    TaskModel taskModel = DatabaseMapping.getTask(duplicateTaskCursor);
                    // Soft-deleted tasks are removed before any merge, so they never become the
                    // base.
                    if (taskModel.isDeleted()) {
                        db.delete(Task.TABLE, Task._ID + "=?", new String[]{Long.toString(taskModel.getId())});
                        continue;
                    }

                    // The first non-deleted task becomes the base.
                    if (lastTaskData == null) {
                        lastTaskData = taskModel;
                        continue;
                    }

                    // A true result from TaskModel.Merge deletes the absorbed row at once. Unlike
                    // the contact loop, the base is not written here.
                    if (lastTaskData.Merge(taskModel)) {
                        //Deleting the task whose data has already been merged
                        db.delete(Task.TABLE, Task._ID + "=?", new String[]{Long.toString(taskModel.getId())});
                    }
                }

                // The group cursor is closed before the base is written, which happens once per
                // group.
                duplicateTaskCursor.close();

                // Runs once per group whenever a base exists, even if no Merge call returned true.
                // For example, tasks 4 and 8 sharing record_id 5 with Merge returning false both
                // remain, and task 4 is still rewritten with is_updated set.
                if (lastTaskData != null) {
                    lastTaskData.setUpdated(true);
                    //updating last_task_columns
                    db.update(Task.TABLE, DatabaseMapping.get(lastTaskData), Task._ID + " = " + lastTaskData.getId(), null);
                }
            }

            // Closes the grouping cursor after the last group.
            cursor.close();
        }

        //Adding contact create_time and setting it to the current date
        if (newVersion > oldVersion && oldVersion < 46) {
            // Added with no default because SQLite's ADD COLUMN does not accept CURRENT_DATE as a
            // default value. The update below fills the column instead.
            if (!isColumnExists(db, Contact.TABLE, Contact.CREATE_TIME)) {
                db.execSQL(" ALTER TABLE " + Contact.TABLE + " ADD COLUMN " + Contact.CREATE_TIME + " TEXT ");
            }
            // Sets every contact row, including any that already had create_time, to today's date
            // in SQLite's UTC YYYY-MM-DD form. Contacts inserted later get the same value from the
            // CURRENT_DATE default in CREATE_TABLE_CONTACTS.
            db.execSQL("update   " + Contact.TABLE + " set " + Contact.CREATE_TIME + " = CURRENT_DATE");
        }

        /**
         * Deleting task having date of done column in wrong format
         */
        if (newVersion > oldVersion && oldVersion < 47) {
            // Deletes any task whose date_of_done contains a dot anywhere, such as one written
            // with dots between day, month and year. A NULL date_of_done never matches LIKE, so
            // those tasks stay.
            db.execSQL("delete from " + Task.TABLE + " WHERE " + Task.DATE_OF_DONE + " LIKE '%.%'");
        }

        // Creates the checklist and journal tables. With IF NOT EXISTS, each statement leaves an
        // already existing table as it is.
        if (newVersion > oldVersion && oldVersion < 48) {
            db.execSQL(CREATE_TABLE_CHECKLIST);
            db.execSQL(CREATE_TABLE_CHECKLIST_ENTRY);
            db.execSQL(CREATE_TABLE_JOURNAL);
            db.execSQL(CREATE_TABLE_JOURNAL_ENTRY);
        }

    }


    /**
     * Checks whether the column exists in the table
     */
    public boolean isColumnExists(SQLiteDatabase db, String table, String column) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null);
        boolean columnExists = false;
        // rawQuery is checked for null before use. If the cursor is null, the method reports the
        // column as absent.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                // The comparison ignores case because SQLite column names do, so the constant
                // TYPE, whose value is TYPE in upper case, matches however the column was
                // declared.
                if (column.equalsIgnoreCase(columnName)) {
                    columnExists = true;
                    break;
                }
            }
            // The cursor is closed on both paths, after a match breaks the loop or after every row
            // has been read.
            cursor.close();
        }
        return columnExists;
    }

    public static final String GAMIFICATION_TYPE_CONTACT_ADDED = "contact_added";
    public static final String GAMIFICATION_TYPE_CONVERSATION_ADDED = "conversation_added";


    /**
     * Names for the images table built by CREATE_TABLE_IMAGES.
     */
    public static class UserImages {
        public static final String TABLE = "images";

        public static final String _ID = "_id";
        public static final String UUID = "uuid";
        public static final String FILENAME = "filename";
        public static final String MIME_TYPE = "mime_type";
        public static final String ORIGINAL_PATH = "original_path";
        /**
         * Declared BLOB in CREATE_TABLE_IMAGES, so the image bytes are stored in the row itself
         * alongside the file name, MIME type and original path.
         */
        public static final String DATA = "data";

    }

    /**
     * Names for the messages table. is_read defaults to 0 in CREATE_TABLE_MESSAGES.
     */
    public static class Messages {
        public static final String TABLE = "messages";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String DATE = "date";
        /**
         * The column is msg_from rather than from, because a bare from would be read as the SQL
         * keyword in the unquoted DDL and queries built from these constants.
         */
        public static final String FROM = "msg_from";
        public static final String TEXT = "text";
        public static final String IS_READ = "is_read";
    }

    /**
     * Names for the places table. Its postal_code column is UNIQUE, so inserting a second row with
     * the same postal code fails the constraint.
     */
    public static class Places {
        public static final String TABLE = "places";

        public static final String _ID = "_id";
        public static final String UUID = "uuid";
        public static final String POSTAL_CODE = "postal_code";
        public static final String PLACE = "place";
    }

    /**
     * Names for the given_names table. name is NOT NULL UNIQUE, so each given name can appear only
     * once.
     */
    public static class GivenName {
        public static final String TABLE = "given_names";

        public static final String _ID = "_id";
        public static final String UUID = "uuid";
        public static final String GENDER = "gender";
        public static final String NAME = "name";
    }

    /**
     * Names for the gamification table. points and type are NOT NULL there, so an insert must
     * supply both; create_time defaults to the current UTC timestamp.
     */
    public static class Gamification {
        public static final String TABLE = "gamification";

        public static final String _ID = "_id";
        public static final String POINTS = "points";
        public static final String TYPE = "type";
        public static final String UUID = "uuid";
        public static final String CREATE_TIME = "create_time";
    }

    /**
     * Names for the team table. Goal, current-week and last-week figures are INTEGER columns
     * except the three sale amounts, which are DOUBLE.
     */
    public static class Team {
        public static final String TABLE = "team";

        public static final String _ID = "_id";
        public static final String UUID = "uuid";
        public static final String RECORD_ID = "record_id";
        public static final String SHORTCUT = "shortcut";
        public static final String NAME = "name";
        public static final String GOAL_NEW_CONTACTS = "goal_new_contacts";
        public static final String GOAL_CONVERSATION = "goal_conversation";
        public static final String GOAL_MESSAGE = "goal_messages";
        public static final String GOAL_NEW_APPOINTMENTS = "goal_new_appointments";
        public static final String GOAL_SALE_NO = "goal_sales_no";
        public static final String GOAL_SALE_AMOUNT = "goal_sale_amount";
        public static final String ACTUALWEEK_NEW_CONTACTS = "actual_week_new_contacts";
        public static final String ACTUALWEEK_CONVERSATION = "actual_week_conversation";
        public static final String ACTUALWEEK_MESSAGE = "actual_week_messages";
        public static final String ACTUALWEEK_NEW_APPOINTMENTS = "actual_week_new_appointments";
        public static final String ACTUALWEEK_SALE_NO = "actual_week_sales_no";
        public static final String ACTUALWEEK_SALE_AMOUNT = "actual_week_sale_amount";
        public static final String LASTWEEK_NEW_CONTACTS = "last_week_new_contacts";
        public static final String LASTWEEK_CONVERSATION = "last_week_conversation";
        public static final String LASTWEEK_MESSAGE = "last_week_messages";
        public static final String LASTWEEK_NEW_APPOINTMENTS = "last_week_new_appointments";
        public static final String LASTWEEK_SALE_NO = "last_week_sales_no";
        public static final String LASTWEEK_SALE_AMOUNT = "last_week_sale_amount";
        public static final String SPONSER_ID = "sponser_id";
        public static final String IS_UPDATED = "is_updated";
        /**
         * Declared as DATE in CREATE_TABLE_TEAM, which gives the column NUMERIC affinity in
         * SQLite.
         */
        public static final String NEXT_TRIGGER_DATE = "next_trigger_date";

    }

    /**
     * Names for the idea table. DATE maps to the column create_date, not date.
     */
    public static class Idea {
        public static final String TABLE = "idea";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String TYPE = "type";
        public static final String XML_ID = "xml_id";
        public static final String TITLE = "title";
        public static final String CONTENT = "content";
        public static final String IS_UPDATED = "is_updated";
        public static final String DATE = "create_date";
        public static final String DELETED = "deleted";
    }

    /**
     * Names for the task table. The version 27 and 37 rebuilds copy rows by these names, so
     * renaming a value here also changes what those copies read from an old table.
     */
    public static class Task {
        public static final String TABLE = "task";

        public static final String _ID = "_id";
        public static final String DELETED = "deleted";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String XML_ID = "xml_id";
        public static final String TITLE = "title";
        public static final String CONTENT = "content";
        public static final String TYPE = "type";
        public static final String IS_UPDATED = "is_updated";
        public static final String CATEGORY = "category";
        public static final String PRIORITY = "priority";
        public static final String CUSTOMER_ID = "customer_id";
        public static final String GOAL_ID = "goal_id";
        public static final String DATE_OF_DONE = "date_of_done";
        public static final String DONE = "done";
        /**
         * The constant is DATE, but the column is create_date, which defaults to CURRENT_TIMESTAMP
         * in CREATE_TABLE_TASK.
         */
        public static final String DATE = "create_date";
        /**
         * Filled during the version-27 upgrade from customer_id, first by matching a server
         * contact's record_id and then a local contact's _id.
         */
        public static final String CONTACT_ID = "contact_id";
        public static final String CONTACT_UUID = "contact_uuid";
        public static final String GOAL_UUID = "goal_uuid";
        public static final String CATEGORY_UUID = "category_uuid";
    }

    /**
     * Names for the tip table.
     */
    public static class Tip {
        public static final String TABLE = "tip";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String TITLE = "title";
        public static final String CONTENT = "content";
        public static final String DATE = "date";
    }

    /**
     * Names for the goal table. Here DATE maps to the column date, unlike task and idea, whose
     * DATE maps to create_date.
     */
    public static class Goal {
        public static final String TABLE = "goal";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String XML_ID = "xml_id";
        public static final String TITLE = "title";
        public static final String CONTENT = "content";
        public static final String IS_UPDATED = "is_updated";
        public static final String TYPE = "type";
        public static final String DELETED = "deleted";
        public static final String DATE = "date";
    }

    /**
     * Column names that recur under the same strings in most of the table classes here.
     */
    public static class BaseTable {

        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
    }

    /**
     * Names for the contacts table, the widest table in the schema.
     */
    public static class Contact {
        public static final String TABLE = "contacts";

        public static final String _ID = "_id";
        public static final String PHONE = "phone";
        public static final String PHONE_2 = "phone2";
        public static final String NAME = "name";
        /**
         * Declared TEXT in CREATE_TABLE_CONTACTS, while most other tables declare record_id as
         * INTEGER. The version-44 merge passes it back as a string argument when it loads a
         * duplicate group.
         */
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String GIVEN_NAME = "given_name";
        public static final String PLACE = "place";
        public static final String NOTES = "notes";
        public static final String EMAIL = "email";
        public static final String TITLE = "title";
        public static final String GENDER = "gender";
        public static final String RELATION = "relation";
        public static final String HISTORY = "history";
        public static final String INTEREST = "interest";
        public static final String CUSTOMER_CATEGORY = "customer_category";
        public static final String CUSTOMER_CATEGORY_UUID = "customer_category_uuid";
        /**
         * Defaults to CURRENT_DATE for new rows. Rows that existed before version 46 received the
         * upgrade date instead.
         */
        public static final String CREATE_TIME = "create_time";
        public static final String DATE_OF_BIRTH = "date_of_birth";
        public static final String STREET = "street";
        public static final String POSTAL_CODE = "postal_code";
        public static final String TYPE = "type";
        public static final String IS_UPDATED = "is_updated";
        public static final String IMAGE_1 = "image1";
        public static final String IMAGE_2 = "image2";
        public static final String IMAGE_3 = "image3";
        public static final String DATE_LAST_CONTACT = "date_last_contact";
        public static final String DATE_NEXT_CONTACT = "date_next_contact";
        public static final String NEXT_CONTACT_TOPIC = "next_contact_topic";
        public static final String COMPANY = "company";
        public static final String IS_IMAGE1_UPDATED = "is_image1_updated";
        public static final String IS_IMAGE2_UPDATED = "is_image2_updated";
        public static final String IS_IMAGE3_UPDATED = "is_image3_updated";
        public static final String MARKED = "marked";
        public static final String CONTACT_FREQUENCY = "contact_frequency";
        public static final String HOMEPAGE = "homepage";
        /**
         * Read through ContactModel.isDeleted in the version-44 merge, where a set value removes
         * the row instead of merging it.
         */
        public static final String DELETED = "deleted";
        public static final String IMAGE_1_LINK = "image1_link";
        public static final String IMAGE_2_LINK = "image2_link";
        public static final String IMAGE_3_LINK = "image3_link";


    }

    /**
     * Names for the conversation table, whose row layout was rebuilt during the version 27 and 37
     * upgrades.
     */
    public static class Conversation {
        public static final String TABLE = "conversation";

        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String LOCAL_ID = "local_id"; // parent contact id
        public static final String MESSAGE = "message";
        public static final String TEAM_SHORTCUT = "team_shortcut";
        /**
         * The column name is upper case, but SQLite matches column names without regard to case,
         * so SQL written with type refers to the same column.
         */
        public static final String TYPE = "TYPE";
        public static final String IS_UPDATED = "is_updated";
        public static final String DELETED = "deleted";
        public static final String IS_LOCALLY_CHANGED = "is_locally_chaged";
        public static final String CREATE_TIME = "create_time";
        /**
         * Backfilled at version 27 from local_id by matching a contact's _id, then carried through
         * both rebuilds.
         */
        public static final String CONTACT_ID = "contact_id";
        public static final String CONTACT_UUID = "contact_uuid";
        public static final String TYPE_UUID = "type_uuid";
    }

    /**
     * Names for the keyword table. deleted and is_updated both default to 0.
     */
    public static class Keyword {
        public static final String TABLE = "keyword";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String TEAM_SHORTCUT = "team_shortcut";
        public static final String IS_UPDATED = "is_updated";
        public static final String DELETED = "deleted";
        public static final String KEYWORD = "keyword";
    }

    /**
     * Names for the customer_category table. Rows that existed at the version-32 upgrade got type
     * 2; new inserts default to TYPE_RECORD_LOCAL.
     */
    public static class CustomerCategory {
        public static final String TABLE = "customer_category";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String XML_ID = "xml_id";
        public static final String TITLE = "title";
        public static final String IS_UPDATED = "is_updated";
        public static final String DELETED = "deleted";
        public static final String TYPE = "type"; // 1 for Local, 2 for download from remote
    }

    /**
     * Names for the conversation_type table, the only lookup table here without sync or delete
     * columns.
     */
    public static class ConversationType {
        public static final String TABLE = "conversation_type";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String XML_ID = "xml_id";
        public static final String TITLE = "title";
    }

    /**
     * Names for the task_category table, with the same column set and defaults as
     * customer_category.
     */
    public static class TaskCategory {
        public static final String TABLE = "task_category";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String XML_ID = "xml_id";
        public static final String TITLE = "title";
        public static final String IS_UPDATED = "is_updated";
        public static final String DELETED = "deleted";
        public static final String TYPE = "type";
    }

    /**
     * Names for the template table. is_updated and is_edited both default to 0.
     */
    public static class Template {
        public static final String TABLE = "template";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String TITLE = "title";
        public static final String TYPE = "type";
        public static final String TEAM_SHORTCUT = "team_shortcut";
        public static final String NEW_TASK_AFTER_DAYS = "new_task_after_days";
        public static final String IS_UPDATED = "is_updated";
        public static final String IS_EDITED = "is_edited";
        public static final String CONTENT = "content";
    }

    /**
     * Names for the checklist table, created by onCreate and by the version-48 block.
     */
    public static class CheckList {
        public static final String TABLE = "checklist";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String UUID = "uuid";
        public static final String IS_UPDATED = "is_updated";
        public static final String DELETED = "deleted";
        public static final String TEAM_SHORTCUT = "team_shortcut";
        public static final String TITLE = "title";
    }

    /**
     * Names for the table checklistEntry. checklist_id is a plain INTEGER with no REFERENCES
     * clause, so the foreign-key setting from onConfigure places no constraint on it.
     */
    public static class CheckListEntry {
        public static final String TABLE = "checklistEntry";
        public static final String _ID = "_id";
        public static final String RECORD_ID = "record_id";
        public static final String IS_UPDATED = "is_updated";
        public static final String DELETED = "deleted";
        public static final String DAYS = "days";
        public static final String CHECKLIST_ID = "checklist_id";
        public static final String TITLE = "title";
    }

    /**
     * Names for the journal table. JOURNAL_TYPE maps to the column type.
     */
    public static class Journal {
        public static final String TABLE = "journal";

        public static final String _ID = "_id";

        public static final String JOURNAL_TYPE = "type";
        public static final String HAPPINESS = "happiness";
        public static final String MOTO = "moto";
        public static final String CREATE_TIME = "create_time";

    }


    /**
     * Names for the table journalEntry. journal_id is a plain INTEGER with no REFERENCES clause.
     */
    public static class JournalEntry {

        public static final String TABLE = "journalEntry";

        public static final String _ID = "_id";

        public static final String JOURNAL_ID = "journal_id";
        public static final String QUESTION = "question";
        public static final String ANSWER = "answer";

    }


    /**
     * With AUTOINCREMENT, SQLite records the largest _id issued in sqlite_sequence and never hands
     * out a lower one, even after deletes. Every table here declares _id that way.
     */
    private static final String CREATE_TABLE_MESSAGES = "create table IF not EXISTS " + Messages.TABLE + "(" +
            Messages._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Messages.RECORD_ID + " INTEGER, " +
            Messages.DATE + " TEXT, " +
            Messages.FROM + " TEXT, " +
            Messages.TEXT + " TEXT, " +
            Messages.IS_READ + " INTEGER DEFAULT 0 " +
            ");";


    /**
     * No version block alters this table, so only a fresh install or the onCreate call in
     * onUpgrade decides its shape.
     */
    private static final String CREATE_TABLE_IMAGES = "create table IF not EXISTS " + UserImages.TABLE + "(" +
            UserImages._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            UserImages.FILENAME + " TEXT, " +
            UserImages.MIME_TYPE + " TEXT, " +
            UserImages.ORIGINAL_PATH + " TEXT, " +
            UserImages.DATA + " BLOB " +
            ");";

    /**
     * Any column added to this definition also needs a guarded ALTER in onUpgrade and a higher
     * DB_VERSION; otherwise only new installs get it. type defaults to TYPE_RECORD_LOCAL, so a
     * contact inserted without a type counts as local.
     */
    private static final String CREATE_TABLE_CONTACTS = "create table IF not EXISTS " + Contact.TABLE + "(" +
            Contact._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Contact.PHONE + " TEXT, " +
            Contact.PHONE_2 + " TEXT, " +
            Contact.NAME + " TEXT, " +
            Contact.RECORD_ID + " TEXT, " +
            Contact.UUID + " TEXT, " +
            Contact.GIVEN_NAME + " TEXT, " +
            Contact.PLACE + " TEXT, " +
            Contact.NOTES + " TEXT, " +
            Contact.EMAIL + " TEXT, " +
            Contact.TITLE + " TEXT, " +
            Contact.GENDER + " TEXT, " +
            Contact.RELATION + " TEXT, " +
            Contact.HISTORY + " TEXT, " +
            Contact.INTEREST + " TEXT, " +
            Contact.CUSTOMER_CATEGORY + " TEXT, " +
            Contact.CUSTOMER_CATEGORY_UUID + " TEXT , " +
            Contact.CREATE_TIME + " TEXT DEFAULT CURRENT_DATE, " +
            Contact.DATE_OF_BIRTH + " TEXT, " +
            Contact.STREET + " TEXT, " +
            Contact.POSTAL_CODE + " TEXT, " +
            Contact.TYPE + " INTEGER DEFAULT " + TYPE_RECORD_LOCAL + ", " +
            Contact.IS_UPDATED + " INTEGER DEFAULT 0, " +
            Contact.IMAGE_1 + " TEXT," +
            Contact.IMAGE_2 + " TEXT," +
            Contact.IMAGE_3 + " TEXT," +
            Contact.DATE_LAST_CONTACT + " TEXT, " +
            Contact.DATE_NEXT_CONTACT + " TEXT, " +
            Contact.NEXT_CONTACT_TOPIC + " TEXT, " +
            Contact.COMPANY + " TEXT, " +
            Contact.IS_IMAGE1_UPDATED + " INTEGER DEFAULT 0, " +
            Contact.IS_IMAGE2_UPDATED + " INTEGER DEFAULT 0, " +
            Contact.IS_IMAGE3_UPDATED + " INTEGER DEFAULT 0, " +
            Contact.MARKED + " INTEGER DEFAULT 0 , " +
            Contact.CONTACT_FREQUENCY + " TEXT, " +
            Contact.HOMEPAGE + " TEXT, " +
            Contact.DELETED + " INTEGER DEFAULT 0, " +
            Contact.IMAGE_1_LINK + " INTEGER DEFAULT 0, " +
            Contact.IMAGE_2_LINK + " INTEGER DEFAULT 0, " +
            Contact.IMAGE_3_LINK + " INTEGER DEFAULT 0" +
            ");";

    /**
     * message and TYPE are NOT NULL, so inserts must supply both. create_time defaults to
     * CURRENT_TIMESTAMP, SQLite's UTC YYYY-MM-DD HH:MM:SS text. is_updated defaults to 1 here,
     * unlike most tables.
     */
    private static final String CREATE_TABLE_CONVERSATION = "create table IF not EXISTS " + Conversation.TABLE + "(" +
            Conversation._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Conversation.RECORD_ID + " INTEGER, " +
            Conversation.UUID + " TEXT , " +
            Conversation.LOCAL_ID + " INTEGER, " +
            Conversation.MESSAGE + " TEXT NOT NULL, " +
            Conversation.TEAM_SHORTCUT + " TEXT , " +
            Conversation.TYPE + " TEXT NOT NULL," +
            Conversation.TYPE_UUID + " TEXT DEFAULT ''," +
            Conversation.IS_UPDATED + " INTEGER DEFAULT 1, " +
            Conversation.DELETED + " INTEGER DEFAULT 0, " +
            Conversation.IS_LOCALLY_CHANGED + " INTEGER DEFAULT 0, " +
            Conversation.CREATE_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            Conversation.CONTACT_ID + " INTEGER, " +
            Conversation.CONTACT_UUID + " TEXT DEFAULT ''" +
            ");";

    /**
     * points and type are NOT NULL with no default, so an insert without either fails.
     */
    private static final String CREATE_TABLE_GAMIFICATION = "create table IF not EXISTS " + Gamification.TABLE + "(" +
            Gamification._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Gamification.POINTS + " INTEGER NOT NULL, " +
            Gamification.TYPE + " TEXT NOT NULL, " +
            Gamification.CREATE_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP" +
            ");";

    /**
     * The version 27 and 37 migrations copy rows into this definition by column name. A column
     * change here therefore changes what those copies need from the old table.
     */
    private static final String CREATE_TABLE_TASK = "create table IF not EXISTS " + Task.TABLE + "(" +
            Task._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Task.DELETED + " INTEGER, " +
            Task.RECORD_ID + " INTEGER, " +
            Task.UUID + " TEXT, " +
            Task.XML_ID + " INTEGER, " +
            Task.TITLE + " INTEGER, " +
            Task.CONTENT + " TEXT, " +
            Task.TYPE + " INTEGER DEFAULT " + TYPE_RECORD_LOCAL + ", " +
            Task.IS_UPDATED + " INTEGER DEFAULT 0, " +
            Task.CATEGORY + " TEXT, " +
            Task.PRIORITY + " TEXT, " +
            Task.CUSTOMER_ID + " INTEGER, " +
            Task.GOAL_ID + " INTEGER ," +
            Task.DATE_OF_DONE + " TEXT, " +
            Task.DONE + " TEXT, " +
            Task.DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP, " +
            Task.CONTACT_ID + " INTEGER, " +
            Task.CONTACT_UUID + " TEXT, " +
            Task.GOAL_UUID + " TEXT, " +
            Task.CATEGORY_UUID + " TEXT" +
            ");";

    /**
     * UNIQUE on name makes a second insert of the same given name fail, unless the caller uses a
     * conflict algorithm such as IGNORE.
     */
    private static final String CREATE_TABLE_GIVEN_NAME = "create table IF not EXISTS " + GivenName.TABLE + "(" +
            GivenName._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            GivenName.GENDER + " INTEGER, " +
            GivenName.NAME + " TEXT NOT NULL UNIQUE" +
            ");";

    /**
     * postal_code is UNIQUE but nullable, so SQLite allows several rows with NULL postal_code.
     * place must be supplied.
     */
    private static final String CREATE_TABLE_PLACE = "create table IF not EXISTS " + Places.TABLE + "(" +
            Places._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Places.POSTAL_CODE + " TEXT UNIQUE, " +
            Places.PLACE + " TEXT NOT NULL" +
            ");";

    /**
     * Keyword has sync columns (is_updated, deleted, uuid) but no type column, unlike the category
     * tables.
     */
    private static final String CREATE_TABLE_KEYWORDS = "create table IF not EXISTS " + Keyword.TABLE + "(" +
            Keyword._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Keyword.RECORD_ID + " INTEGER, " +
            Keyword.UUID + " TEXT , " +
            Keyword.TEAM_SHORTCUT + " TEXT , " +
            Keyword.IS_UPDATED + " INTEGER DEFAULT 0, " +
            Keyword.DELETED + " INTEGER DEFAULT 0, " +
            Keyword.KEYWORD + " TEXT " +
            ");";

    /**
     * Versions 18 to 30 added team_shortcut, new_task_after_days, is_updated and is_edited to
     * templates; this definition already contains them all for fresh installs.
     */
    private static final String CREATE_TABLE_TEMPLATE = "create table IF not EXISTS  " + Template.TABLE + "(" +
            Template._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Template.RECORD_ID + " INTEGER, " +
            Template.UUID + " TEXT, " +
            Template.TITLE + " TEXT, " +
            Template.TYPE + " TEXT, " +
            Template.TEAM_SHORTCUT + " TEXT , " +
            Template.NEW_TASK_AFTER_DAYS + " INTEGER , " +
            Template.IS_UPDATED + " INTEGER DEFAULT 0," +
            Template.IS_EDITED + " INTEGER DEFAULT 0," +
            Template.CONTENT + " TEXT " +
            ");";

    /**
     * type defaults to TYPE_RECORD_LOCAL here, while goals that existed at the version-28 upgrade
     * received 2.
     */
    private static final String CREATE_TABLE_GOAL = "create table IF not EXISTS  " + Goal.TABLE + "(" +
            Goal._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Goal.RECORD_ID + " INTEGER, " +
            Goal.UUID + " TEXT, " +
            Goal.TITLE + " TEXT, " +
            Goal.DATE + " TEXT, " +
            Goal.CONTENT + " TEXT, " +
            Goal.XML_ID + " INTEGER, " +
            Goal.IS_UPDATED + " INTEGER DEFAULT 0, " +
            Goal.DELETED + " INTEGER, " +
            Goal.TYPE + " INTEGER DEFAULT " + TYPE_RECORD_LOCAL + " " +
            ");";

    /**
     * Tip has no type, deleted or is_updated column.
     */
    private static final String CREATE_TABLE_TIP = "create table IF not EXISTS  " + Tip.TABLE + "(" +
            Tip._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Tip.RECORD_ID + " INTEGER, " +
            Tip.UUID + " TEXT, " +
            Tip.TITLE + " TEXT, " +
            Tip.DATE + " TEXT, " +
            Tip.CONTENT + " TEXT " +
            ");";


    /**
     * Same type default and create_date timestamp as task.
     */
    private static final String CREATE_TABLE_IDEA = "create table IF not EXISTS " + Idea.TABLE + "(" +
            Idea._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Idea.DELETED + " INTEGER, " +
            Idea.RECORD_ID + " INTEGER, " +
            Idea.UUID + " TEXT, " +
            Idea.TYPE + " INTEGER DEFAULT " + TYPE_RECORD_LOCAL + ", " +
            Idea.XML_ID + " INTEGER, " +
            Idea.TITLE + " INTEGER, " +
            Idea.CONTENT + " TEXT, " +
            Idea.IS_UPDATED + " INTEGER DEFAULT 0, " +
            Idea.DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP" +
            ");";


    /**
     * xml_id is TEXT here, while task and goal declare it INTEGER. The default type is
     * TYPE_RECORD_LOCAL.
     */
    private static final String CREATE_TABLE_CUSTOMER_CATEGORY = "create table IF not EXISTS " + CustomerCategory.TABLE + "(" +
            CustomerCategory._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CustomerCategory.RECORD_ID + " INTEGER, " +
            CustomerCategory.UUID + " TEXT, " +
            CustomerCategory.XML_ID + " TEXT, " +
            CustomerCategory.TITLE + " TEXT," +
            CustomerCategory.IS_UPDATED + " INTEGER DEFAULT 0, " +
            CustomerCategory.DELETED + " INTEGER, " +
            CustomerCategory.TYPE + " INTEGER DEFAULT " + TYPE_RECORD_LOCAL + " " +
            ");";

    /**
     * Only identity columns and a title; no version block alters this table apart from adding
     * uuid.
     */
    private static final String CREATE_TABLE_CONVERSATION_TYPE = "create table IF not EXISTS " + ConversationType.TABLE + "(" +
            ConversationType._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            ConversationType.RECORD_ID + " INTEGER, " +
            ConversationType.UUID + " TEXT, " +
            ConversationType.XML_ID + " TEXT, " +
            ConversationType.TITLE + " TEXT " +
            ");";

    /**
     * Same shape as customer_category. Rows that existed before version 32 received type 2 on
     * upgrade.
     */
    private static final String CREATE_TABLE_TASK_CATEGORY = "create table IF not EXISTS " + TaskCategory.TABLE + "(" +
            TaskCategory._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            TaskCategory.RECORD_ID + " INTEGER, " +
            TaskCategory.UUID + " TEXT, " +
            TaskCategory.XML_ID + " TEXT, " +
            TaskCategory.TITLE + " TEXT, " +
            TaskCategory.IS_UPDATED + " INTEGER DEFAULT 0, " +
            TaskCategory.DELETED + " INTEGER, " +
            TaskCategory.TYPE + " INTEGER DEFAULT " + TYPE_RECORD_LOCAL + " " +
            ");";

    /**
     * Goal, current-week and last-week counts are INTEGER, and sale amounts are DOUBLE, which
     * SQLite stores with REAL affinity. sponser_id was added by upgrade at version 19.
     */
    private static final String CREATE_TABLE_TEAM = "create table IF not EXISTS " + Team.TABLE + "(" +
            Team._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Team.RECORD_ID + " INTEGER, " +
            Team.UUID + " TEXT, " +
            Team.SHORTCUT + " TEXT, " +
            Team.NAME + " TEXT, " +
            Team.GOAL_NEW_CONTACTS + " INTEGER, " +
            Team.GOAL_CONVERSATION + " INTEGER, " +
            Team.GOAL_MESSAGE + " INTEGER, " +
            Team.GOAL_NEW_APPOINTMENTS + " INTEGER, " +
            Team.GOAL_SALE_NO + " INTEGER, " +
            Team.GOAL_SALE_AMOUNT + " DOUBLE, " +
            Team.ACTUALWEEK_NEW_CONTACTS + " INTEGER, " +
            Team.ACTUALWEEK_CONVERSATION + " INTEGER, " +
            Team.ACTUALWEEK_MESSAGE + " INTEGER, " +
            Team.ACTUALWEEK_NEW_APPOINTMENTS + " INTEGER, " +
            Team.ACTUALWEEK_SALE_NO + " INTEGER, " +
            Team.ACTUALWEEK_SALE_AMOUNT + " DOUBLE, " +
            Team.LASTWEEK_NEW_CONTACTS + " INTEGER, " +
            Team.LASTWEEK_CONVERSATION + " INTEGER, " +
            Team.LASTWEEK_MESSAGE + " INTEGER, " +
            Team.LASTWEEK_NEW_APPOINTMENTS + " INTEGER, " +
            Team.LASTWEEK_SALE_NO + " INTEGER, " +
            Team.LASTWEEK_SALE_AMOUNT + " DOUBLE, " +
            Team.SPONSER_ID + " TEXT, " +
            Team.IS_UPDATED + " INTEGER DEFAULT 0, " +
            Team.NEXT_TRIGGER_DATE + " DATE" +
            ");";

    /**
     * Created by onCreate on new installs and by the version-48 block on upgrades, with the same
     * IF NOT EXISTS statement.
     */
    private static final String CREATE_TABLE_CHECKLIST = "create table IF not EXISTS  " + CheckList.TABLE + "(" +
            CheckList._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CheckList.RECORD_ID + " INTEGER, " +
            CheckList.UUID + " TEXT, " +
            CheckList.TITLE + " TEXT, " +
            CheckList.IS_UPDATED + " INTEGER DEFAULT 0," +
            CheckList.DELETED + " INTEGER DEFAULT 0," +
            CheckList.TEAM_SHORTCUT + " TEXT " +
            ");";

    /**
     * days is a plain INTEGER, and rows relate to checklist only through the value stored in
     * checklist_id.
     */
    private static final String CREATE_TABLE_CHECKLIST_ENTRY = "create table IF not EXISTS  " + CheckListEntry.TABLE + "(" +
            CheckListEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CheckListEntry.RECORD_ID + " INTEGER, " +
            CheckListEntry.TITLE + " TEXT, " +
            CheckListEntry.CHECKLIST_ID + " INTEGER, " +
            CheckListEntry.IS_UPDATED + " INTEGER DEFAULT 0," +
            CheckListEntry.DELETED + " INTEGER DEFAULT 0," +
            CheckListEntry.DAYS + " INTEGER " +
            ");";

    /**
     * create_time defaults to the current UTC timestamp, so a journal row can be inserted with
     * only its type, happiness and moto.
     */
    private static final String CREATE_TABLE_JOURNAL = "create table IF not EXISTS  " + Journal.TABLE + "(" +
            Journal._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            Journal.CREATE_TIME + " DATETIME DEFAULT CURRENT_TIMESTAMP ," +
            Journal.JOURNAL_TYPE + " INTEGER, " +
            Journal.HAPPINESS + " INTEGER, " +
            Journal.MOTO + " TEXT " +
            ");";

    /**
     * Entries refer to a journal through journal_id, an INTEGER without a constraint, so deleting
     * a journal leaves its entries in place.
     */
    private static final String CREATE_TABLE_JOURNAL_ENTRY = "create table IF not EXISTS  " + JournalEntry.TABLE + "(" +
            JournalEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            JournalEntry.JOURNAL_ID + " INTEGER, " +
            JournalEntry.QUESTION + " TEXT, " +
            JournalEntry.ANSWER + " TEXT " +
            ");";


}
