/*
 * Tests the app's Retrofit pipeline against a local BackendServer. Each test gets a new server
 * with the default data, and the server is stopped afterwards. calls builds the client the way the
 * app does: an encrypting interceptor, a call adapter that returns result objects, and a Gson
 * converter. loginBody signs a login request, and failureOf turns a failed call into the
 * AppException the app would see. Tests that need odd answers use a throwaway HttpServer instead
 * of the backend.
 */
package network

import android.net.ConnectivityManager
import android.os.Looper
import app.network.CacheControlInterceptor
import app.network.EncryptedJsonInterceptor
import backend.BackendServer
import com.ex.videosdk.base.Ktx
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import errors.ErrorType
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.MessageDigest
import kotlinx.coroutines.runBlocking
import network2.AppExceptionMapper
import network2.ResultCallAdapterFactory
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import retrofit2.HttpException
import retrofit2.Retrofit
import unnamed.GsonConverterFactory

/**
 * The HTTP pipeline against the backend stand-in: bodies encrypted out and data decrypted back,
 * the server's error codes, and failures mapped to AppException.
 */
@RunWith(RobolectricTestRunner::class)
class BackendPipelineTest {

    /**
     * Set in startServer before every test and stopped in stopServer after it.
     */
    private lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(BackendServer.DEFAULT_DATA)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    // As RetrofitClient joins the pipeline.
    private fun calls(baseUrl: String): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(EncryptedJsonInterceptor()).build())
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    /**
     * Serializes the pairs as one JSON object and sends it with the UTF-8 JSON media type that the
     * interceptor and server read.
     */
    private fun body(vararg pairs: Pair<String, Any>): RequestBody =
        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(mapOf(*pairs)))

    // Signed as BcDramaPlugin signs the SDK's login.
    private fun loginBody(secret: String): RequestBody {
        // Parameters are joined in a fixed order with the app secret last; the server must build
        // the same string with its own secret for the signature to match.
        val content = "app_id=bc-standin-app&package_name=com.elnetro.jingbin.miniseries&timestamp=1700000000" +
            "&user_id=user-1&app_secret=$secret"
        // Signum 1 makes the digest a positive number, so a leading byte of 0x80 or more does not
        // give a minus sign; toString(16) writes it without leading zeros.
        val sign = BigInteger(1, MessageDigest.getInstance("MD5").digest(content.toByteArray())).toString(16)
        // The secret itself is never sent, only the signature computed from it.
        return body(
            "app_id" to "bc-standin-app", "package_name" to "com.elnetro.jingbin.miniseries",
            "timestamp" to "1700000000", "sign" to sign, "user_id" to "user-1", "os" to "1"
        )
    }

    /**
     * AssertionError is an Error, not an Exception, so a call that succeeds escapes the catch and
     * fails the test instead of being mapped.
     */
    private fun failureOf(call: suspend () -> Unit) = runBlocking {
        try {
            call()
            throw AssertionError("the call succeeded")
        } catch (e: Exception) {
            // Any exception the call throws is converted here, so the tests can compare errCode
            // with an ErrorType key.
            AppExceptionMapper.INSTANCE.toAppException(e)
        }
    }

    @Test
    fun goodCallsTravelEncryptedBothWays() = runBlocking {
        val api = calls(server.baseUrl())
        // Signs with the secret the server accepts, so login succeeds and returns a token.
        val login = api.login(loginBody("standin-secret-5f2c"))
        assertTrue(login.isSuccess())

        // The token from login authorizes the detail call; the video fields checked below are read
        // from the data after the interceptor has decrypted it.
        val detail = api.getVideoDetail(body("token" to login.data.token, "video_id" to "101"))
        assertTrue(detail.isSuccess())
        assertEquals("归来的长公主", detail.data.video_title)
        assertEquals(12, detail.data.video_total)
    }

    @Test
    fun serverErrorCodesReachTheCaller() = runBlocking {
        val api = calls(server.baseUrl())
        // A wrong secret is not an exception: the call returns normally, with the server's
        // signature-error code and message in the body.
        val login = api.login(loginBody("another-secret"))
        assertFalse(login.isSuccess())
        assertEquals(4001, login.code)
        assertEquals("签名错误", login.msg)

        val detail = api.getVideoDetail(body("token" to "no-such-token", "video_id" to "101"))
        // An unknown token also comes back as a body code, 401, not as an HTTP failure.
        assertEquals(401, detail.code)
    }

    @Test
    fun unreachableServerIsANetworkError() {
        // The URL is taken before stopping, so the call goes to a port where nothing listens any
        // more.
        val baseUrl = server.baseUrl()
        server.stop()
        val error = failureOf { calls(baseUrl).login(loginBody("standin-secret-5f2c")) }
        // A refused connection maps to the NETWORK_ERROR key.
        assertEquals(ErrorType.NETWORK_ERROR.key, error.errCode)
    }

    /** Runs [block] against a server that answers every call with [status] and [answer]. */
    private fun <R> withRawServer(status: Int, answer: String, block: (String) -> R): R {
        // Port 0 lets the system choose a free port, which address.port reports when the URL is
        // built.
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        other.createContext("/") { exchange ->
            val bytes = answer.toByteArray()
            // The content length is the byte count, not the character count, which differs for the
            // Chinese messages.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        other.start()
        try {
            return block("http://127.0.0.1:${other.address.port}/")
        } finally {
            // Stopped in finally, so a failing block does not leave the server running.
            other.stop(0)
        }
    }

    @Test
    fun undecryptableDataIsAParseError() {
        // The data field is not valid ciphertext, so decryption in the interceptor fails and the
        // failure maps to PARSE_ERROR.
        val error = withRawServer(200, """{"code":0,"msg":"success","data":"bm90IHRoZSBjaXBoZXI=","request_id":"1"}""") {
            failureOf { calls(it).getVideoDetail(body("token" to "t", "video_id" to "101")) }
        }
        assertEquals(ErrorType.PARSE_ERROR.key, error.errCode)
    }

    @Test
    fun errorPayloadsReachTheCaller() {
        // An answer with no data key passes through as it is.
        val answer = withRawServer(200, """{"code":5003,"msg":"维护中","request_id":"1"}""") {
            // With no data key the interceptor has nothing to decrypt, and code and msg reach the
            // caller unchanged.
            runBlocking { calls(it).getVideoDetail(body("token" to "t", "video_id" to "101")) }
        }
        assertEquals(5003, answer.code)
        assertEquals("维护中", answer.msg)

        // A failed call's error body that is not the server's JSON can still be read.
        val failure = withRawServer(502, "Bad Gateway") {
            // A 502 status makes Retrofit throw HttpException; runCatching keeps it so the raw
            // error body can be checked.
            runBlocking { runCatching { calls(it).getVideoDetail(body("token" to "t", "video_id" to "101")) } }
        }
        assertEquals("Bad Gateway", (failure.exceptionOrNull() as HttpException).response()!!.errorBody()!!.string())
    }

    @Test
    fun answersCarryTheCachePolicy() {
        // The 7 becomes max-stale in seconds: 7 × 24 × 3600 = 604800, as the expected header
        // shows.
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheControlInterceptor(7, RuntimeEnvironment.getApplication())).build()
        val request = Request.Builder().url(server.baseUrl() + "login").post(loginBody("standin-secret-5f2c")).build()
        client.newCall(request).execute().use {
            assertEquals("public, only-if-cached, max-stale=604800", it.header("Cache-Control"))
        }
    }

    @Test
    fun aLostNetworkIsReportedDisconnected() {
        val app = RuntimeEnvironment.getApplication()
        // Initializing Ktx registers network callbacks with ConnectivityManager, which the shadow
        // collects so the test can fire them.
        Ktx().initialize(app)
        val callbacks = shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks
        val network = ShadowNetwork.newInstance(1)
        callbacks.forEach { it.onAvailable(network) }
        // NetworkState changes only after the main looper has run what the callbacks posted, so
        // the looper is idled before each check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NetworkState.getInstance().state.value!!.isConnected())

        callbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(NetworkState.getInstance().state.value!!.isConnected())
    }
}
