package app.network

import android.text.TextUtils
import common.CryptoUtils
import common.LanguageManager
import logging.Logger
import java.io.IOException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Encrypts POST bodies on the way out and decrypts the JSON "data" field on the way back.
 */
class EncryptedJsonInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val encryptRequest = encryptRequest(original)


        val response = chain.proceed(encryptRequest)

        return decryptResponse(response)
    }

    fun encryptRequest(original: Request): Request {

        // Non-POST requests pass through unencrypted and without the language-type header.
        if (original.method() != "POST") {
            return original
        }

        val requestBuilder = original.newBuilder()

        val request = requestBuilder.build()

        val requestBody = request.body()
        if (requestBody == null) return original

        val sink = Buffer()
        requestBody.writeTo(sink)
        val charset = Charset.forName("UTF-8")
        val mediaType = requestBody.contentType()

        // Reads the body in its declared charset, falling back to UTF-8.
        var body11 = sink.readString(mediaType?.charset(charset) ?: charset)
        body11 = CryptoUtils.encrypt(body11)

        // Content type becomes text/plain because the body is now ciphertext.
        return original.newBuilder()
            .addHeader("language-type", LanguageManager.getInstance().getLanguageType().toString())
            .post(RequestBody.create(MediaType.parse("text/plain"), body11))
            .build()
    }

    fun decryptResponse(response: Response): Response {
        // string() consumes the body, so every path returns a copy with a new body.
        var bodyx: String? = response.body()?.string()
        if (bodyx == null) bodyx = ""
        if (!TextUtils.isEmpty(bodyx)) {
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(bodyx)
            } catch (e: JSONException) {
                Logger.error("body jsonString to JSON fail: $bodyx")
            }

            if (jsonObject != null) {
                // With no "data" key (an error payload) the body passes on as it is.
                val datax = jsonObject.optString("data")

                if (!TextUtils.isEmpty(datax)) {

                    var data1 = CryptoUtils.decrypt(datax)

                    if (!TextUtils.isEmpty(data1)) {


                        // Decrypted data is tried as an object, then as an array; if neither
                        // parses, the encrypted string stays in data.
                        try {
                            val data1JSon = JSONObject(data1)
                            jsonObject.put("data", data1JSon)
                        } catch (e: JSONException) {
                            try {
                                val data1Array = JSONArray(data1)
                                jsonObject.put("data", data1Array)
                            } catch (e1: JSONException) {
                                Logger.error("data jsonString to JSON fail: $data1")
                            }

                        }

                    }
                }

                return response.newBuilder()
                    .body(
                        ResponseBody.create(
                            response.body()?.contentType(),
                            jsonObject.toString()
                        )
                    )
                    .build()

            } else {
                Logger.error("body is not json $bodyx")
            }
        }

        return response.newBuilder()
            .body(
                ResponseBody.create(
                    response.body()?.contentType(),
                    bodyx
                )
            )
            .build()
    }

}
