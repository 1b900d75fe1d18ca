/*
 * Declares the suspend inserts and reads that DataViewModel calls, plus one Flow that keeps
 * reporting the locked video as it changes.
 */
package data

import kotlinx.coroutines.flow.Flow

/**
 * Implemented by com.dranevex.randomvideocall.database.RandomDao_Impl. Inserts replace a row
 * whose id already exists.
 */
interface RandomDao {
    suspend fun insertVideo(randomVideo: RandomVideo)

    suspend fun insertRoom(randomRoom: RandomRoom)

    suspend fun insertChatRoom(randomChatRoom: RandomChatRoom)

    suspend fun getRooms(): List<RandomRoom>

    suspend fun getChatRooms(): List<RandomChatRoom>

    /** A random locked video: a list of zero or one element, emitted again on each change. */
    fun observeLockedVideo(): Flow<List<RandomVideo>>

    suspend fun updateLockState(id: Int, isLocked: Boolean)
}
