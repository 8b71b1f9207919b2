/*
 * Opens one writable SQLite database through DatabaseHelper and builds a table module for each
 * entity, and every module gets that same database handle, so all reads and writes through one
 * DBManager share one connection. Construction can also run a contact image migration when
 * DatabaseHelper's static imageUpgradeNeeded flag is set: each contact's image slots 1 to 3 are
 * read through ContactImageHelper and written back. Callers reach the modules through the public
 * fields or the four getters, and call close() when finished, which closes the helper and with it
 * the database the modules hold.
 */
package com.fleeksoft.futurefactory.networkbutler.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;

import com.fleeksoft.futurefactory.networkbutler.database.module.CheckList;
import com.fleeksoft.futurefactory.networkbutler.database.module.CheckListEntry;
import com.fleeksoft.futurefactory.networkbutler.database.module.Contact;
import com.fleeksoft.futurefactory.networkbutler.database.module.Conversation;
import com.fleeksoft.futurefactory.networkbutler.database.module.ConversationType;
import com.fleeksoft.futurefactory.networkbutler.database.module.CustomerCategory;
import com.fleeksoft.futurefactory.networkbutler.database.module.Gamification;
import com.fleeksoft.futurefactory.networkbutler.database.module.GivenName;
import com.fleeksoft.futurefactory.networkbutler.database.module.Goal;
import com.fleeksoft.futurefactory.networkbutler.database.module.Idea;
import com.fleeksoft.futurefactory.networkbutler.database.module.Journal;
import com.fleeksoft.futurefactory.networkbutler.database.module.JournalEntry;
import com.fleeksoft.futurefactory.networkbutler.database.module.Keyword;
import com.fleeksoft.futurefactory.networkbutler.database.module.Message;
import com.fleeksoft.futurefactory.networkbutler.database.module.Places;
import com.fleeksoft.futurefactory.networkbutler.database.module.Task;
import com.fleeksoft.futurefactory.networkbutler.database.module.TaskCategory;
import com.fleeksoft.futurefactory.networkbutler.database.module.Team;
import com.fleeksoft.futurefactory.networkbutler.database.module.Template;
import com.fleeksoft.futurefactory.networkbutler.database.module.Tip;
import com.fleeksoft.futurefactory.networkbutler.database.module.UserImage;
import com.fleeksoft.futurefactory.networkbutler.helper.ContactImageHelper;
import com.fleeksoft.futurefactory.networkbutler.helper.DatabaseHelper;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;

import java.io.IOException;
import java.util.List;

public class DBManager {

    public static final String TAG = DBManager.class.getSimpleName();
    /**
     * Kept so close() can release the database; the handle in database comes from this helper's
     * getWritableDatabase().
     */
    private DatabaseHelper dbHelper;
    /**
     * Set by open() and handed to every module in the constructor; it is null until open() has
     * run.
     */
    private SQLiteDatabase database;
    public Team team;
    public Contact contact;
    public Conversation conversation;
    public Gamification gamification;
    public GivenName givenName;
    public Places places;
    public Keyword keyWord;
    public Template template;
    public CheckList checkList;
    public CheckListEntry checkListentry;
    public Journal journal;
    public JournalEntry journalEntry;
    public Goal goal;
    public Tip tip;
    public Idea idea;
    public CustomerCategory customerCategory;
    public TaskCategory taskCategory;
    public ConversationType conversationType;
    public Task task;
    public Message messages;
    public UserImage images;

    public Contact getContact() {
        return contact;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public Task getTask() {
        return task;
    }

    public Goal getGoal() {
        return goal;
    }

    public DBManager(Context context) {
        // open() must come first, because each module constructor below receives database and
        // would otherwise get null; if opening throws, no module is built.
        open(context);
        team = new Team(database);
        contact = new Contact(database);
        conversation = new Conversation(database);
        gamification = new Gamification(database);
        givenName = new GivenName(database);
        places = new Places(database);
        keyWord=new Keyword(database);
        template = new Template(database);
        checkList = new CheckList(database);
        checkListentry = new CheckListEntry(database);
        journal = new Journal(database);
        journalEntry = new JournalEntry(database);
        goal = new Goal(database);
        tip = new Tip(database);
        idea = new Idea(database);
        customerCategory = new CustomerCategory(database);
        taskCategory = new TaskCategory(database);
        conversationType = new ConversationType(database);
        task = new Task(database);
        messages = new Message(database);
        images = new UserImage(database);

        if (DatabaseHelper.imageUpgradeNeeded) {
            // The contact module supplies every contact to migrate; an empty list leaves
            // allUpgraded true, so the flag is cleared without any image work.
            List<ContactModel> list = contact.getAll();
            // The helper is given this whole manager, so all modules are built before it is
            // created.
            ContactImageHelper helper = new ContactImageHelper(this);
            boolean allUpgraded = true;

            for (ContactModel item : list) {
                // An IOException in one slot is logged and the loop moves on to the next slot and
                // contact, so a single bad image doesn't stop the pass.
                for (int i = 1; i <= 3; i++) {
                    try {
                        if (item.hasImage(i)) {
                            String bitmap = helper.getImage(item, i);
                            // The returned model replaces item, so the next slot of the same
                            // contact works on the model as updated by this slot.
                            item = helper.setImageToContact(bitmap, item, i);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "image upgrade failed for slot " + i, e);
                        allUpgraded = false;
                    }
                }
            }

            // This is a static flag, so clearing it stops later DBManager instances from repeating
            // the pass. It stays set if some images threw IOException, so a later pass tries again.
            if (allUpgraded) {
                DatabaseHelper.imageUpgradeNeeded = false;
            }
        }
    }

    /**
     * Declared to throw SQLException, which covers the SQLiteException getWritableDatabase raises
     * when the database can't be opened.
     */
    private void open(Context context) throws SQLException {
        Log.d(TAG, "constructor: database initialize");
        dbHelper = new DatabaseHelper(context);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * Closes the helper and the database shared by every module; the module fields still point at
     * that handle, so they must not be used afterwards.
     */
    public void close() {
        dbHelper.close();
    }

}
