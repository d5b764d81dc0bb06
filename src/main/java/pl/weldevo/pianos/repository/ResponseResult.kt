/*
 * Carries either a value or an error message as the outcome of an operation; the companion
 * builders let callers name the type parameter.
 */
package pl.weldevo.pianos.repository

sealed class ResponseResult<out T> {

    data class Success<out T>(val data: T) : ResponseResult<T>()
    data class Error<out T>(val message: String) : ResponseResult<T>()


    companion object {
        fun <T> success(data: T) = Success(data)
        fun <T> error(message: String) = Error<T>(message)
    }
}
