/*
 * Builds a flow that first emits cached local data if there is any, then fetches from the network.
 * A successful body is saved locally; otherwise Failed is emitted with the response message.
 * Finally every later local value is mirrored as Success. Subclasses supply the local read, the
 * remote fetch and the save, and any exception thrown upstream ends the flow with a single Failed.
 */
package pl.weldevo.pianos.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Response

abstract class NetworkBoundRepository<RESULT, REQUEST> {

    fun asFlow(): Flow<Resource<RESULT>> = flow<Resource<RESULT>> {

        // Only the first local value is taken here; an empty local flow gives null, so nothing is
        // emitted before the network call.
        val data = fetchFromLocal().firstOrNull()

        if (data != null){
            // Local Data
            emit(Resource.Success(data))
        }

        val response = fetchFromRemote()
        val body = response.body()

        if (response.isSuccessful && body != null) {
            // Save to Local
            saveRemoteData(body)

        }else{
            // Error
            emit(Resource.Failed(response.message()))

        }

        // Up-to-date Data
        emitAll(
            fetchFromLocal().map {
                Resource.Success(it)
            }
        )


    }.catch { e->
        e.printStackTrace()
        // Error
        emit(Resource.Failed(e.message ?: ""))

    }


    protected abstract fun fetchFromLocal(): Flow<RESULT>

    protected abstract suspend fun fetchFromRemote(): Response<REQUEST>

    protected abstract suspend fun saveRemoteData(response:REQUEST)
}
