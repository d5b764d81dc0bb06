package pl.weldevo.coreapi.payments

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface IPayments {
    /**
     * True once the no-ads product is bought.
     */
    val noAdsActive: StateFlow<Boolean>

    fun makeNoAdsPayment(activity: Activity, productId: String = activity.packageName + ".noads")
}
