/*
 * Gives Hilt one PianoDatabase for the app and hands out its DAOs, so every injected CloudSongDao
 * and SettingsDao comes from that same database instance.
 */
package pl.weldevo.pianos.di

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import pl.weldevo.pianos.room.PianoDatabase
import pl.weldevo.pianos.room.settings.SettingsDao
import pl.weldevo.pianos.room.song.CloudSongDao

@Module
@InstallIn(SingletonComponent::class)
class DatabaseProvider {
    @Singleton
    @Provides
    fun provideDatabase(app: Application): PianoDatabase = PianoDatabase.getDatabase(app)

    @Singleton
    @Provides
    fun provideCloudSongDao(db: PianoDatabase): CloudSongDao = db.cloudSongDao()

    @Singleton
    @Provides
    fun provideSettingsDao(db: PianoDatabase): SettingsDao = db.settingsDao()
}
