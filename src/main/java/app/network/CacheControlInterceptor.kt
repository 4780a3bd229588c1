/*
 * Rewrites cache headers around each call, based on whether NetworkUtils reports a network.
 * Offline, the request is forced to the cache and the response is marked cacheable for one hour.
 * Online, the response is marked only-if-cached with a stale allowance of maxAgeDays days.
 */
package app.network

import android.content.Context
import java.io.IOException
import network2.NetworkUtils
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CacheControlInterceptor(val maxAgeDays: Int, val appContext: Context) : Interceptor {


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        if (!NetworkUtils.isNetworkAvailable(appContext)) { //检查网络
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE) //设置强制使用缓存
                .build()
        }

        val response: Response = chain.proceed(request)

        // Connectivity is checked again after proceed, so the branch taken here can differ from
        // the one used for the request.
        return if (!NetworkUtils.isNetworkAvailable(appContext)) {
            val maxAge = 60 * 60 // 没有网络时缓存时长为1小时
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=$maxAge")
                .build()
        } else {
            // For example, maxAgeDays = 7 gives 86400 * 7 = 604800 seconds.
            val maxStale = 60 * 60 * 24 * maxAgeDays // 有网络时允许过期缓存的时长（天数换算为秒）
            response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, only-if-cached, max-stale=$maxStale")
                .build()
        }
    }



}
