/*
 * Parses a Retrofit response body into the target type with the shared Gson. When parsing fails,
 * it falls back to a fixed error payload of that type and closes the body afterwards.
 */
package unnamed

import java.lang.reflect.Type
import json.GsonProvider
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter(private val type: Type) : Converter<ResponseBody, Any> {
    override fun convert(value: ResponseBody): Any? {
        val json = value.string()
        val gson = GsonProvider.getSingletonGson()
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            e.printStackTrace()
            // Unparseable bodies are mapped to a generic error payload.
            gson.fromJson("""{"msg":"error","code":401,"data":[]}""", type)
        } finally {
            value.close()
        }
    }
}
