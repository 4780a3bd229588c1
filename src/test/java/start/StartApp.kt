/*
 * Drives the whole app from one method. It starts the process, attaches a DartSide to the cached
 * engine, launches the launcher activity, then runs the script one step at a time. After every
 * step, settle drains the main looper, launches activities the app started and tears down the ones
 * that finished. screens acts as a stack, and its last controller is the screen that taps and
 * pictures use. The DartSide can only be built after the process has started, because the engine
 * is looked up from the cache by key.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.stub.DartSide
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start (README "Start the app"): the backend stand-in runs and EnvConfig points at it, the
 * process starts (the manifest's providers and application, MyApplication), then the launcher activity;
 * then the Dart side is played from a script (-Dstart.script, default stubs/start/default.txt),
 * one step a line:
 *   call CHANNEL METHOD [JSON]   a method call from Dart; its reply is printed
 *   view VIEWTYPE ID [JSON]      a platform view shown in the Flutter UI;  dispose ID  removes it
 *   tap ID_NAME                  a tap on the top screen's view with that id (or its first clickable parent)
 *   reward                       the ad network tells the server the last reward ad Dart loaded was watched
 *   wait MS                      time passes (the main looper runs, the network answers)
 *   png FILE                     a picture of the top screen
 * A JSON string "$method.key" stands for that key of the last call Dart received of that method.
 * Activities the app starts are started in turn; every call the native side makes to Dart is printed.
 * Not a test: surefire's default includes do not match it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers in the order their activities started; the last one is the top screen.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()
    /**
     * Set in start before the first step runs; step and value rely on it.
     */
    private lateinit var dart: DartSide

    @Test
    fun start() {
        val server = TestBackend.server
        println("backend stand-in at ${server.baseUrl()}")
        TestApp.startProcess()
        println("application ${app.javaClass.name}")
        // The !! fails here if starting the process did not cache an engine under this key.
        dart = DartSide(FlutterEngineCache.getInstance().get("default_engine")!!)
        dart.setOnReceived { println("<- ${it.channel} ${it.method} ${it.arguments}") }
        launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        try {
            // The start.script property overrides the path; lines are trimmed, and blank lines and
            // lines starting with # are skipped.
            File(System.getProperty("start.script", "stubs/start/default.txt")).readLines()
                .map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
                .forEach { println("> $it"); step(it) }
        } finally {
            // The server is stopped even if a step throws.
            server.stop()
        }
    }

    private fun step(line: String) {
        // The limit of 4 keeps a JSON argument with spaces as one word: call ch m {"a": 1} gives
        // call, ch, m and {"a": 1}.
        val words = line.split(Regex("\\s+"), limit = 4)
        when (words[0]) {
            "call" -> replied(dart.invoke(words[1], words[2], json(words.getOrNull(3))))
            "view" -> replied(dart.createView(words[1], words[2].toInt(), json(words.getOrNull(3))))
            "dispose" -> replied(dart.disposeView(words[1].toInt()))
            "tap" -> {
                val top = screens.last().get()
                val id = top.resources.getIdentifier(words[1], "id", app.packageName)
                // As a finger does: the view, or the first of its parents that takes clicks.
                var view = top.window.decorView.findViewById<View>(id)
                // Climbs to the parent until a view takes clicks; a parent that is not a View, at
                // the top of the tree, ends the climb with null.
                while (view != null && !view.isClickable) view = view.parent as? View
                // performClick returns true only when a click listener ran, so a clickable view
                // with no listener also prints nothing to tap.
                println(if (view != null && view.performClick()) "tapped" else "nothing to tap at ${words[1]} on ${top.javaClass.simpleName}")
            }
            "wait" -> {
                // Real time passes in 20 ms sleeps so network threads can answer, while the
                // looper's clock advances by the same step; wait 100 gives about five rounds.
                val end = System.currentTimeMillis() + words[1].toLong()
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(20)
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    settle()
                }
            }
            "reward" -> {
                // The ad network's reward callback to the server, for the last reward ad Dart was asked to load.
                val data = dart.lastReceived("bc_onAdvLoadRewardVideo")?.argument("customData") as String?
                    ?: error("Dart was asked to load no reward ad")
                // The customData Dart passed must be a JSON object with a task_id string.
                val taskId = JsonParser.parseString(data).asJsonObject["task_id"].asString
                TestBackend.server.rewardVerified(taskId)
                println("reward verified for task $taskId")
            }
            "png" -> {
                val view = screens.last().get().window.decorView
                // The bitmap has the decor view's current laid-out size.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // Parent directories are created first so a path into a new folder works.
                File(words[1]).apply { absoluteFile.parentFile.mkdirs() }.outputStream()
                    .use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("wrote ${words[1]} (${view.width}x${view.height})")
            }
            else -> println("unknown step: $line")
        }
        // Every step ends with a settle, so the next step sees started and finished screens.
        settle()
    }

    private fun replied(reply: DartSide.Reply) {
        // Settling before printing lets calls the native side makes to Dart print before the reply
        // line.
        settle()
        println("= $reply")
    }

    /** Runs what is due on the main looper, starts the activities the app started, ends the finished ones. */
    private fun settle() {
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            // Each launch can start more activities, so the loop runs until none are pending.
            launch(shadowOf(app).nextStartedActivity ?: break)
        }
        // filter builds a separate list, so removing from screens inside forEach is allowed.
        screens.filter { it.get().isFinishing }.forEach {
            println("finished ${it.get().javaClass.simpleName}")
            it.pause().stop().destroy()
            screens.remove(it)
        }
    }

    private fun launch(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        println("start ${type.simpleName} ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it) } ?: ""}")
        // setup takes the activity through create, start and resume before the looper runs.
        screens.add(Robolectric.buildActivity(type, intent).setup())
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** JSON as Dart sends it (whole numbers as integers); a string "$method.key" is that value of Dart's last received call. */
    private fun json(text: String?): Any? = text?.let { value(JsonParser.parseString(it)) }

    private fun value(e: JsonElement): Any? = when {
        e.isJsonNull -> null
        e.isJsonObject -> e.asJsonObject.entrySet().associate { it.key to value(it.value) }
        e.isJsonArray -> e.asJsonArray.map { value(it) }
        e.asJsonPrimitive.isBoolean -> e.asBoolean
        // 3 becomes the Long 3, while 2.5 and 1e3 become the Doubles 2.5 and 1000.0, as Dart sends
        // them.
        e.asJsonPrimitive.isNumber -> e.asString.run { if (any { it in ".eE" }) toDouble() else toLong() }
        // Splits at the first dot only, so $bc_x.customData looks up key customData of method
        // bc_x; the text must contain a dot, and the value fails if Dart never received that call.
        e.asString.startsWith("$") -> e.asString.substring(1).split('.', limit = 2).let { (method, key) ->
            dart.lastReceived(method)?.argument(key) ?: error("Dart received no $method with $key")
        }
        else -> e.asString
    }
}
