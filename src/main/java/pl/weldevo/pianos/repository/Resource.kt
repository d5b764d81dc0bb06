/*
 * Wraps a result as either Success carrying data or Failed carrying a message.
 */
package pl.weldevo.pianos.repository

sealed class Resource <T>{
    class Success <T>(val data: T) : Resource<T>()
    class Failed <T>(val message: String) : Resource<T>()
}
