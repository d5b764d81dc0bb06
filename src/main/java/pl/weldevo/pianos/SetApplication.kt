/*
 * Application entry point that stores itself in a static reference during onCreate and loads a
 * native library when the companion object is first initialized. The native ads manager and the
 * Realm-backed repository are created on first access only, and both read setApplication, so
 * neither may be touched before onCreate has run.
 */
package pl.weldevo.pianos

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import io.realm.Realm
import io.realm.RealmConfiguration
import pl.weldevo.core.newlanguage.ChangeLanguageHelper
import pl.weldevo.pianos.repository.Migration
import pl.weldevo.pianos.repository.OldRepositoryModule

@HiltAndroidApp(Application::class)
class SetApplication : Hilt_SetApplication() {

    companion object {
        @JvmStatic
        lateinit var setApplication: SetApplication
        const val REALM_SCHEMA_VERSION = 3L

        init {
            System.loadLibrary("native-lib")
        }
        val nativeAdsManager: INativeAdsManager by lazy {
            FlavoursApi.getNativeAds(setApplication)
        }
    }

    override fun onCreate() {
        super.onCreate()
        setApplication = this
        ChangeLanguageHelper.setSharedPreferences(this)

        setupTimber()
    }

    /**
     * This lazy block initializes Realm and sets its default configuration, so any Realm use
     * elsewhere depends on this property having been read first.
     */
    val oldRepositoryModule: OldRepositoryModule by lazy {
        Realm.init(this)
        val realmConfiguration: RealmConfiguration = RealmConfiguration.Builder().schemaVersion(
            REALM_SCHEMA_VERSION
        ).migration(Migration()).build()
        Realm.setDefaultConfiguration(realmConfiguration)
        OldRepositoryModule(this)
    }

    private fun setUpStrictMode() {
    }

    private fun setupTimber() {
    }
}
