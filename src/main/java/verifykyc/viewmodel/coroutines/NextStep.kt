package verifykyc.viewmodel.coroutines

/** Where Verify-KYC starts: the residential address form, or the main tabs. */
enum class NextStep {
    ADDRESS_FORM,
    MAIN_TABS,
}
