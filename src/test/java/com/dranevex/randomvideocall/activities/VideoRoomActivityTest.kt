/*
 * Tests the video rooms screen: how its list places an ad slot among the rooms from the database,
 * the random online counts that a timer keeps changing, and the intents a tap sends on to
 * ConnectActivity and from there to the call. Before each test, the online range preferences (min
 * 500, max 1000, diff 20) are written and room ads are turned on. insert() replaces all rooms, and
 * open() builds the activity and waits until the RecyclerView has bound rows. Every controller
 * opened is destroyed after the test. until() pumps the main looper against a 20 s deadline and
 * fails if the check never holds.
 */
package com.dranevex.randomvideocall.activities

import android.content.Context
import android.content.Intent
import android.hardware.Camera
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import app.ads.AdConfigStore
import app.listeners.VideoRoomOnlineTask
import app.settings.AppSettings
import com.dranevex.randomvideocall.R
import com.dranevex.randomvideocall.database.RandomDatabase
import com.dranevex.randomvideocall.model.ObjAd
import data.RandomRoom
import data.RandomVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera

/** The video rooms list, its online counts and the way to a room. */
@RunWith(RobolectricTestRunner::class)
class VideoRoomActivityTest {
    /**
     * With room ads on, these three rooms give four rows, with the ad slot at index 2.
     */
    private val rooms = listOf(RandomRoom(1, "Sunny Room", "Say hello", "Mexico", "room_orange.png"),
        RandomRoom(2, "Quiet Room", "Calm talks", "Norway", "room_blue.png"),
        RandomRoom(3, "Green Room", "Meet new people", "Kenya", "room_green.png"))

    @Before
    fun saveConfig() {
        // commit() writes synchronously, so the values are stored before the activity reads them.
        // The first test expects onlineDiff to be 20 from these.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_sharepref", Context.MODE_PRIVATE).edit()
            .putInt("min", 500).putInt("max", 1000).putInt("diff", 20).commit()
        AdConfigStore.roomAd = true
    }

    private fun insert(vararg list: RandomRoom) {
        val db = RandomDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Clearing and inserting happen in one blocking IO call, so the activity built afterwards
        // sees only these rows.
        runBlocking(Dispatchers.IO) { db.clearAllTables(); list.forEach { db.getDao().insertRoom(it) } }
    }

    private fun until(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!check() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(check())
    }

    /**
     * Holds every controller built through open(), so that closeAll can tear down screens a test
     * left open. The filter skips ones that are already destroyed.
     */
    private val opened = mutableListOf<ActivityController<VideoRoomActivity>>()

    @After
    fun closeAll() = opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

    private fun open(intent: Intent? = null): VideoRoomActivity {
        val controller = Robolectric.buildActivity(VideoRoomActivity::class.java, intent).setup()
        opened.add(controller)
        val activity = controller.get()
        // setup() returns before the rooms have been read, hence the wait for an adapter with at
        // least one bound child.
        until { activity.binding.recVideoRoom.adapter != null && activity.binding.recVideoRoom.childCount > 0 }
        return activity
    }

    /**
     * The row must be bound. Otherwise findViewHolderForAdapterPosition returns null and the !!
     * throws.
     */
    private fun onlineText(activity: VideoRoomActivity, position: Int) =
        activity.binding.recVideoRoom.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.txtOnline).text.toString()

    @Test
    fun listShowsRoomsWithAdSlotsAndATapOpensConnect() {
        insert(*rooms.toTypedArray())
        val activity = open()
        assertEquals(listOf(rooms[0], rooms[1]), activity.data.take(2))
        assertTrue(activity.data[2] is ObjAd)
        assertEquals(rooms[2], activity.data[3])
        assertEquals(4, activity.videoRoomAdapter.itemCount)
        assertEquals(20, activity.onlineDiff)
        // Rows are looked up anew: a timer tick rebinds a row into another view.
        val row = { activity.binding.recVideoRoom.findViewHolderForAdapterPosition(1)!!.itemView }
        // The room's image comes from the data server.
        until { row().findViewById<ImageView>(R.id.imgRoom).drawable != null }
        assertEquals("Quiet Room", row().findViewById<TextView>(R.id.txtName).text.toString())
        val online = onlineText(activity, 1).removeSuffix(" online").toInt()
        // Counts are drawn from 500..1000, and the range is widened by the diff of 20 on each side
        // to allow for a tick that moved the count before it was read.
        assertTrue(online in 480..1020)

        row().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ConnectActivity::class.java.name, next.component!!.className)
        assertEquals("Quiet Room", next.getStringExtra("name"))
        // The intent carries the same count that the row showed, so the tap passes the current
        // value on.
        assertEquals(online, next.getIntExtra("online", -1))
        // Position 1 is the adapter position of the second room.
        assertEquals(1, next.getIntExtra("position", -1))
        assertFalse(next.getBooleanExtra("direct", true))
    }

    @Test
    fun timerTickChangesOneRowsCount() {
        insert(*rooms.toTypedArray())
        val activity = open()
        // Index 2 is skipped because the ad slot has no online text.
        val before = (0 until 4).filter { it != 2 }.associateWith { onlineText(activity, it) }
        // The screen's own timer ticks every 2 s.
        until { before.any { (i, text) -> onlineText(activity, i) != text } }
        val changed = before.filter { (i, text) -> onlineText(activity, i) != text }.keys
        // A single tick changes exactly one row.
        assertEquals(1, changed.size)
        val i = changed.first()
        // For the changed index, the row's text, the activity's randomOnline and the adapter's
        // onlineCounts must all agree.
        assertEquals("${activity.randomOnline[i]} online", onlineText(activity, i))
        assertEquals(activity.randomOnline[i], activity.videoRoomAdapter.onlineCounts[i])

        // Closing the screen stops the timer.
        opened.last().pause().stop().destroy()
        // The copy is taken after destroy. Waiting 2.5 s, longer than the 2 s tick, gives a timer
        // that was still running the chance to alter a count.
        val counts = activity.randomOnline.copyOf()
        Thread.sleep(2500)
        assertEquals(counts.toList(), activity.randomOnline.toList())
    }

    @Test
    fun withoutRoomAdsNoSlotsAndAOneRowListTicks() {
        AdConfigStore.roomAd = false
        insert(*rooms.toTypedArray())
        // With ads off, data is exactly the rooms in insert order, with no slot.
        assertEquals(rooms, open().data)

        AdConfigStore.roomAd = true
        insert(rooms[0])
        val activity = open()
        assertEquals(listOf(rooms[0]), activity.data)
        val start = activity.randomOnline[0]
        // The row pick once could not land on the last row and threw on a one-row list.
        repeat(50) { VideoRoomOnlineTask(activity).run() }
        // Idling lets the posted row updates reach the view before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.randomOnline[0] != start)
        assertEquals("${activity.randomOnline[0]} online", onlineText(activity, 0))
    }

    @Test
    fun mainToVideoRoomsToARoomToConnectToACall() {
        insert(*rooms.toTypedArray())
        runBlocking { RandomDatabase.getInstance(RuntimeEnvironment.getApplication()).getDao().insertVideo(RandomVideo(1, "tone_a.wav", true)) }
        AppSettings.videoCall = false
        AppSettings.fakeVideoUrl = System.getProperty("stub.server.url", "http://127.0.0.1:8090") + "/storage/videos/"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.btnVideoRooms.performClick()
        val toRooms = shadowOf(main).nextStartedActivity
        assertEquals(VideoRoomActivity::class.java.name, toRooms.component!!.className)

        val roomsScreen = open(toRooms)
        roomsScreen.binding.recVideoRoom.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val toConnect = shadowOf(roomsScreen).nextStartedActivity
        assertEquals("Sunny Room", toConnect.getStringExtra("name"))

        val connect = Robolectric.buildActivity(ConnectActivity::class.java, toConnect).setup().get()
        // Moving the looper's clock on by 5 s lets ConnectActivity's delayed step run and start
        // the call.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        val toCall = shadowOf(connect).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, toCall.component!!.className)
        assertTrue(connect.isFinishing)
        // The call screen opens from that intent (it needs the cameras).
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        // The call is built from the intent that ConnectActivity sent, so the extras of the whole
        // flow reach the call screen.
        val call = Robolectric.buildActivity(VideoCallActivity::class.java, toCall).setup()
        assertFalse(call.get().isFinishing)
        call.pause().stop().destroy()
    }
}
