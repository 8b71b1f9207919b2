/*
 * Covers the first start and the database upgrade under Robolectric. A first MainActivity finishes
 * at once and hands over to OptionActivity. The upgrade test writes tables by hand in the layout
 * of schema version 26, with two contacts, one task and one conversation. It then lets
 * DatabaseHelper open the file, which brings it to version 48. It checks that every row survives
 * and that the task and the conversation are found by contact_id for the first contact.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.fleeksoft.futurefactory.networkbutler.activity.MainActivity;
import com.fleeksoft.futurefactory.networkbutler.activity.OptionActivity;
import com.fleeksoft.futurefactory.networkbutler.helper.DatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.freshProcess();
    }

    @Test
    public void firstStartHandsOverToSettings() {
        // The application comes from the manifest and must be App, whose static accessors the
        // tests use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        // Only create is run, which is enough for MainActivity to finish and start the settings
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void upgradeFromVersion26KeepsTasksConversationsAndLocalContacts() {
        App app = (App) RuntimeEnvironment.getApplication();
        // App's database manager is closed before the file is deleted, so the old schema goes into
        // a new file of the same name.
        App.getDBManager().close();
        app.deleteDatabase(DatabaseHelper.DB_NAME);
        SQLiteDatabase old = app.openOrCreateDatabase(DatabaseHelper.DB_NAME, 0, null);
        // Version 26 layout: the task points at its contact through customer_id and the
        // conversation through local_id, and neither table has a contact_id column.
        old.execSQL("create table contacts(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, given_name TEXT, phone TEXT, record_id TEXT, type INTEGER DEFAULT 1, is_updated INTEGER DEFAULT 0)");
        old.execSQL("create table task(_id INTEGER PRIMARY KEY AUTOINCREMENT, deleted INTEGER, record_id INTEGER, xml_id INTEGER, title INTEGER, content TEXT, type INTEGER DEFAULT 1, "
                + "is_updated INTEGER DEFAULT 0, category TEXT, priority TEXT, customer_id INTEGER, goal_id INTEGER, date_of_done TEXT, done TEXT, create_date DATETIME DEFAULT CURRENT_TIMESTAMP)");
        old.execSQL("create table conversation(_id INTEGER PRIMARY KEY AUTOINCREMENT, record_id INTEGER, local_id INTEGER, message TEXT NOT NULL, team_shortcut TEXT, type TEXT NOT NULL, "
                + "is_updated INTEGER DEFAULT 1, is_locally_chaged INTEGER DEFAULT 0, create_time DATETIME DEFAULT CURRENT_TIMESTAMP)");
        old.execSQL("insert into contacts(name, given_name) values ('Meier', 'Paul'), ('Kurz', 'Eva')");
        old.execSQL("insert into task(title, done, customer_id) values ('Anrufen', '0', 1)");
        old.execSQL("insert into conversation(local_id, message, type) values (1, 'Erstes Gespräch', 'Telefonat')");
        // Marking the file as version 26 makes getWritableDatabase run DatabaseHelper's upgrade
        // from 26 rather than a fresh create.
        old.setVersion(26);
        old.close();

        DatabaseHelper helper = new DatabaseHelper(app);
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(48, db.getVersion());
        assertEquals(2, DatabaseUtils.queryNumEntries(db, "contacts"));
        // Both rows were written pointing at the first contact, id 1, and after the upgrade they
        // must be found by contact_id = 1.
        assertEquals("Anrufen", DatabaseUtils.stringForQuery(db, "select title from task where contact_id = 1", null));
        assertEquals("Erstes Gespräch", DatabaseUtils.stringForQuery(db, "select message from conversation where contact_id = 1", null));
        helper.close();
        // Cleared afterwards so this static flag is false for code that runs after this test.
        DatabaseHelper.imageUpgradeNeeded = false;
    }
}
