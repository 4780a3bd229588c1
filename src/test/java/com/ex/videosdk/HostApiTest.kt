/*
 * Robolectric tests of the SDK calls a host makes. Each test starts the process and sets the SDK
 * up through the plugin's bc_initBCVideoSDK, as Dart would. It then calls BCVideoSDKApi and
 * BCVideoSDK against TestBackend's server, whose state the tests also change directly with
 * markPaid. answer turns each callback-style call into a blocking one.
 */
package com.ex.videosdk

import android.os.Looper
import com.elnetro.jingbin.miniseries.MainActivity
import com.ex.videosdk.base.BCApplication
import com.ex.videosdk.service.listener.OnApiCallbackListener
import com.talledor.common.network.base.AppException
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.stub.DartSide
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.RequestException
import start.TestApp
import start.TestBackend

/** BCVideoSDK's and BCVideoSDKApi's calls for a host, after the app has set the SDK up from Dart. */
@RunWith(RobolectricTestRunner::class)
class HostApiTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = TestBackend.server
    private val api = BCVideoSDKApi.instance

    @Before
    fun startApp() {
        TestApp.startProcess()
    }

    /**
     * userId is passed on unchanged; guardedCallsThrow passes an empty one to reach the guarded
     * paths.
     */
    private fun init(userId: String) = DartSide(FlutterEngineCache.getInstance().get("default_engine")!!).invoke(
        "bc_drama_plugin", "bc_initBCVideoSDK", mapOf(
            "appId" to "bc-standin-app", "userId" to userId, "appSecret" to "standin-secret-5f2c",
            "flag" to 1, "envType" to 0, "isDebug" to false
        )
    )

    /**
     * The two vars record whichever callback fires first. A call that never answers fails with no
     * answer after the time limit.
     */
    private fun <T> answer(request: (OnApiCallbackListener<T>) -> Unit): T {
        var data: T? = null
        var error: AppException? = null
        request(object : OnApiCallbackListener<T> {
            override fun onSuccess(answer: T) {
                data = answer
            }

            override fun onError(e: AppException) {
                error = e
            }
        })
        // Waits at most 10 seconds, sleeping 10 ms per round and idling the main looper each time,
        // so that work posted there, including callbacks, can run.
        val end = System.currentTimeMillis() + 10_000
        while (data == null && error == null) {
            check(System.currentTimeMillis() < end) { "no answer" }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An error callback fails the test with its code and message; data is returned only
        // otherwise.
        error?.let { throw AssertionError("${it.errCode} ${it.errorMsg}") }
        return data!!
    }

    @Test
    fun apiCallsLogInThenAnswerFromTheServer() {
        init("user-s11")
        // The first call of the test also logs in, because TaskExecutor finds no token yet.
        assertEquals("medium-1", answer(api::getSDKConfig).mediums!!.first().medium_id)
        assertEquals("user-s11", answer(api::getUserInfo).user_id)
        // Each of the user's lists starts out with total 0 on page 1.
        assertEquals(0, answer { l -> api.getFavoriteList(1, l) }.total)
        assertEquals(0, answer { l -> api.getVideoHistoryList(1, l) }.total)
        assertEquals(0, answer { l -> api.getVideoUnlockList(1, l) }.total)

        // goods_type 1 picks the membership goods. Paying for that order is what turns userType to
        // 1 below.
        val vip = answer(api::getAppGoodsList).first { it.goods_type == 1 }
        val order = answer { l -> api.createOrder(vip.goods_id, l) }.order_no
        assertEquals(0, answer { l -> api.checkOrder(order, l) }.pay_state)
        assertEquals(order, answer { l -> api.getOrderList(1, l) }.list.single().order_no)
        // markPaid changes only the server's state. The next checkOrder reports pay_state 1, and
        // the app view model's userType becomes 1.
        server.markPaid(order)
        assertEquals(1, answer { l -> api.checkOrder(order, l) }.pay_state)
        assertEquals(1, BCApplication.appViewModelInstance.userType.value)

        // logout empties the held token. The following call still succeeds because TaskExecutor
        // logs in again when the token is empty.
        BCVideoSDK.getInstance().logout()
        assertEquals("", BCApplication.appViewModelInstance.token.value)
        assertEquals("user-s11", answer(api::getUserInfo).user_id)
    }

    @Test
    fun guardedCallsThrow() {
        init("")
        // With an empty userId, getUserInfo throws RequestException itself instead of answering
        // through the callback, so the listener receives nothing.
        assertThrows(RequestException::class.java) { api.getUserInfo(answerNowhere()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tab 3 is out of range and throws. Tab 2 starts the home screen with defaultSelectTab set
        // to 2.
        assertThrows(Exception::class.java) { BCVideoSDK.getInstance().jumpHomeVideoActivity(activity, 3) }
        BCVideoSDK.getInstance().jumpHomeVideoActivity(activity, 2)
        assertEquals(2, shadowOf(activity).nextStartedActivity.getIntExtra("defaultSelectTab", 0))
    }

    private fun <T> answerNowhere() = object : OnApiCallbackListener<T> {
        override fun onSuccess(data: T) = Unit
        override fun onError(e: AppException) = Unit
    }
}
