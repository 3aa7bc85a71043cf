package verifykyc.viewmodel.coroutines

/**
 * Form fields of the verify-address screen.
 */
data class VerifyAddressFormState(
    val countryId: Int? = null,
    val country: String = "",
    val state: String = "",
    val city: String = "",
    val addressLine1: String = "",
    val addressLine2: String = "",
    val zipCode: String = "",
)
