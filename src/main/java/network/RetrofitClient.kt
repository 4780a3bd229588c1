/*
 * Builds the one ApiService lazily. An OkHttp client with two interceptors is put under a Retrofit
 * instance over EnvConfig.baseUrl, with the result call adapter and the Gson converter. Because
 * the URL is read only inside the lazy block, changing EnvConfig after the first create call no
 * longer affects requests.
 */
package network

import app.network.CacheControlInterceptor
import app.network.EncryptedJsonInterceptor
import com.ex.videosdk.base.app
import env.EnvConfig
import network2.ResultCallAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import unnamed.GsonConverterFactory

/**
 * Builds the backend service once, on first use, for the base URL EnvConfig holds then.
 */
object RetrofitClient {
    // days a cached answer may serve while the device is offline
    private const val CACHE_MAX_AGE_DAYS = 7

    private val service: ApiService by lazy {
        // OkHttp runs application interceptors in the order they are added.
        // CacheControlInterceptor sees each request before EncryptedJsonInterceptor does, and sees
        // each response after it.
        val client = OkHttpClient.Builder()
            .addInterceptor(CacheControlInterceptor(CACHE_MAX_AGE_DAYS, app))
            .addInterceptor(EncryptedJsonInterceptor())
            .build()
        // Retrofit rejects a base URL that doesn't end in a slash. An exception thrown here leaves
        // the lazy service unset, so the next create call tries again.
        Retrofit.Builder()
            .baseUrl(EnvConfig.baseUrl)
            .client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun create(): ApiService = service
}
