/*
 * Runs Drive backup and restore of the database file on the IO dispatcher inside viewModelScope
 * and publishes each outcome as a Result through LiveData. The caller supplies the Drive client
 * and both files. Success or any Throwable is posted rather than thrown, so observers see a result
 * for every finished attempt.
 */
package com.fleeksoft.futurefactory.networkbutler.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.api.client.http.FileContent
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.FileOutputStream

class BackupAndRestoreViewModel : ViewModel() {

    /**
     * The activity uses the same name in its Drive query, so a backup created here is the one it
     * finds later.
     */
    val BACKUP_FILE_NAME = "NetworkButler-Backup.sql"

    private var _backupState: MutableLiveData<Result<File>> = MutableLiveData()
    val backupState: LiveData<Result<File>> get() = _backupState

    private var _restoreState: MutableLiveData<Result<String>> = MutableLiveData()
    val restoreState: LiveData<Result<String>> get() = _restoreState

    fun startDriveBackup(mDriveClient: Drive, dbFile: java.io.File, driveFile: File?): Job {

        return viewModelScope.launch(Dispatchers.IO) {
            val content = FileContent("application/x-sqlite3", dbFile)
            try {

                // A known backup is overwritten in place by id with empty metadata, so its name
                // and folder stay the same. Otherwise a new file is created in appDataFolder.
                val result = if (driveFile != null) {
                    mDriveClient.Files().update(driveFile.id, File(), content).setFields("*")
                        .execute()
                } else {
                    val fileMetaData = File().setParents(listOf("appDataFolder"))
                        .setName(BACKUP_FILE_NAME)
                    mDriveClient.Files().create(fileMetaData, content).setFields("*")
                        .execute()
                }
                _backupState.postValue(Result.success(result))

            } catch (e: Throwable) {
                _backupState.postValue(Result.failure(e))
            }
        }

    }

    fun startDriveRestore(mDriveClient: Drive, dbFile: java.io.File, driveFile: File): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            try {
                // The download streams straight into dbFile. FileOutputStream truncates the file
                // on open, so its old contents are replaced.
                FileOutputStream(dbFile).use { outputStream ->
                    mDriveClient.Files().get(driveFile.id).executeMediaAndDownloadTo(outputStream)
                }
                _restoreState.postValue(Result.success("success"))
            } catch (e: Throwable) {
                _restoreState.postValue(Result.failure(e))
            }
        }
    }

}
