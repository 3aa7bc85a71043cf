package verifykyc.tabs

/** The KYC main screen's tabs (identity, address, tier 2): the tabs the KYC view model keeps. */
typealias PickerState = kycstate.PickerState
