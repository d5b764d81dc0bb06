package pl.weldevo.core.rateus

import androidx.appcompat.app.AppCompatActivity
import pl.weldevo.core.utils.Utils

/**
 * Sends the user to this app's store page to rate it.
 */
class RateUs private constructor(private val activity: AppCompatActivity) {

    fun showRateUs() {
        Utils.openMarketLink(activity, activity.packageName)
    }

    class Builder(private val activity: AppCompatActivity) {
        fun createRateUs(): RateUs = RateUs(activity)
    }
}
