package pl.weldevo.pianos.playlist

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import java.util.Locale

class LocalizedContextWrapper(base: Context) : ContextWrapper(base) {
    companion object {
        fun wrap(context: Context, locale: Locale): ContextWrapper {
            val resources = context.resources
            val configuration = Configuration(resources.configuration)
            // The locale is set on a copy of the configuration before a new context is built from it.
            configuration.setLocale(locale)
            return LocalizedContextWrapper(context.createConfigurationContext(configuration))
        }
    }
}
