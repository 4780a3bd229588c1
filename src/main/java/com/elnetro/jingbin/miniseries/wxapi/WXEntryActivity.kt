/*
 * Receives WeChat SDK callbacks delivered by intent, passes each intent to IWXAPI.handleIntent
 * with itself as the handler, and finishes straight away without showing UI. Requests are only
 * logged. A login result (SendAuth.Resp) is turned into a map and sent to Dart as onAuthRes on the
 * elnetro/jingbin/wx_auth channel of the cached default_engine, and if that engine is not cached
 * the result is logged and dropped.
 */
package com.elnetro.jingbin.miniseries.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel

open class WXEntryActivity : Activity(), IWXAPIEventHandler {
    companion object {
        // The app id WeChat gave this app (a setting: put the app's own id here).
        const val WX_APP_ID = "YOUR_WECHAT_APP_ID"
    }

    private lateinit var api: IWXAPI
    private var fluwxChannel: MethodChannel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("WXEntryActivity1", "onCreate: ")
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false)
        api.handleIntent(intent, this)
        finish() // 立即 finish
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the intent just delivered.
        setIntent(intent)
        api.handleIntent(intent, this)
        finish() // 立即 finish
    }

    override fun onReq(baseReq: BaseReq) {
        Log.d("WXEntryActivityReq", "onReq: " + baseReq)
    }

    override fun onResp(response: BaseResp?) {
        // 处理微信授权回调 
        Log.d("WXEntryActivityRes", "onResp: " + response)
        if (response is SendAuth.Resp) {
            handleAuthResponse(response)
        }

    }

    /**
     * Dart receives code and state together with errCode and errStr, so it can tell success from
     * failure by errCode.
     */
    private fun handleAuthResponse(resp: SendAuth.Resp) {
        // 准备回传给 Flutter 的信息
        val message = mapOf(
            "code" to resp.code,
            "state" to resp.state,
            "errCode" to resp.errCode,
            "errStr" to resp.errStr,
            "lang" to resp.lang,
            "country" to resp.country
        )

        // 获取已缓存的 FlutterEngine
        val engine = FlutterEngineCache.getInstance().get("default_engine")
        if (engine != null) {
            // A new channel object is made for each response, and it only needs the messenger and
            // the channel name to reach the Dart handler.
            fluwxChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "elnetro/jingbin/wx_auth")
            Log.d("WXEntryActivity1", "fluwxChannel: " + false)
        } else {
            Log.e("WXEntryActivity", "FlutterEngine 'default_engine' not found in cache")
        }
        Log.d("WXEntryActivity发送", "send: "+ message+"  "+(fluwxChannel == null))
        // No result callback is passed, so nothing here sees whether Dart handled the call.
        fluwxChannel?.invokeMethod("onAuthRes", message)

        // 关闭 Activity
        finish()
    }

}
