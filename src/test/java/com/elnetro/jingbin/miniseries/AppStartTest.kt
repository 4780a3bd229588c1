/*
 * Robolectric tests of app start-up. TestApp.startProcess runs before each test, and the tests
 * then inspect the Flutter engine cached as default_engine, drive MainActivity, and send a WeChat
 * response through the SDK's channel. DartSide plays the Dart side: invoke calls a native handler
 * on a channel and reports its result, error code or not-implemented answer, and lastReceived
 * returns the last call sent to Dart for a method name.
 */
package com.elnetro.jingbin.miniseries

import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import com.elnetro.jingbin.miniseries.wxapi.WXEntryActivity
import com.example.bc_drama_plugin.BcDramaPlugin
import com.ex.videosdk.ui.BCHomeVideoActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.stub.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import start.TestApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app as a phone starts it: MyApplication, MainActivity, and WeChat calling back. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startProcess() {
        TestApp.startProcess()
    }

    /**
     * Looked up on each call. The !! fails the test at once if start-up cached no engine under
     * that name.
     */
    private fun engine() = FlutterEngineCache.getInstance().get("default_engine")!!

    @Test
    fun applicationCachesTheEngineWithThePlugin() {
        assertTrue(app is MyApplication)
        // The engine must already carry the plugin, and be running Dart, before any activity
        // exists.
        assertTrue(engine().plugins.has(BcDramaPlugin::class.java))
        assertTrue(engine().dartExecutor.isExecutingDart)
    }

    @Test
    fun mainActivityShowsFlutterOnThatEngineAndLendsThePluginItself() {
        val dart = DartSide(engine())
        // With no activity attached, the plugin answers this call with the NO_ACTIVITY error code
        // instead of a value.
        assertEquals("NO_ACTIVITY", dart.invoke("bc_drama_plugin", "bc_jumpToHomeVideo", null).errorCode)

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // MainActivity hosts Flutter in a fragment tagged flutter_fragment that reuses the cached
        // engine instead of making its own.
        val fragment = activity.supportFragmentManager.findFragmentByTag("flutter_fragment") as FlutterFragment
        assertSame(engine(), fragment.flutterEngine)
        assertTrue(fragment.view!!.isAttachedToWindow)

        // Once the activity is attached, the same call returns true and starts BCHomeVideoActivity
        // from that activity.
        assertEquals(true, dart.invoke("bc_drama_plugin", "bc_jumpToHomeVideo", null).value)
        assertEquals(BCHomeVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Back goes to Dart's navigator, after the activity is made again (a rotation) too.
        controller.recreate().get().onBackPressed()
        // Receiving popRoute on flutter/navigation shows that the recreated activity attached
        // itself to the same engine again.
        assertEquals("flutter/navigation", dart.lastReceived("popRoute")!!.channel)
    }

    @Test
    fun developerModeAnswersTheSettingAndOtherMethodsAreNotImplemented() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val dart = DartSide(engine())
        // The setting is written before each call, and checkDeveloperMode must read it afresh: 1
        // gives true and 0 gives false.
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        assertEquals(true, dart.invoke("com.elnetro.short", "checkDeveloperMode", null).value)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        assertEquals(false, dart.invoke("com.elnetro.short", "checkDeveloperMode", null).value)
        // Methods on this channel other than checkDeveloperMode, such as openSettings, answer not
        // implemented.
        assertTrue(dart.invoke("com.elnetro.short", "openSettings", null).isNotImplemented)
    }

    @Test
    fun weChatAuthResponseReachesDartAndTheActivityFinishes() {
        val dart = DartSide(engine())
        // Every field is filled, so the argument map checked below covers all six.
        val resp = SendAuth.Resp().apply {
            code = "auth-code-1"; state = "login"; errCode = 0; errStr = "ok"; lang = "zh_CN"; country = "CN"
        }
        // As WeChat sends it: the response in the intent's extras, through the SDK's own channel.
        val extras = Bundle().apply {
            // The token key and value mark the bundle as a WeChat message, alongside the response
            // written into it by toBundle.
            resp.toBundle(this)
            putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG)
        }
        // send starts the entry activity for this package. Robolectric only records that start, so
        // the test builds WXEntryActivity itself from the recorded intent.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp"
            bundle = extras
        })
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WXEntryActivity::class.java, intent).create().get()
        // Idling the main looper lets the message posted to Dart be sent before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val call = dart.lastReceived("onAuthRes")!!
        assertEquals("elnetro/jingbin/wx_auth", call.channel)
        // The response arrives as a map of its fields, with errCode as an Int.
        assertEquals(
            mapOf("code" to "auth-code-1", "state" to "login", "errCode" to 0, "errStr" to "ok", "lang" to "zh_CN", "country" to "CN"),
            call.arguments
        )
        // The activity finishes itself after handing the response on.
        assertTrue(activity.isFinishing)
    }
}
