/*
 * Three playlist states, USER, CLOUD and CLASSICS, with no data attached.
 */
package pl.weldevo.pianos.playlist

enum class PlaylistState {
    USER,
    CLOUD,
    CLASSICS
}
