/*
 * Resolves the backend base URL. A value assigned to baseUrl wins; otherwise the key
 * base_url.<envType> is read from the settings file. The file is loaded only on the first lookup.
 */
package env

import java.util.Properties

/**
 * Which backend the SDK talks to. The settings file videosdk.properties (on the class path) names
 * the base URL of each envType; a base URL set here takes its place.
 */
object EnvConfig {
    var envType = 0

    private var configuredBaseUrl: String? = null

    /**
     * Worked out on every read, so for envType 1 it reads base_url.1. A change to envType counts
     * only until RetrofitClient first builds its service.
     */
    var baseUrl: String
        get() = configuredBaseUrl ?: setting("base_url.$envType")
        set(value) {
            configuredBaseUrl = value
        }

    private val settings: Properties by lazy {
        Properties().apply {
            // If the resource is missing, the stream is null and load throws. The lazy value then
            // stays unset, and the next access tries again.
            EnvConfig::class.java.classLoader!!.getResourceAsStream("videosdk.properties")
                .use { load(it) }
        }
    }

    /**
     * A value of the settings file; a missing one is an error of the build.
     */
    fun setting(name: String): String =
        settings.getProperty(name) ?: throw IllegalStateException("videosdk.properties has no $name")
}
