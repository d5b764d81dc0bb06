/*
 * Builds RxJava error consumers that log each received throwable with a fixed Timber message.
 */
package pl.weldevo.pianos.utils

import io.reactivex.functions.Consumer
import kotlin.jvm.JvmStatic
import timber.log.Timber

object AndroidUtils {

    @JvmStatic
    fun logError(msg: String): Consumer<in Throwable> {
        return Consumer { throwable -> Timber.e(throwable, msg) }
    }

}
