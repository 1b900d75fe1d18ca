/*
 * Runs the whole app as a JUnit test so that it can be driven from a console. main runs this class
 * through JUnitCore and exits with 0 or 1. run() launches the launcher activity and then loops
 * until no activity is left. On each pass it advances the main looper by the wall time elapsed,
 * starts any activity the app asked for, tears down finishing ones, prints the screen when it
 * changes and applies at most one typed command. A daemon thread feeds stdin lines into the
 * commands queue. run, start, printScreen and act all share the activity stack, the last intent
 * that left the app and the last printed screen.
 */
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.eclipse.paho.android.service.MqttService
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue

/**
 * The app's host here: starts the manifest's launcher activity under Robolectric as tapping its
 * icon would, starts every activity the app starts, and prints what each screen shows (and saves
 * a PNG of it under target/screens). As the device it gives the app a front camera, binds the
 * MQTT service the app declares, and lets the clock run. A person may type lines to act on the screen:
 * `tap <text or view id>`, `type <view id> <text>`, `signin <email> <name>`
 * (answers the sign-in screen), `back`, `quit`. Without input it ends once the screens settle.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [RealTimeAudioTrack::class])
class AppStart {
    /**
     * Open activities, newest last. top() is the last entry, and only that one is resumed.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    private val commands = LinkedBlockingQueue<String>()
    /**
     * Volatile because the reader thread sets it and the main loop reads it.
     */
    @Volatile private var inputClosed = false
    private var lastScreen = ""
    private var shots = 0
    /**
     * The last intent without a component. The signin command answers this intent with an activity
     * result.
     */
    private var outside: Intent? = null
    /**
     * Compared by identity so that each toast is printed only once.
     */
    private var lastToast: Any? = null

    @Test
    fun run() {
        File("target/screens").deleteRecursively()
        val app = RuntimeEnvironment.getApplication()
        // Falls back to a MAIN/LAUNCHER intent for the package when there is no launch intent.
        // first() throws if no activity matches.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo.name
        launch.setClassName(app, launcher)
        // The service is created directly and its binder is registered, so bindService calls for
        // that component connect to it.
        val service = Robolectric.buildService(MqttService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MqttService::class.java), service.onBind(Intent()))
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        // Both camera APIs get a single front camera with id 0.
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", front)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        start(launch)
        Thread {
            val reader = BufferedReader(InputStreamReader(System.`in`))
            // readLine returns null at end of input, which ends the loop and marks input closed.
            // put never blocks on this unbounded queue.
            while (true) commands.put(reader.readLine() ?: break)
            inputClosed = true
        }.apply { isDaemon = true }.start()

        var lastChange = System.currentTimeMillis()
        var clock = System.currentTimeMillis()
        while (stack.isNotEmpty()) {
            val now = System.currentTimeMillis()
            // Advances the paused looper by the real time since the last pass, so the app's delays
            // and timers run at wall-clock pace. For example, a 50 ms sleep moves the clock by
            // about 50 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
            clock = now
            // Drains every pending started activity. Each one is either pushed onto the stack or
            // recorded as an outside intent.
            while (true) start(shadowOf(app).nextStartedActivity ?: break)
            // Pops finishing activities from the top and resumes the one below, repeating when
            // several finish at once.
            while (stack.isNotEmpty() && stack.last().get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.lastOrNull()?.resume()
            }
            if (stack.isEmpty()) break
            if (printScreen()) lastChange = System.currentTimeMillis()
            val command = commands.poll()
            if (command != null) {
                act(command.trim())
                // Clearing lastScreen makes the next pass print the screen even if only digits
                // changed.
                lastScreen = ""
            } else {
                // The loop ends only once stdin is closed and the screen has not changed for 5 s.
                // While input is open, it keeps waiting.
                if (inputClosed && System.currentTimeMillis() - lastChange > 5000) break
                Thread.sleep(50)
            }
        }
        println("== the app has closed")
    }

    private fun start(intent: Intent) {
        // An intent without a component is not started. It is printed and kept as outside.
        if (intent.component == null) {
            println("-- the app opens outside itself: ${intent.action} ${intent.data ?: intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: ""}")
            outside = intent
            return
        }
        // The current top is paused before setup() resumes the new activity, so only one activity
        // is resumed at a time.
        stack.lastOrNull()?.pause()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        stack.add(Robolectric.buildActivity(cls, intent).setup())
        printScreen()
    }

    private fun top(): Activity = stack.last().get()

    /** The other windows on top of the activity: dialogs, bottom sheets, popup menus. */
    private fun windows(): List<View> {
        val top = top()
        // Reads WindowManagerGlobal's private mViews list by reflection. It keeps shown views that
        // are not the activity's own decor view and whose context unwraps to the top activity.
        return ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
            .filter { it.isShown && it != top.window.decorView && owner(it) === top }
    }

    private fun owner(view: View): Activity? {
        var context = view.context
        // Unwraps ContextWrapper layers until it reaches an Activity, and returns null if the
        // chain ends at a non-activity context.
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        return context as? Activity
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        // Input fields print as [id: text], or as the hint when empty, so the ids needed by the
        // type command are visible.
        if (view is EditText) out.add("[${idName(view)}: ${view.text.ifEmpty { view.hint ?: "" }}]")
        else if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun printScreen(): Boolean {
        val toast = ShadowToast.getLatestToast()
        if (toast != null && toast !== lastToast) println("-- toast: " + ShadowToast.getTextOfLatestToast())
        lastToast = toast
        val activity = top()
        val out = ArrayList<String>()
        texts(activity.window.decorView, out)
        for (window in windows()) out.add("| dialog: " + ArrayList<String>().also { texts(window, it) }.joinToString(" | "))
        val screen = activity.javaClass.simpleName + ": " + out.joinToString(" | ")
        // Moving numbers alone (online counts, countdowns) are not a new screen.
        if (screen.replace(Regex("\\d"), "") == lastScreen.replace(Regex("\\d"), "")) return false
        lastScreen = screen
        println("== $screen")
        save(activity.window.decorView, activity.javaClass.simpleName)
        return true
    }

    private fun save(view: View, name: String) {
        // Views that are not laid out yet are skipped, because createBitmap rejects a zero size.
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Files are numbered in save order. For example, the third save of MainActivity becomes
        // 03-MainActivity.png.
        val file = File("target/screens/%02d-%s.png".format(++shots, name))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else try { view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "" }

    private fun find(view: View, key: String): View? {
        if (!view.isShown) return null
        // The search is depth-first and the first match wins. A key matches either an id's entry
        // name or a text exactly.
        if (idName(view) == key || (view is TextView && view.text.toString() == key)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), key)?.let { return it }
        return null
    }

    private fun act(command: String) {
        val word = command.substringBefore(' ')
        val rest = command.substringAfter(' ', "")
        // Windows are searched in reverse of the window manager's list, and the activity's own
        // views last.
        val roots = windows().reversed() + top().window.decorView
        when (word) {
            "tap" -> {
                var view = roots.firstNotNullOfOrNull { find(it, rest) }
                // Climbs from the matched view to the nearest ancestor that has a click listener
                // or sits directly in an AdapterView, since a matched text often lies inside a
                // clickable row.
                while (view != null && !view.hasOnClickListeners() && view.parent !is AdapterView<*>) view = view.parent as? View
                val list = view?.parent as? AdapterView<*>
                if (view == null) println("-- nothing to tap: $rest")
                else if (list != null) list.performItemClick(view, list.getPositionForView(view), 0)
                else view.performClick()
            }
            "type" -> {
                val view = roots.firstNotNullOfOrNull { find(it, rest.substringBefore(' ')) }
                if (view is EditText) view.setText(rest.substringAfter(' ', "")) else println("-- no input: $rest")
            }
            "signin" -> {
                val request = outside
                val claims = "{\"sub\":\"${rest.substringBefore(' ')}\",\"email\":\"${rest.substringBefore(' ')}\",\"name\":\"${rest.substringAfter(' ', rest)}\"}"
                // The claims are base64url-encoded without padding or line breaks and placed
                // between two fixed parts, giving three dot-separated parts.
                val token = "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".stub"
                if (request == null) println("-- no sign-in screen is open")
                else shadowOf(top()).receiveResult(request, Activity.RESULT_OK, Intent().putExtra(GoogleSignIn.EXTRA_ID_TOKEN, token))
            }
            "back" -> top().onBackPressed()
            "quit" -> while (stack.isNotEmpty()) stack.removeAt(stack.size - 1).pause().stop().destroy()
            "" -> {}
            else -> println("-- commands: tap <text|id>, type <id> <text>, signin <email> <name>, back, quit")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // JUnitCore runs the class with its Robolectric runner. Each failure's trace is
            // printed before the exit code is set.
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            System.exit(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
