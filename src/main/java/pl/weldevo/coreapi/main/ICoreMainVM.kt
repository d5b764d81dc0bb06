/*
 * Main view model contract that merges payments, ads, network status, GDPR consent and app config,
 * and adds start and an ad-preference reset.
 */
package pl.weldevo.coreapi.main

import pl.weldevo.coreapi.ads.IAds
import pl.weldevo.coreapi.gdpr.IGDPRConsent
import pl.weldevo.coreapi.network.INetworkStatus
import pl.weldevo.coreapi.payments.IPayments

interface ICoreMainVM: IPayments, IAds, INetworkStatus,IGDPRConsent, IAppConfig {
    fun resetAdsPreferences()
    fun start()
}
