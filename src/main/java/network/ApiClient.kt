/*
 * Each read of api goes through RetrofitClient.create, which always returns the same lazily built
 * service.
 */
package network

/**
 * The backend service the view models call.
 */
object ApiClient {
    val api: ApiService
        get() = RetrofitClient.create()
}
