package verifykyc.viewmodel.coroutines

/**
 * Submission state of the verify-address screen.
 */
data class VerifyAddressSubmitState(
    val isSubmitting: Boolean = false,
)
