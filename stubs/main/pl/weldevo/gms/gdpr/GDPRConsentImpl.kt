// Stand-in for the GDPR consent form of the ad network, which can't be had here: consent is
// ready at once, and a reset is answered again at once, as no form can be shown.
package pl.weldevo.gms.gdpr

import android.app.Activity
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.weldevo.coreapi.gdpr.IGDPRConsent

class GDPRConsentImpl(private val activity: Activity) : IGDPRConsent {

    private val ready = MutableStateFlow(true)
    override val consentReady: StateFlow<Boolean> = ready

    override fun resetConsent() {
        ready.value = false
        Handler(Looper.getMainLooper()).post { ready.value = true }
    }
}
