package verifykyc.navigation

import com.lordavo.app.navigation.routes.VerifyKycRoute

/** Where the KYC start screen sends the user once the start view model has decided. */
internal enum class KycStartDestination {
    ADDRESS_FORM,
    MAIN,
}

/** The KYC graph's start route, popped when the start screen moves on. */
internal typealias VerifyKycStartRoute = VerifyKycRoute.Start
