/*
 * Encrypts POST bodies on the way out and decrypts the data field of JSON responses on the way
 * back. intercept runs encryptRequest, proceeds with the result, then passes the response through
 * decryptResponse. The request body is read as text, encrypted with CryptoUtils and sent as
 * text/plain with a language-type header. The response is parsed as JSON, and a non-empty data
 * string is decrypted and put back as a JSON object or array.
 */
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

class EncryptedJsonInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val original = chain.request()

        val encryptRequest = encryptRequest(original)


        val response = chain.proceed(encryptRequest)

        return decryptResponse(response)
    }

    fun encryptRequest(original: Request): Request {

        // Requests that are not POST, and POSTs without a body, go out unchanged and get no
        // language-type header.
        if (original.method() != "POST") {
            return original
        }

        val requestBody = original.body()
        if (requestBody == null) return original

        // Writing the body into a Buffer is how its bytes become readable as a string before
        // encryption.
        val sink = Buffer()
        requestBody.writeTo(sink)
        val charset = Charset.forName("UTF-8")
        val mediaType = requestBody.contentType()

        // The charset comes from the body's content type if it names one, otherwise UTF-8. For
        // example, application/json; charset=ISO-8859-1 decodes as ISO-8859-1.
        var body = sink.readString(mediaType?.charset(charset) ?: charset)
        body = CryptoUtils.encrypt(body)

        // addHeader appends rather than replaces, and the new body's text/plain type takes the
        // place of the original content type.
        return original.newBuilder()
            .addHeader("language-type", LanguageManager.getInstance().getLanguageType().toString())
            .post(RequestBody.create(MediaType.parse("text/plain"), body))
            .build()
    }

    fun decryptResponse(response: Response): Response {
        // string() consumes the body, so both return paths must build a fresh body from the text
        // read here.
        var body: String? = response.body()?.string()
        if (body == null) body = ""
        if (!TextUtils.isEmpty(body)) {
            var jsonObject: JSONObject? = null
            try {
                jsonObject = JSONObject(body)
            } catch (e: JSONException) {
                Logger.error("body jsonString to JSON fail: $body")
            }

            if (jsonObject != null) {
                // With no "data" key (an error payload) the body passes on as it is.
                val data = jsonObject.optString("data")

                if (!TextUtils.isEmpty(data)) {

                    val decrypted = CryptoUtils.decrypt(data)

                    if (!TextUtils.isEmpty(decrypted)) {


                        try {
                            // Parsing tries an object first, then an array. If the decrypted text
                            // is neither, data keeps its encrypted string.
                            val dataObject = JSONObject(decrypted)
                            jsonObject.put("data", dataObject)
                        } catch (e: JSONException) {
                            try {
                                val dataArray = JSONArray(decrypted)
                                jsonObject.put("data", dataArray)
                            } catch (e1: JSONException) {
                                Logger.error("data jsonString to JSON fail: $decrypted")
                            }

                        }

                    }
                }

                // The JSON is serialized again, so the returned text can differ in spacing from
                // the server's text, even when data was not changed.
                return response.newBuilder()
                    .body(
                        ResponseBody.create(
                            response.body()?.contentType(),
                            jsonObject.toString()
                        )
                    )
                    .build()

            } else {
                Logger.error("body is not json $body")
            }
        }

        // Empty or non-JSON bodies are passed on with their original text and content type.
        return response.newBuilder()
            .body(
                ResponseBody.create(
                    response.body()?.contentType(),
                    body
                )
            )
            .build()
    }

}
