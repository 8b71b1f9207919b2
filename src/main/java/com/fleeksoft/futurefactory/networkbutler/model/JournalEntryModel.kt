/*
 * Room entity for the journalEntry table that stores one question and its answer under journalId,
 * with id generated on insert when it is 0.
 */
package com.fleeksoft.futurefactory.networkbutler.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "journalEntry")
data class JournalEntryModel (
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "question") var question: String = "",
    @ColumnInfo(name = "answer") var answer: String = "",
    @ColumnInfo(name = "journalId") var journalId: Int = 0
)
