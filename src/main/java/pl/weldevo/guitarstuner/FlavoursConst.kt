/*
 * Supplies the Google Play services implementations of payments, ads and consent to the core
 * activity, along with the AdMob unit identifiers. Payments is handed back behind the IPayments
 * interface, while ads and consent return their concrete classes.
 */
package pl.weldevo.guitarstuner

import pl.weldevo.core.config.AppConfig
import pl.weldevo.core.main.CoreMainActivity
import pl.weldevo.coreapi.payments.IPayments
import pl.weldevo.gms.ads.AdMobAds
import pl.weldevo.gms.gdpr.GDPRConsentImpl
import pl.weldevo.gms.payments.GMSPayments

object FlavoursConst {
    const val BANNER_AD_ID = "ca-app-pub-0000000000000000/0000000001"
    const val INTERSTITIAL_AD_ID = "ca-app-pub-0000000000000000/0000000002"
    const val REWARDED_AD_ID = "ca-app-pub-0000000000000000/0000000003"


    /**
     * Each factory call builds a new instance, and nothing is cached here.
     */
    fun getPaymentsImpl(coreMainActivity: CoreMainActivity, appConfig: AppConfig): IPayments {
        return GMSPayments(coreMainActivity, appConfig = appConfig)
    }

    fun getAdsImpl(coreMainActivity: CoreMainActivity, appConfig: AppConfig): AdMobAds {
        return AdMobAds(coreMainActivity, appConfig)
    }

    fun getGDPRConsentImpl(coreMainActivity: CoreMainActivity): GDPRConsentImpl {
        return GDPRConsentImpl(coreMainActivity)
    }
}
