/*
 * Closed set of activity events; every case is a singleton except Snackbar, which carries an
 * integer id.
 */
package pl.weldevo.pianos

sealed class ActivityEvents {
    object Restart : ActivityEvents()
    object ShowFullScreen : ActivityEvents()
    object OpenAdLink : ActivityEvents()
    object ShowBanner : ActivityEvents()
    object HideBanner : ActivityEvents()
    class Snackbar(val id: Int) : ActivityEvents()
}
