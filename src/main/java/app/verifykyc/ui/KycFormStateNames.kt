package app.verifykyc.ui

import app.kyc.model.DocumentType2
import app.kyc.model.SumSubRejectedStatus
import app.verifykyc.model.KycFormState
import app.verifykyc.model.KycStatus
import app.verifykyc.model.VerifyKycTab

/* The KYC main screen (VerifyKycScreenKt) reads the view model's state fields under these names. */

/** The identity step's status. */
val KycFormState.status: KycStatus get() = identityStatus
/** The identity step was rejected and the user chose to send it again. */
val KycFormState.canRetry: Boolean get() = identityResubmit
/** The supporting (address) document's status. */
val KycFormState.previousStatus: KycStatus get() = addressStatus
val KycFormState.canRetryPrevious: Boolean get() = addressResubmit
val KycFormState.selectedTab: VerifyKycTab get() = picker
val KycFormState.identityType: DocumentType2? get() = selectedType
val KycFormState.identityNumber: String get() = note
val KycFormState.identityDocument: String get() = identityFileName
val KycFormState.supportingDocument: String get() = addressFileName
val KycFormState.sumSubStatus: KycStatus get() = tier2Status
/** The reviewer's answer of the last identity check. */
val KycFormState.sumSubToken: SumSubRejectedStatus? get() = rejectedStatus
val KycFormState.sumSubError: Boolean get() = loading
val KycFormState.sumSubInProgress: Boolean get() = isStartingSumSub || submitting
val KycFormState.showTaxResidencyDialog: Boolean get() = isTaxResidencyDialogVisible
val KycFormState.isTaxResident: Boolean get() = isUsTaxResident
val KycFormState.isSubmitting: Boolean get() = submitting || isUpdatingTaxResidency
