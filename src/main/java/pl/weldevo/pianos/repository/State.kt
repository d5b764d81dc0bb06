/*
 * Models a three-way state (loading, success with data, error with message) with predicate
 * helpers; fromResource turns a two-case Resource into Success or Error, never Loading.
 */
package pl.weldevo.pianos.repository

sealed class State<out T> {
    /**
     * Loading is a plain class, not a data class, so two Loading instances are only equal when
     * they are the same object.
     */
    class Loading<out T> : State<T>()
    data class Success<out T>(val data: T) : State<T>()
    data class Error<out T>(val message: String) : State<T>()

    fun isLoading() = this is Loading
    fun isSuccessful() = this is Success
    fun isFailed() = this is Error

    companion object {
        fun <T> loading() = State.Loading<T>()
        fun <T> success(data: T) = Success(data)
        fun <T> error(message: String) = Error<T>(message)

        fun <T> fromResource(resource: Resource<T>) = when(resource) {
            is Resource.Success -> success(resource.data)
            is Resource.Failed -> error(resource.message)
        }
    }
}
