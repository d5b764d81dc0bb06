/*
 * Tracks a purchase query through its stages, each carrying the purchases known at that point.
 */
package pl.weldevo.gms.payments

import com.android.billingclient.api.Purchase

internal sealed class PurchaseInfoState(val purchases: List<Purchase> = emptyList()) {
    object NotStarted : PurchaseInfoState()
    object Started : PurchaseInfoState()
    class OneLoaded(purchases: List<Purchase>) : PurchaseInfoState(purchases)
    class BothLoaded(purchases: List<Purchase>) : PurchaseInfoState(purchases)
    class Processed(purchases: List<Purchase>) : PurchaseInfoState(purchases)

    /**
     * True when idle or finished, so Started, OneLoaded and BothLoaded count as still running.
     */
    val isNotRunning: Boolean
        get() = this is NotStarted || this is Processed
}
