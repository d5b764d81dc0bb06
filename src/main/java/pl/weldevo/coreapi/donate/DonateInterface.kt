/*
 * Receives messages posted by a WebView's JavaScript, parses each into a DonateEvent and hands it
 * to the callback on the main thread.
 */
package pl.weldevo.coreapi.donate

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import timber.log.Timber

class DonateInterface(val onNextAction: (DonateEvent) -> Unit) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(message: String) {
        Timber.d(message)
        try {
            val donateEvent = DonateEvent.parseMessage(message)
            // JavaScript interface calls arrive off the main thread, so the callback is posted to
            // the main looper.
            mainHandler.post {
                onNextAction(donateEvent)
            }
        }catch (e: Exception) {
            Timber.e(e)
        }
    }

}
