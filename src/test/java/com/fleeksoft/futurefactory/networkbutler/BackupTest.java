/*
 * Robolectric tests for BackupAndRestoreActivity: signing in through Google's SignInActivity,
 * backing up the SQLite file csm.db to Drive's appDataFolder, restoring it, switching or dropping
 * the account, and the toasts for refused or failed actions. The drive.stub.dir property points
 * Drive storage at a JUnit temporary folder, and backups() lists the stored files per account name
 * under it. The helpers run the UI steps in a fixed order: open, then signIn (tap, deliver the
 * SignInActivity result, wait), then backUp (clear toasts, tap, wait for a toast). Background work
 * is awaited with TestSupport.waitFor on the view or toast it changes.
 */
package com.fleeksoft.futurefactory.networkbutler;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import com.fleeksoft.futurefactory.networkbutler.activity.BackupAndRestoreActivity;
import com.fleeksoft.futurefactory.networkbutler.model.ContactModel;
import com.google.android.gms.auth.api.signin.SignInActivity;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.fleeksoft.futurefactory.networkbutler.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private File drive;
    private File db;

    @Before
    public void setUp() {
        TestSupport.freshProcess();
        drive = tmp.getRoot();
        // The property is set before any activity opens. failedBackUpShowsTheError changes it
        // later, so it is read again at backup time.
        System.setProperty("drive.stub.dir", drive.getPath());
        // db is the live database file that backups are compared with byte for byte.
        db = RuntimeEnvironment.getApplication().getDatabasePath("csm.db");
    }

    @Test
    public void signInShowsAccountAndItsLastBackup() throws Exception {
        File seed = tmp.newFile();
        // A 2048-byte file is uploaded so that the activity shows "2 KB" after sign-in (2048 /
        // 1024 = 2).
        Files.write(seed.toPath(), new byte[2048]);
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(RuntimeEnvironment.getApplication(),
                Collections.singleton(DriveScopes.DRIVE_APPDATA));
        credential.setSelectedAccount(new Account("user@localhost", "com.google"));
        // The backup is placed for user@localhost before the activity opens, so the size and time
        // shown after sign-in come from Drive, not from a backup made by this test.
        new Drive.Builder(null, null, credential).build().files().create(new com.google.api.services.drive.model.File()
                .setParents(Collections.singletonList("appDataFolder")).setName("NetworkButler-Backup.sql"),
                new FileContent("application/x-sqlite3", seed)).execute();

        BackupAndRestoreActivity activity = open();
        assertEquals("Not selected", activity.binding.textBackupAccount.getText().toString());
        signIn(activity);
        waitFor(() -> activity.binding.textLastBackupSize.length() > 0);
        assertEquals("user@localhost", activity.binding.textBackupAccount.getText().toString());
        assertEquals("2 KB", activity.binding.textLastBackupSize.getText().toString());
        // The expected time is formatted in the default locale from the stored file's
        // lastModified(), using the same pattern the screen is expected to use.
        assertEquals(new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.getDefault())
                        .format(new Date(backups("user@localhost").get(0).lastModified())),
                activity.binding.textLastBackupTime.getText().toString());
    }

    @Test
    public void backUpCreatesThenUpdatesTheBackupFile() throws Exception {
        BackupAndRestoreActivity activity = open();
        signIn(activity);
        backUp(activity);
        assertEquals("Data backed up successfully", ShadowToast.getTextOfLatestToast());
        List<File> stored = backups("user@localhost");
        assertEquals(1, stored.size());
        assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(stored.get(0).toPath()));
        assertTrue(activity.binding.textLastBackupSize.getText().toString().endsWith("KB"));

        addContact("Later");
        backUp(activity);
        // The second backup must reuse the same single file: the list stays equal, and its bytes
        // now match the database that includes "Later".
        assertEquals(stored, backups("user@localhost"));
        assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(stored.get(0).toPath()));
    }

    @Test
    public void restoreReplacesTheDatabase() throws Exception {
        addContact("Kept");
        BackupAndRestoreActivity activity = open();
        signIn(activity);
        backUp(activity);
        addContact("Dropped");
        // Two contacts before restore: "Kept" is in the backup and "Dropped" was added afterwards.
        // After restore only "Kept" remains, which shows that the database was replaced, not
        // merged.
        assertEquals(2, App.getDBManager().contact.getAll().size());

        activity.binding.buttonRetore.performClick();
        waitFor(() -> "Data restored successfully".equals(ShadowToast.getTextOfLatestToast()));
        List<ContactModel> listed = App.getDBManager().contact.getAll();
        assertEquals(1, listed.size());
        assertEquals("Kept", listed.get(0).getName());
    }

    @Test
    public void tappingTheAccountAgainSwitchesAccount() throws Exception {
        BackupAndRestoreActivity first = open();
        signIn(first);
        backUp(first);
        BackupAndRestoreActivity activity = open();
        // This second activity did not sign in itself but still loads the backup size, so the
        // account chosen in the first activity carries over.
        waitFor(() -> activity.binding.textLastBackupSize.length() > 0);
        AccountManager.get(activity).addAccountExplicitly(new Account("other@example.com", "com.google"), null, null);

        activity.binding.layoutBackupAccount.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Not selected", activity.binding.textBackupAccount.getText().toString());
        // Tapping the account clears both the account label and the last backup size before any
        // new sign-in result arrives.
        assertEquals("", activity.binding.textLastBackupSize.getText().toString());
        deliverSignIn(activity);
        waitFor(() -> "other@example.com".equals(activity.binding.textBackupAccount.getText().toString()));
        // The new account has no backup, so the time stays empty and restore is refused.
        assertEquals("", activity.binding.textLastBackupTime.getText().toString());
        activity.binding.buttonRetore.performClick();
        assertEquals("No Backup found in selected account!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingTheAccountAfterSigningInHereSignsOut() throws Exception {
        BackupAndRestoreActivity activity = open();
        signIn(activity);
        backUp(activity);
        // Here the sign-in happened in this same activity, and the tap only has to clear the
        // account and size; no new sign-in result is delivered.
        activity.binding.layoutBackupAccount.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Not selected", activity.binding.textBackupAccount.getText().toString());
        assertEquals("", activity.binding.textLastBackupSize.getText().toString());
    }

    @Test
    public void backUpWithoutAccountAndRestoreWithoutBackupAreRefused() throws Exception {
        BackupAndRestoreActivity activity = open();
        activity.binding.buttonBackup.performClick();
        assertEquals("First Select Backup/Restore Account!", ShadowToast.getTextOfLatestToast());
        signIn(activity);
        activity.binding.buttonRetore.performClick();
        assertEquals("No Backup found in selected account!", ShadowToast.getTextOfLatestToast());
        // Neither refused action may create anything in the account's folder.
        assertTrue(backups("user@localhost").isEmpty());
    }

    @Test
    public void failedBackUpShowsTheError() throws Exception {
        BackupAndRestoreActivity activity = open();
        signIn(activity);
        File notAFolder = tmp.newFile();
        // The property now names a regular file, so the account folder cannot be created under it
        // and the backup fails with the path in the toast.
        System.setProperty("drive.stub.dir", notAFolder.getPath());
        backUp(activity);
        assertEquals("Cannot create " + new File(notAFolder, "user@localhost"), ShadowToast.getTextOfLatestToast());
    }

    private BackupAndRestoreActivity open() {
        // setup() drives the activity through create, start and resume, so its views and click
        // listeners are ready.
        return Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
    }

    private void signIn(BackupAndRestoreActivity activity) throws Exception {
        activity.binding.layoutBackupAccount.performClick();
        ShadowLooper.idleMainLooper();
        deliverSignIn(activity);
        // The account label counts as signed in once it contains "@", replacing "Not selected".
        waitFor(() -> activity.binding.textBackupAccount.getText().toString().contains("@"));
    }

    private void deliverSignIn(Activity activity) {
        // The sign-in request must be the next activity started for a result; assertNotNull fails
        // if the tap started none.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(SignInActivity.class.getName(), started.intent.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, started.intent).setup().get();
        // The SignInActivity result is handed back to the activity the way startActivityForResult
        // would deliver it, and the looper is then idled so the result is handled.
        shadowOf(activity).receiveResult(started.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private void backUp(BackupAndRestoreActivity activity) throws Exception {
        // Old toasts are cleared first, so waitFor only ends on the toast from this backup and not
        // on an earlier one.
        ShadowToast.reset();
        activity.binding.buttonBackup.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private void addContact(String name) {
        ContactModel contact = new ContactModel();
        contact.setName(name);
        contact.setGivenName("Anna");
        // The phone number is derived from the name length, so different names give different
        // numbers. For example, "Kept" gives "01704".
        contact.setPhone("0170" + name.length());
        App.getDBManager().contact.insert(contact, false);
    }

    private List<File> backups(String account) {
        List<File> found = new ArrayList<>();
        // ".meta" files are skipped so that only backup contents are returned. listFiles gives
        // null when the account folder doesn't exist yet, which yields an empty list.
        File[] files = new File(drive, account).listFiles((dir, name) -> !name.endsWith(".meta"));
        if (files != null) {
            for (File file : files) {
                found.add(file);
            }
        }
        return found;
    }
}
