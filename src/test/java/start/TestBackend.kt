package start

import backend.BackendServer
import env.EnvConfig

/**
 * The backend stand-in the tests share: RetrofitClient makes its service once a process, for the base
 * URL EnvConfig names then, so one server serves every test.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start(BackendServer.DEFAULT_DATA).also { EnvConfig.baseUrl = it.baseUrl() }
    }
}
