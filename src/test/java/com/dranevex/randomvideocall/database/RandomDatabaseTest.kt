/*
 * Builds the app's Room database in memory, so each test starts empty and writes nothing to disk,
 * and then works through the DAO. Inserting a room or chat room with an id that already exists
 * replaces the row. observeLockedVideo emits only videos that are still locked and drops one once
 * updateLockState unlocks it. The DAO is called inside runBlocking, and the database is closed
 * after each test.
 */
package com.dranevex.randomvideocall.database

import androidx.room.Room
import data.RandomChatRoom
import data.RandomDao
import data.RandomRoom
import data.RandomVideo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database as the app builds it, through RandomDatabase_Impl and RandomDao_Impl. */
@RunWith(RobolectricTestRunner::class)
class RandomDatabaseTest {
    private lateinit var db: RandomDatabase
    private lateinit var dao: RandomDao

    @Before
    fun open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RandomDatabase::class.java).build()
        dao = db.getDao()
    }

    @After
    fun close() = db.close()

    @Test
    fun roomsAndChatRoomsAreReplacedById() = runBlocking {
        assertTrue(db is RandomDatabase_Impl)
        assertEquals(emptyList<RandomRoom>(), dao.getRooms())
        assertEquals(emptyList<RandomChatRoom>(), dao.getChatRooms())
        dao.insertRoom(RandomRoom(1, "old", "t", "US", "u1"))
        dao.insertRoom(RandomRoom(1, "new", "t", "US", "u1"))
        // The null in the second field survives the round trip.
        dao.insertRoom(RandomRoom(2, "two", null, "FR", "u2"))
        dao.insertChatRoom(RandomChatRoom(5, "chat", "DE"))
        assertEquals(listOf(RandomRoom(1, "new", "t", "US", "u1"), RandomRoom(2, "two", null, "FR", "u2")),
            dao.getRooms().sortedBy { it.id })
        assertEquals(listOf(RandomChatRoom(5, "chat", "DE")), dao.getChatRooms())
    }

    @Test
    fun lockedVideoFlowStopsGivingAnUnlockedVideo() = runBlocking {
        assertEquals(emptyList<RandomVideo>(), dao.observeLockedVideo().first())
        dao.insertVideo(RandomVideo(1, "a.mp4", true))
        dao.insertVideo(RandomVideo(2, "b.mp4", false))
        assertEquals(listOf(RandomVideo(1, "a.mp4", true)), dao.observeLockedVideo().first())
        dao.updateLockState(1, false)
        // first() takes the flow's current emission, so each check sees the table as it is at that
        // moment.
        assertEquals(emptyList<RandomVideo>(), dao.observeLockedVideo().first())
    }
}
