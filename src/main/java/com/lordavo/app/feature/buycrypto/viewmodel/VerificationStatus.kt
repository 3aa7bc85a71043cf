/*
 * A sealed set of two singleton outcomes and a Failed case whose message is shown as a toast.
 */
package com.lordavo.app.feature.buycrypto.viewmodel

/** 二次核验的归一化结论。 */
sealed interface VerificationStatus {
    data object Verified : VerificationStatus
    data object Unavailable : VerificationStatus
    data class Failed(val message: String) : VerificationStatus
}
