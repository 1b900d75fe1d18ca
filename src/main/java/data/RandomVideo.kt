/*
 * Room entity for a video. isLocked is stored in the is_locked column and, unlike the other
 * fields, cannot be null.
 */
package data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "random_video")
data class RandomVideo(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int?,
    @JvmField val name: String?,
    @ColumnInfo(name = "is_locked")
    @JvmField val isLocked: Boolean
)
