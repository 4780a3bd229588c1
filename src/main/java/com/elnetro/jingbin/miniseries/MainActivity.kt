/*
 * Hosts the Flutter UI in an AppCompat activity by attaching a FlutterFragment bound to the engine
 * that MyApplication has already started and cached. onCreate first looks up that cached engine
 * and registers a method channel handler that answers the Dart side's developer-mode query. It
 * then adds the fragment, or recovers it after recreation. The callbacks below forward to the
 * fragment, and onDestroy clears the channel handler because the engine outlives the activity.
 */
package com.elnetro.jingbin.miniseries

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

class MainActivity : AppCompatActivity() {
    companion object {
        /**
         * Must match the id MyApplication caches the engine under, or the !! lookup in onCreate
         * throws.
         */
        private const val FLUTTER_ENGINE_ID = "default_engine"
        private const val FLUTTER_FRAGMENT_TAG = "flutter_fragment"
    }
    private var flutterEngine: FlutterEngine? = null
    private var flutterFragment: FlutterFragment? = null
    private var aresult: MethodChannel.Result? = null
    private var myChannel: MethodChannel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val flutterEngine = FlutterEngineCache.getInstance().get(FLUTTER_ENGINE_ID)!!
        flutterEngine.dartExecutor.binaryMessenger.let { messenger ->
            val myChannel = MethodChannel(messenger, "com.elnetro.short")
            this.myChannel = myChannel
            // This handler is bound to the cached engine, which outlives this activity, so
            // onDestroy takes it off again.
            myChannel.setMethodCallHandler { call, result ->
                if (call.method == "checkDeveloperMode") {
                    try  {
                        // The setting is read with a default of 0, so a missing setting yields
                        // false, and only the value 1 counts as enabled.
                        val developmentSettings = Settings.Global.getInt(contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
                        result.success(developmentSettings == 1)
                    } catch (e: Settings.SettingNotFoundException) {
                        result.error("ERROR", "无法读取开发者模式设置", e.message)
                    }
                } else if(call.method == "getOAID"){
                } else {
                    result.notImplemented()
                }
            }
        }

        // 使用 FlutterFragment 替代 FlutterActivity
        if (savedInstanceState == null) {
            // This only runs on first creation. On recreation the fragment manager restores the
            // tagged fragment, and the field takes that one.
            flutterFragment = FlutterFragment.withCachedEngine(FLUTTER_ENGINE_ID).build()
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, flutterFragment!!, FLUTTER_FRAGMENT_TAG)
                .commit()
        } else {
            // The cast is nullable, so if no fragment has this tag the field stays null and every
            // forwarding call below does nothing.
            flutterFragment = supportFragmentManager.findFragmentByTag(FLUTTER_FRAGMENT_TAG) as FlutterFragment?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flutterFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called, so back is handled only by the fragment, and with no fragment a
        // back press does nothing.
        flutterFragment?.onBackPressed()
    }

    override fun onPostResume() {
        super.onPostResume()
        flutterFragment?.onPostResume()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment?.onTrimMemory(level)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        flutterFragment?.onUserLeaveHint()
    }

    override fun onDestroy() {
        myChannel?.setMethodCallHandler(null)
        super.onDestroy()
    }

}
