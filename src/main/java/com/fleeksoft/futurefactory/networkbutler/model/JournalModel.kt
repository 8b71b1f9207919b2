/*
 * Room entity for the journal table where id is generated on insert when 0 and journalType is
 * stored in the column named type; instances are Serializable.
 */
package com.fleeksoft.futurefactory.networkbutler.model

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity(tableName = "journal")
data class JournalModel(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "createTime") var createTime: String = "",
    @ColumnInfo(name = "type") var journalType: Int = 1,
    @ColumnInfo(name = "moto") var moto: String = "",
    @ColumnInfo(name = "happiness") var happiness: Int = 0,
) : Serializable
