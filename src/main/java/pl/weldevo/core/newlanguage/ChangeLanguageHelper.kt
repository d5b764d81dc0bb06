/*
 * Stores a chosen language code in private preferences and writes it into resource configurations.
 * setSharedPreferences must run first; until then, the null-safe calls make reads find nothing and
 * drop writes.
 */
package pl.weldevo.core.newlanguage

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * Keeps the language the user chose and applies it to the activity's and the application's
 * resources.
 */
object ChangeLanguageHelper {

    private const val PREFERENCES_NAME = "language"
    private const val LANGUAGE_KEY = "language_code"

    private var preferences: SharedPreferences? = null

    fun setSharedPreferences(context: Context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Applies the stored language, if any, to the activity.
     */
    fun setActivityLocale(activity: Activity) {
        // With no stored code nothing changes, and the system language stays.
        preferences?.getString(LANGUAGE_KEY, null)?.let { applyLocale(activity, Locale(it)) }
    }

    fun setNewLocale(activity: Activity, context: Context, languageCode: String) {
        preferences?.edit()?.putString(LANGUAGE_KEY, languageCode)?.apply()
        val locale = Locale(languageCode)
        // Sets the JVM default as well, so code that reads Locale.getDefault follows the new
        // language.
        Locale.setDefault(locale)
        // Both the activity and the given context are updated, because each holds its own
        // resources configuration.
        applyLocale(activity, locale)
        applyLocale(context, locale)
    }

    @Suppress("DEPRECATION")
    private fun applyLocale(context: Context, locale: Locale) {
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
