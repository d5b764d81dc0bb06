/*
 * Models product-details loading as a fixed set of states. The singleton states carry an empty
 * list, and the loaded states carry their products.
 */
package pl.weldevo.gms.payments

import com.android.billingclient.api.ProductDetails

internal sealed class ProductDetailsInfoState(val productDetails: List<ProductDetails> = emptyList()) {
    object NotStarted : ProductDetailsInfoState()
    object Started : ProductDetailsInfoState()
    class OneLoaded(purchases: List<ProductDetails>) : ProductDetailsInfoState(purchases)
    class BothLoaded(purchases: List<ProductDetails>) : ProductDetailsInfoState(purchases)
}
