/*
 * Gives Retrofit converters that turn request objects into JSON bodies and response bodies back
 * into the requested type. Both converters fetch the singleton Gson from GsonProvider on each call
 * rather than reading the factory's gson field.
 */
package unnamed

import com.google.gson.Gson
import java.lang.reflect.Type
import json.GsonProvider
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation?>,
        methodAnnotations: Array<Annotation?>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        // The declared type is not passed on, so the converter serializes whatever runtime value
        // it receives.
        return RequestBodyConverter()
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation?>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        return ResponseBodyConverter(type)
    }

    companion object {
        fun create(gson: Gson? = Gson()): GsonConverterFactory {
            if (gson == null) throw NullPointerException("gson == null")
            // The shared singleton instance is used instead of the given one.
            return GsonConverterFactory(GsonProvider.getSingletonGson())
        }
    }
}
