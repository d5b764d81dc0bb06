/*
 * Builds the app-wide Retrofit RestApi on an OkHttp client with a Moshi JSON converter and gives
 * Hilt one shared instance.
 */
package pl.weldevo.pianos.di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import pl.weldevo.pianos.net.RestApi
import pl.weldevo.pianos.repository.OldRepositoryModule
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {
    @Singleton
    @Provides
    fun provideRestApi(): RestApi {
        // Read and connect waits are capped at 25 seconds each; other OkHttp timeouts keep their
        // defaults.
        val client = OkHttpClient.Builder()
            .readTimeout(25, TimeUnit.SECONDS)
            .connectTimeout(25, TimeUnit.SECONDS)
            .build()
        // The base URL comes from the system property named by
        // OldRepositoryModule.SONGS_URL_PROPERTY when it is set, else the built-in default;
        // Retrofit rejects a base URL whose path lacks a trailing slash.
        return Retrofit.Builder()
            .baseUrl(System.getProperty(OldRepositoryModule.SONGS_URL_PROPERTY) ?: "https://piano-songs.example/api/v1/")
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
            .client(client)
            .build()
            .create(RestApi::class.java)
    }
}
