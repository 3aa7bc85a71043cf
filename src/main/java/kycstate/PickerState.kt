package kycstate

/** The KYC tab shown: identity, address or tier 2. */
enum class PickerState { IDENTITY, ADDRESS, TIER2 }
