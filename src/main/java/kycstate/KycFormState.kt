package kycstate

import app.kyc.model.DocumentType2
import app.kyc.model.SumSubRejectedStatus
import app.toast.UiState

/** The KYC screen: each step's status, the picked document type and files, and the tier-2 flags. */
data class KycFormState(
    val loading: Boolean = false,
    val submitting: Boolean = false,
    val identityStatus: KycStatus = KycStatus.FORM,
    val addressStatus: KycStatus = KycStatus.FORM,
    val tier2Status: KycStatus = KycStatus.FORM,
    val rejectedStatus: SumSubRejectedStatus? = null,
    val identityResubmit: Boolean = false,
    val addressResubmit: Boolean = false,
    val selectedType: DocumentType2? = null,
    val note: String = "",
    val identityFileName: String = "",
    val addressFileName: String = "",
    val picker: PickerState = PickerState.IDENTITY,
    val pickerVisible: Boolean = false,
    val needsSsnProof: Boolean = false,
    val ssnRequired: Boolean = false,
    val isTaxResidencyDialogVisible: Boolean = false,
    val isUsTaxResident: Boolean = false,
    val isUpdatingTaxResidency: Boolean = false,
    val isStartingSumSub: Boolean = false,
    val isSumSubCompleted: Boolean = false,
) : UiState
