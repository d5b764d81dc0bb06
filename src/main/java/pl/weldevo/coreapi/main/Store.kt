package pl.weldevo.coreapi.main

/**
 * The store the app is built for; ad ids and links depend on it.
 */
enum class Store {
    GOOGLE_PLAY,
    AMAZON
}
