/*
 * Forwards each interface to the part passed in, through Kotlin delegation, so payment, ad,
 * consent and configuration calls go straight to those objects.
 */
package pl.weldevo.core.main

import android.app.Application
import pl.weldevo.coreapi.ads.IAds
import pl.weldevo.coreapi.gdpr.IGDPRConsent
import pl.weldevo.coreapi.main.CoreMainVM
import pl.weldevo.coreapi.main.IAppConfig
import pl.weldevo.coreapi.network.INetworkStatus
import pl.weldevo.coreapi.payments.IPayments

/**
 * The activity's ICoreMainVM: billing, ads, consent and configuration, each from its own part.
 */
class MainVM(
    application: Application,
    private val payments: IPayments,
    private val ads: IAds,
    private val gdprConsent: IGDPRConsent,
    private val appConfig: IAppConfig
) : CoreMainVM(application), IPayments by payments, IAds by ads, IGDPRConsent by gdprConsent,
    IAppConfig by appConfig, INetworkStatus {

    /**
     * Runs on every CoreMainActivity.onCreate, so ads.enable is called again after each
     * recreation.
     */
    override fun start() {
        ads.enable()
    }

    override fun resetAdsPreferences() {
        gdprConsent.resetConsent()
    }
}
