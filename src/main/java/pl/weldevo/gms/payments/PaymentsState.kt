/*
 * Groups the product-details and purchase loading states, both starting as NotStarted.
 */
package pl.weldevo.gms.payments

internal data class PaymentsState(
    val productDetailsInfoState: ProductDetailsInfoState = ProductDetailsInfoState.NotStarted,
    val purchaseInfoState: PurchaseInfoState = PurchaseInfoState.NotStarted
)
