/*
 * Retrofit interface for the song-sharing backend. The GET calls list new, hot, paged or
 * name-searched songs, or fetch one song by id. The POST calls share a draft and like a song, and
 * both carry the fixed header below. Every call returns an RxJava Flowable, and the two paged
 * queries wrap their lists in Response so callers can read status and headers.
 */
package pl.weldevo.pianos.net;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OldRestApi {

    // Sent with requests that create songs and likes.
    String OUR_AUTHORIZATION_HEADER = "OurAuthorization: Our YOUR_API_TOKEN";

    @GET("users-songs/new")
    Flowable<List<CloudSongBody>> getNewCloudSongs();

    @GET("users-songs")
    Flowable<Response<List<CloudSongBody>>> getCloudSongs(@Query("page") int page, @Query("per-page") int count);

    @GET("users-songs/search")
    Flowable<Response<List<CloudSongBody>>> getCloudSongs(@Query("name") String name, @Query("page") int page, @Query("per-page") int count);

    @GET("users-songs/hot")
    Flowable<List<CloudSongBody>> getHotCloudSongs();

    @GET("users-songs/view")
    Flowable<CloudSongBody> getCloudSong(@Query("id") int id);

    @POST("users-songs")
    @Headers(OUR_AUTHORIZATION_HEADER)
    Flowable<CloudSongBody> shareSong(@Body UserSongDraftBody userSongDraftBody);

    @POST("users-songs/like")
    @Headers(OUR_AUTHORIZATION_HEADER)
    Flowable<CloudSongBody> likeSong(@Query("id") int id, @Query("instance_id") String instanceId);
}
