/*
 * Exercises the chat room list under Robolectric with one seeded row. Each test starts from a
 * saved min of 500, max of 1000 and diff of 20 and a single Lobby room. It opens the activity and
 * waits until the list has drawn that row. The tests then check which screen a tap opens and how
 * the shown online count starts and drifts.
 */
package com.dranevex.randomvideocall.activities

import android.widget.TextView
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.database.RandomDatabase
import data.RandomChatRoom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat room list. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomActivityTest {
    private lateinit var activity: ChatRoomActivity

    @Before
    fun open() {
        val app = RuntimeEnvironment.getApplication()
        // As the app config saves them.
        app.getSharedPreferences("app_sharepref", 0).edit().putInt("min", 500).putInt("max", 1000).putInt("diff", 20).commit()
        val db = RandomDatabase.getInstance(app)
        // Room refuses queries on the main thread, so the clear and the insert run on IO.
        // runBlocking makes the activity start only after both finish.
        runBlocking(Dispatchers.IO) { db.clearAllTables(); db.getDao().insertChatRoom(RandomChatRoom(1, "Lobby", "US")) }
        activity = Robolectric.buildActivity(ChatRoomActivity::class.java).setup().get()
        idleUntil { activity.binding.recChatRoom.childCount == 1 }
    }

    private fun shownOnline() = activity.binding.recChatRoom.getChildAt(0).findViewById<TextView>(R.id.txtOnline).text.toString()

    @Test
    fun tappingARoomOpensLoginWhenSignedOutAndSearchWhenSignedIn() {
        AppSettings.currentUser = null
        activity.binding.recChatRoom.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns, so the second check sees only the
        // launch from the second tap.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        AppSettings.currentUser = signIn("uid-a", "A")
        activity.binding.recChatRoom.getChildAt(0).performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun onlineCountsStartInTheSavedRangeAndMoveByLessThanTheDiff() {
        val first = shownOnline()
        assertTrue(first, Regex("\\d+ online").matches(first))
        val start = first.substringBefore(" ").toInt()
        assertTrue(start in 500..1000)
        idleUntil { shownOnline() != first }
        val moved = shownOnline().substringBefore(" ").toInt()
        // With diff 20, a count of 700 may move to anything from 680 through 719; the upper bound
        // is exclusive.
        assertTrue("$start -> $moved", moved in start - 20 until start + 20)
    }
}
