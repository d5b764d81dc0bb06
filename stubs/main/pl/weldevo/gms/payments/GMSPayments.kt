// Stand-in for Google Play Billing, which can't be had here: it answers unpaid. noAdsActive stays
// false and a purchase attempt ends without a purchase.
package pl.weldevo.gms.payments

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.weldevo.coreapi.main.IAppConfig
import pl.weldevo.coreapi.payments.IPayments
import timber.log.Timber

class GMSPayments(private val activity: Activity, private val appConfig: IAppConfig) : IPayments {

    override val noAdsActive: StateFlow<Boolean> = MutableStateFlow(false)

    override fun makeNoAdsPayment(activity: Activity, productId: String) {
        Timber.d("no store here: %s is not bought", productId)
    }
}
