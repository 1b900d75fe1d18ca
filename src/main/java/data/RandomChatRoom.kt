/*
 * Room entity for a chat room row; a null id lets Room assign a new key on insert.
 */
package data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "random_chat_room")
data class RandomChatRoom(
    @PrimaryKey(autoGenerate = true)
    @JvmField val id: Int?,
    @JvmField val name: String?,
    @JvmField val country: String?
)
