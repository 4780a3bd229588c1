package network

import app.network.EncryptedJsonInterceptor
import backend.BackendServer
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
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import unnamed.GsonConverterFactory

/**
 * The HTTP pipeline against the backend stand-in: bodies encrypted out and data decrypted back,
 * the server's error codes, and failures mapped to AppException.
 */
@RunWith(RobolectricTestRunner::class)
class BackendPipelineTest {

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

    private fun body(vararg pairs: Pair<String, Any>): RequestBody =
        RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(mapOf(*pairs)))

    // Signed as BcDramaPlugin signs the SDK's login.
    private fun loginBody(secret: String): RequestBody {
        val content = "app_id=bc-standin-app&package_name=com.elnetro.jingbin.miniseries&timestamp=1700000000" +
            "&user_id=user-1&app_secret=$secret"
        val sign = BigInteger(1, MessageDigest.getInstance("MD5").digest(content.toByteArray())).toString(16)
        return body(
            "app_id" to "bc-standin-app", "package_name" to "com.elnetro.jingbin.miniseries",
            "timestamp" to "1700000000", "sign" to sign, "user_id" to "user-1", "os" to "1"
        )
    }

    private fun failureOf(call: suspend () -> Unit) = runBlocking {
        try {
            call()
            throw AssertionError("the call succeeded")
        } catch (e: Exception) {
            AppExceptionMapper.INSTANCE.toAppException(e)
        }
    }

    @Test
    fun goodCallsTravelEncryptedBothWays() = runBlocking {
        val api = calls(server.baseUrl())
        val login = api.login(loginBody("standin-secret-5f2c"))
        assertTrue(login.isSuccess())

        val detail = api.getVideoDetail(body("token" to login.data.token, "video_id" to "101"))
        assertTrue(detail.isSuccess())
        assertEquals("归来的长公主", detail.data.video_title)
        assertEquals(12, detail.data.video_total)
    }

    @Test
    fun serverErrorCodesReachTheCaller() = runBlocking {
        val api = calls(server.baseUrl())
        val login = api.login(loginBody("another-secret"))
        assertFalse(login.isSuccess())
        assertEquals(4001, login.code)
        assertEquals("签名错误", login.msg)

        val detail = api.getVideoDetail(body("token" to "no-such-token", "video_id" to "101"))
        assertEquals(401, detail.code)
    }

    @Test
    fun unreachableServerIsANetworkError() {
        val baseUrl = server.baseUrl()
        server.stop()
        val error = failureOf { calls(baseUrl).login(loginBody("standin-secret-5f2c")) }
        assertEquals(ErrorType.NETWORK_ERROR.key, error.errCode)
    }

    @Test
    fun undecryptableDataIsAParseError() {
        val other = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        other.createContext("/") { exchange ->
            val answer = """{"code":0,"msg":"success","data":"bm90IHRoZSBjaXBoZXI=","request_id":"1"}""".toByteArray()
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        other.start()
        try {
            val error = failureOf {
                calls("http://127.0.0.1:${other.address.port}/").getVideoDetail(body("token" to "t", "video_id" to "101"))
            }
            assertEquals(ErrorType.PARSE_ERROR.key, error.errCode)
        } finally {
            other.stop(0)
        }
    }
}
