/*
 * Supplies paged lists of cloud songs and records the user's add and like actions on them, using a
 * REST API and a Room DAO. getSongs passes three steps to a NetworkBoundRepository, whose asFlow
 * turns them into a Flow of Resource values: reading the DAO's flow, fetching one page from the
 * API, and saving the fetched bodies. The add and like methods set a flag on the passed entity and
 * insert it again.
 */
package pl.weldevo.pianos.room.song

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import pl.weldevo.pianos.net.CloudSongBody
import pl.weldevo.pianos.net.RestApi
import pl.weldevo.pianos.repository.NetworkBoundRepository
import pl.weldevo.pianos.repository.Resource
import retrofit2.Response
import timber.log.Timber

@Singleton
class CloudSongRepository @Inject constructor(
   private val restApi: RestApi,
   val cloudSongDao: CloudSongDao) {


  fun getSongs(page: Int): Flow<Resource<List<CloudSongData>>> {


    return object : NetworkBoundRepository<List<CloudSongData>, List<CloudSongBody>>() {

      override fun fetchFromLocal(): Flow<List<CloudSongData>> {
        return cloudSongDao.getCloudSongs()
      }

      override suspend fun saveRemoteData(response: List<CloudSongBody>) {
        Timber.d("response = [${response}]")
        // Each fetched body is mapped to an entity, and all of them are written in one insert
        // call.
        cloudSongDao.insert((response.map { CloudSongData.fromCloudBody(it) }.toTypedArray()))
      }

      override suspend fun fetchFromRemote(): Response<List<CloudSongBody>> {
        // The page comes from the enclosing getSongs call, so each call builds a separate
        // repository that is tied to one page.
        return restApi.getCloudSongs(page, RestApi.SONGS_PER_PAGE_SEARCH)
      }
    }.asFlow()
  }


  suspend fun addSongToUserList(cloudSongData: CloudSongData) {
    // The flag is set on the caller's own instance before the insert, so the caller's object
    // changes as well.
    cloudSongData.isAdded = true
    cloudSongDao.insert(cloudSongData)
  }


  suspend fun setLiked(cloudSongData: CloudSongData) {
    cloudSongData.isLiked = true
    cloudSongDao.insert(cloudSongData)
  }




  /**
   * Loads the starting page through the same path as any other page.
   */
  fun refreshSongsOnInit(): Flow<Resource<List<CloudSongData>>> {
    return getSongs(RestApi.START_PAGE)
  }

}
