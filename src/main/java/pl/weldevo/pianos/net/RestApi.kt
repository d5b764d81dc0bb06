/*
 * Retrofit interface for the cloud songs service. Every call is a suspend function returning a
 * Response, so callers check the HTTP status before reading the body. The like and share POSTs add
 * a fixed authorization header built from a companion constant.
 */
package pl.weldevo.pianos.net

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface RestApi {

    /**
     * With no arguments this requests the first page of 25 songs, using the companion defaults.
     */
    @GET("users-songs")
    suspend fun getCloudSongs(@Query("page") page: Int = START_PAGE,
                              @Query("per-page") perPage: Int = SONGS_PER_PAGE_SEARCH
    ): Response<List<CloudSongBody>>

    @GET("users-songs/new")
    suspend fun getNewCloudSongs(): Response<List<CloudSongBody>>

    @GET("users-songs/hot")
    suspend fun getHotCloudSongs(): Response<List<CloudSongBody>>

    /**
     * This overload has no defaults, so the name, page and per-page values must always be passed.
     */
    @GET("users-songs/search")
    suspend fun getCloudSongs(@Query("name") name: String,
                      @Query("page") page: Int,
                      @Query("per-page") perPage: Int
    ): Response<List<CloudSongBody>>

    @GET("users-songs/view")
    suspend fun getCloudSong(@Query("id") songId: Int): Response<CloudSongBody>

    /**
     * The device is identified by the instance_id query parameter.
     */
    @POST("users-songs/like")
    @Headers(OUR_AUTHORIZATION_HEADER)
    suspend fun likeSong(@Query("id") songId: Int,
                         @Query("instance_id") androidId: String
    ): Response<CloudSongBody>

    @POST("users-songs")
    @Headers(OUR_AUTHORIZATION_HEADER)
    suspend fun shareSong(@Body userSongDraftBody: UserSongDraftBody): Response<CloudSongBody>



    companion object {
        const val SONGS_PER_PAGE_SEARCH = 25
        const val START_PAGE = 1
        const val OK_HTTP_TIMEOUTS_SECONDS = 25L
        const val API_BASE_URL = "https://songs-api.example/api/v1/"
        // Retrofit's @Headers splits this "Name: value" string at the first colon.
        const val OUR_AUTHORIZATION_HEADER = "OurAuthorization: Our YOUR_API_TOKEN"
    }
}
