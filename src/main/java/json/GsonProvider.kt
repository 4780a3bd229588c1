/*
 * One Gson instance, created on the first getSingletonGson call and returned on every call after
 * that.
 */
package json

import com.google.gson.Gson

/**
 * The one Gson the HTTP converters share.
 */
object GsonProvider {
    private val gson: Gson by lazy { Gson() }

    fun getSingletonGson(): Gson = gson
}
