/*
 * Room entity for a room row with name, title, country and url; a null id makes Room generate the
 * key on insert.
 */
package data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "random_room")
data class RandomRoom(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int?,
    @JvmField val name: String?,
    @JvmField val title: String?,
    @JvmField val country: String?,
    @JvmField val url: String?
)
