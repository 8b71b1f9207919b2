/*
 * Backs up the local SQLite database file to the Drive app-data space and restores it from there.
 * Signing in yields a Google account, from which initDriveClient builds mDriveClient and looks up
 * any existing backup into driveFile. The buttons hand the client, dbFile and driveFile to
 * BackupAndRestoreViewModel, whose LiveData results the observers turn back into visible buttons,
 * toasts and the last-backup time and size. Restore needs both a client and a found driveFile,
 * while backup needs only the client.
 */
package com.fleeksoft.futurefactory.networkbutler.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.fleeksoft.futurefactory.networkbutler.R
import com.fleeksoft.futurefactory.networkbutler.databinding.ActivityBackupAndRestoreBinding
import com.fleeksoft.futurefactory.networkbutler.extentions.logd
import com.fleeksoft.futurefactory.networkbutler.extentions.toast
import com.fleeksoft.futurefactory.networkbutler.extentions.toastError
import com.fleeksoft.futurefactory.networkbutler.extentions.toastSuccess
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val TAG1 = "BackupAndRestore"

class BackupAndRestoreActivity : BaseActivity() {

    val viewModel: BackupAndRestoreViewModel by viewModels()
    lateinit var binding: ActivityBackupAndRestoreBinding

    /**
     * Lazy, so the database path is looked up on first use, after the activity has its context.
     */
    val dbFile by lazy {
        getDatabasePath("csm.db").absoluteFile
    }
    /**
     * Read once on first use, so a later sign-in does not change it; only initViews reads it, to
     * pick up an account already signed in when the screen opens.
     */
    val loggedinAccount by lazy {
        (GoogleSignIn.getLastSignedInAccount(this))
    }
    private var mDriveClient: Drive? = null
    var driveFile: File? = null
    /**
     * A successful result hands the account from the returned intent to initDriveClient; a cancel
     * or a failure hides the spinner and shows an error toast.
     */
    private val signInLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    GoogleSignIn.getSignedInAccountFromIntent(it.data)
                        .addOnSuccessListener { gsa ->
                            binding.progressBarCenter.visibility = View.GONE
                            initDriveClient(gsa!!)
                        }.addOnFailureListener { exception ->
                            toastError(this, exception.message)
                            binding.progressBarCenter.visibility = View.GONE
                        }
                } else {
                    toastError(this, "Request Canceled")
                    binding.progressBarCenter.visibility = View.GONE
                }
            }
    /**
     * Launches the consent intent of a recoverable auth error; its result is ignored, so the
     * backup lookup does not run again from here.
     */
    private val recoverLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBackupAndRestoreBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setBackButtonEnabled(binding.toolbar)

        initViews()
        registerDataObservers()
    }

    private fun initViews() {
        // An account signed in from an earlier session gets a Drive client at once, with no
        // sign-in flow.
        loggedinAccount?.let { initDriveClient(it) }

        binding.textBackupAccount.text = loggedinAccount?.email ?: "Not selected"
        binding.layoutBackupAccount.setOnClickListener {
            startSignInRequest()
        }

        binding.buttonBackup.setOnClickListener {
            if (mDriveClient == null)
                toast(this, "First Select Backup/Restore Account!")
            else {
                binding.layoutButtons.visibility = View.GONE
                binding.layoutProgress.visibility = View.VISIBLE
                // driveFile is null until a backup has been found or made in this account.
                viewModel.startDriveBackup(mDriveClient!!, dbFile, driveFile)
            }
        }

        // Restore needs a backup file id to download, so it is refused until loadBackupFile or a
        // finished backup has set driveFile.
        binding.buttonRetore.setOnClickListener {
            if (mDriveClient == null)
                toast(this, "First Select Backup/Restore Account!")
            else if (driveFile == null) {
                toast(this, "No Backup found in selected account!")
            } else {
                binding.layoutButtons.visibility = View.GONE
                binding.layoutProgress.visibility = View.VISIBLE
                viewModel.startDriveRestore(mDriveClient!!, dbFile, driveFile!!)
            }

        }
    }

    private fun registerDataObservers() {
        // The buttons come back whatever the outcome; a success stores the returned Drive file, so
        // the next backup updates that file instead of creating another.
        viewModel.backupState.observe(this) { result ->
            binding.layoutButtons.visibility = View.VISIBLE
            binding.layoutProgress.visibility = View.GONE

            result.onSuccess {
                driveFile = it
                updateLastBackupView()
                toastSuccess(this, getString(R.string.data_backup_success))
            }
            result.exceptionOrNull()?.let {
                // The toast shows the exception's own message.
                toastError(this, it.message)
            }
        }

        viewModel.restoreState.observe(this) { result ->
            binding.layoutButtons.visibility = View.VISIBLE
            binding.layoutProgress.visibility = View.GONE

            result.onSuccess {
                toastSuccess(this, getString(R.string.data_restored_successfully))
            }
            result.exceptionOrNull()?.let {
                toastError(this, it.message)
            }
        }
    }

    private fun updateLastBackupView() {
        driveFile?.let {
            // modifiedTime is a Drive DateTime whose value is milliseconds since the epoch,
            // formatted in the device locale.
            binding.textLastBackupTime.text = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.getDefault()).format(Date(it.modifiedTime.value))
            binding.textLastBackupSize.text = it.size.let {
                // Sizes are truncated by integer division, e.g. 1536 bytes shows as 1 KB and
                // 5,000,000 bytes as 4 MB.
                if (it < 1024) {
                    return@let "$it B"
                } else if (it < 1024 * 1024) {
                    return@let "${it / 1024} KB"
                } else {
                    return@let "${it / 1024 / 1024} MB"
                }
            }
        } ?: kotlin.run {
            // With no driveFile, for example right after switching accounts, both labels are
            // cleared.
            binding.textLastBackupTime.text = ""
            binding.textLastBackupSize.text = ""
        }
    }

    private fun startSignInRequest() {

        // Request sign-in
        binding.progressBarCenter.visibility = View.VISIBLE

        fun launchSignInRequest(client: GoogleSignInClient) {
            signInLauncher.launch(client.signInIntent)
        }

        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail().build()
        val client = GoogleSignIn.getClient(this, signInOptions)
        // An existing sign-in is signed out first, so the sign-in intent starts without the old
        // account. The old client, backup file and labels are reset before the new request is
        // launched.
        if (GoogleSignIn.getLastSignedInAccount(this) != null) {
            client.signOut().addOnCompleteListener {
                binding.textBackupAccount.setText(R.string.not_selected)
                driveFile = null
                mDriveClient = null
                updateLastBackupView()
                launchSignInRequest(client)
            }
        } else {
            launchSignInRequest(client)
        }
    }

    /***
     * Initialize DriveClient
     *
     ***/
    fun initDriveClient(googleAccount: GoogleSignInAccount) {

        // The credential asks only for the Drive app-data scope, which is enough for files kept in
        // the hidden appDataFolder space used for the backup.
        val credential = GoogleAccountCredential.usingOAuth2(
            this, Collections.singleton(DriveScopes.DRIVE_APPDATA)
        )
        credential.setSelectedAccount(googleAccount.account)

        binding.textBackupAccount.text = googleAccount.email ?: getString(R.string.not_selected)

        mDriveClient = Drive.Builder(
            AndroidHttp.newCompatibleTransport(), GsonFactory(), credential
        ).setApplicationName(getString(R.string.app_name)).build()

        // Every new client looks up the backup again, so driveFile matches the selected account.
        loadBackupFile()
    }

    private fun loadBackupFile() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Searches the app-data space for a file named exactly BACKUP_FILE_NAME and
                // requests all fields, so modifiedTime and size are filled in for
                // updateLastBackupView.
                val result = mDriveClient!!.files().list().setSpaces("appDataFolder")
                    .setQ("name = '${viewModel.BACKUP_FILE_NAME}'").setFields("*").execute()
                // With no match, driveFile keeps its current value. With several matches, only
                // the first is used.
                // This runs on the IO dispatcher, so view updates must go back to Main.
                launch(Dispatchers.Main) {
                    if (result.files.size > 0) {
                        driveFile = result.files.first()
                    }
                    updateLastBackupView()
                }
            } catch (e: UserRecoverableAuthIOException) {
                // Drive needs extra user consent for this account, so its consent screen is shown
                // on the main thread.
                launch(Dispatchers.Main) {
                    recoverLauncher.launch(e.intent)
                }
            } catch (e: Exception) {
                // Any other failure is logged and shown as a toast, and driveFile and the labels
                // stay as they were.
                logd(this@BackupAndRestoreActivity, e.message)
                launch(Dispatchers.Main) {
                    toastError(this@BackupAndRestoreActivity, e.message)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow, enabled by setBackButtonEnabled, simply closes this screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
