/*
 * Serializes any outgoing Retrofit value with the shared Gson into a request body labelled as
 * UTF-8 JSON.
 */
package unnamed

import json.GsonProvider
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class RequestBodyConverter : Converter<Any, RequestBody> {
    override fun convert(value: Any): RequestBody {
        val json = GsonProvider.getSingletonGson().toJson(value)
        return RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
    }
}
