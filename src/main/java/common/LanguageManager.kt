/*
 * One process-wide instance holds the chosen language number and turns it into a Locale for two
 * uses: a new Context with that locale, or an in-place update of an activity's resources.
 */
package common

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The SDK's language: the type the host sets (BCVideoSDK.setLanguage) is sent to the backend as
 * the language-type header and picks the locale of the SDK's contexts and screens.
 */
class LanguageManager private constructor() {

    // 1 简体中文 (default), 2 繁體中文, 3 English
    private var languageType = 1

    fun setLanguage(languageType: Int) {
        // The value is not checked; anything other than 2 or 3 falls back to simplified Chinese in
        // locale().
        this.languageType = languageType
    }

    fun getLanguageType(): Int = languageType

    /**
     * A context of the given one with the chosen locale.
     */
    fun switchLanguage(context: Context): Context {
        // The configuration is copied, so the context passed in keeps its own locale and only the
        // returned context uses the new one.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale())
        return context.createConfigurationContext(configuration)
    }

    fun applyLanguage(activity: Activity) {
        val resources = activity.resources
        // Unlike switchLanguage, this changes the activity's live configuration object and writes
        // it back, so resources already in use change too.
        val configuration = resources.configuration
        configuration.setLocale(locale())
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun locale(): Locale = when (languageType) {
        2 -> Locale.TRADITIONAL_CHINESE
        3 -> Locale.ENGLISH
        else -> Locale.SIMPLIFIED_CHINESE
    }

    companion object {
        /**
         * Created eagerly with the class; the private constructor keeps it the only instance.
         */
        private val instance = LanguageManager()

        @JvmStatic
        fun getInstance(): LanguageManager = instance
    }
}
