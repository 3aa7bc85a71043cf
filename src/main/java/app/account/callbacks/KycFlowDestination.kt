/*
 * KYC flow destinations: the main screen, optionally on a tab, or the address form.
 */
package app.account.callbacks

import com.lordavo.app.navigation.routes.VerifyKycMainTabArg

sealed interface KycFlowDestination {
    data class Main(val tab: VerifyKycMainTabArg?) : KycFlowDestination
    data object AddressForm : KycFlowDestination
}
