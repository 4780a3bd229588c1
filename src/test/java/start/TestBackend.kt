/*
 * Holds what the tests share with the app's networking and its SDK: one server started on first
 * use, an SDK set-up for a given user, and a wait that drives the main looper. Tests read server
 * before the app's first request. That way EnvConfig.baseUrl already names the server when the
 * service is made.
 */
package start

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import backend.BackendServer
import com.ex.videosdk.BCVideoSDK
import com.ex.videosdk.base.SharedViewModels
import env.EnvConfig
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * The backend stand-in the tests share: RetrofitClient makes its service once a process, for the base
 * URL EnvConfig names then, so one server serves every test.
 */
object TestBackend {
    /**
     * lazy runs this block once per process, on the first read. The server starts with its default
     * data, and its URL becomes EnvConfig.baseUrl; every later read returns the same server.
     */
    val server: BackendServer by lazy {
        BackendServer.start(BackendServer.DEFAULT_DATA).also { EnvConfig.baseUrl = it.baseUrl() }
    }

    /**
     * Sets the SDK up as the plugin's bc_initBCVideoSDK does, for a user of the caller's alone, and marks the
     * player set up (the Tencent stand-in refuses its licence).
     */
    fun initSdk(app: Application, userId: String, flags: Int) {
        // Seconds, not milliseconds: 1234567 ms divided by 1000 gives 1234. The same value goes
        // into content and into initVideoSDK.
        val timestamp = System.currentTimeMillis() / 1000L
        val content = "app_id=bc-standin-app&package_name=${app.packageName}&timestamp=$timestamp" +
            "&user_id=$userId&app_secret=standin-secret-5f2c"
        // The MD5 digest of content, read as a positive number and written in lowercase base 16.
        val sign = BigInteger(1, MessageDigest.getInstance("MD5").digest(content.toByteArray())).toString(16)
        // A new ViewModelStore on each call, so the app-level provider built below shares no view
        // models with an earlier set-up.
        val store = ViewModelStore()
        BCVideoSDK.instance.setFlags(flags)
        BCVideoSDK.instance.initVideoSDK(app, "bc-standin-app", userId, timestamp, sign)
        BCVideoSDK.instance.initApplication(app, store, object : BCVideoSDK.ApplicationListener {
            override fun getAppViewModelProvider() =
                ViewModelProvider(store, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
        })
        SharedViewModels.appViewModel.isTxVideoInit = true
    }

    /** Runs the main looper, in real time too, until [condition] holds; fails after 15 s. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        // The condition is checked before any wait, so a condition that already holds returns at
        // once.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each pass sleeps 10 ms of real time so that other threads can progress. It then
            // moves the main looper's clock on by 20 ms and runs what came due. The 15 s limit
            // counts real time, not looper time.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
