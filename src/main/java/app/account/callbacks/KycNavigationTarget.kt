package app.account.callbacks

import com.lordavo.app.navigation.routes.VerifyKycMainTabArg

/** Where the account flow sends the user into the KYC flow: its default screen or one of its tabs. */
sealed interface KycNavigationTarget {
    data object Default : KycNavigationTarget

    data class Tab(val tab: VerifyKycMainTabArg) : KycNavigationTarget
}
