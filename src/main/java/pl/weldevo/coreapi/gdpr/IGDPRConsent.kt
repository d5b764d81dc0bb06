package pl.weldevo.coreapi.gdpr

import kotlinx.coroutines.flow.StateFlow

interface IGDPRConsent {
    /**
     * True once the user's consent is known, so ads may be requested.
     */
    val consentReady: StateFlow<Boolean>

    /**
     * Forgets the answer and asks again.
     */
    fun resetConsent()
}
