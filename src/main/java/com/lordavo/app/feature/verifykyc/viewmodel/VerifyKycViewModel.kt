/*
 * Drives the KYC verification screen. It loads the identity, address and tier 2 statuses into a
 * KycFormState, holds picked identity and address files in memory until they are uploaded, and
 * reloads after each submission or clear. Tier data from the account use case sets the SSN proof
 * flags and the tax residency question. The loads share mutableState: refreshAll runs them one at
 * a time under refreshMutex and then syncs tax residency. applyKycStatus decides which picked
 * files and resubmit flags survive each reload.
 */
package com.lordavo.app.feature.verifykyc.viewmodel

import kycstate.KycFormState
import kycstate.KycStatus
import kycstate.PickerState
import kycstate.toKycStatus
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import account.GetAccountUseCase
import account.GetKycDetailsUseCase
import app.core.util.stripHtml
import app.core.util.UiState
import app.di.AndroidContext
import app.kyc.model.DocumentType2
import app.kyc.model.KycDocumentUpload
import app.kyc.model.VerificationStatus
import app.kyc.model.VerifyKycVerificationSnapshot
import app.toast.ToastSink
import app.ui.components.StatusKind
import com.lordavo.app.R
import com.lordavo.app.core.viewmodel.UexStatefulViewModel
import com.lordavo.app.core.viewmodel.UexViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import verifykyc.usecase.LaunchSumSubVerificationUseCase
import verifykyc.usecase.SumSubConfigHolder
import verifykyc.usecase.SumSubRepositoryHolder
import verifykyc.usecase.SumSubStatusHolder
import verifykyc.usecase.SumSubTokenProviderHolder
import verifykyc.viewmodel.coroutines.loadSumSubRejectedStatusCoroutine
import verifykyc.viewmodel.coroutines.onTaxResidencyNoCoroutine
import verifykyc.viewmodel.coroutines.onTaxResidencyYesCoroutine
import verifykyc.viewmodel.coroutines.syncTaxResidencyWithProfileOnResumeCoroutine

/**
 * Starts from an empty KycFormState and loads the statuses at once from init. The constructor
 * names are used as they stand: statusRepository supplies the status snapshot, identityRepository
 * and addressRepository take the uploads, and tierRepository supplies the account tier data.
 */
class VerifyKycViewModel(
    internal val resources: AndroidContext,
    private val statusRepository: SumSubTokenProviderHolder,
    private val identityRepository: SumSubConfigHolder,
    private val addressRepository: SumSubStatusHolder,
    private val tierRepository: GetAccountUseCase,
    internal val documentRepository: GetKycDetailsUseCase,
    internal val localeRepository: SumSubRepositoryHolder,
    internal val launchVerification: LaunchSumSubVerificationUseCase,
    toastSink: ToastSink,
) : UexStatefulViewModel<KycFormState>(toastSink, KycFormState()) {

    // One-shot signals (no replay): a screen that comes back does not act on an old one again.
    internal val mutableError: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    /**
     * With no replay, an emission reaches only collectors active at that moment. The buffer of one
     * holds a single value for a collector that is slow to receive it.
     */
    val error = mutableError.asSharedFlow()
    internal val mutableSuccess: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val success = mutableSuccess.asSharedFlow()
    internal val mutableLoading: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)
    val loading = mutableLoading.asSharedFlow()

    // Serializes status refreshes so overlapping reloads don't interleave state updates.
    internal val refreshMutex = Mutex()

    /**
     * The picked file's bytes stay here and never enter the state, which only carries the stripped
     * file name. Both fields are dropped by applyKycStatus, or by the matching clear method.
     */
    private var identityDocument: SubmittedFile? = null
    private var addressDocument: SubmittedFile? = null

    init {
        refreshAll()
    }

    /**
     * Each call launches its own coroutine. The mutex makes a second call wait until the first has
     * written its result, so their status writes are not mixed.
     */
    fun refreshAll() {
        viewModelScope.launch {
            refreshMutex.withLock {
                mutableState.update { it.copy(loading = true) }

                when (val result = statusRepository.provider.loadContent()) {
                    is UiState.Success -> applyKycStatus(result.data)
                    is UiState.Error -> {
                        mutableState.update { it.copy(loading = false) }
                        report(result.message.ifBlank { resources.getString(R.string.failed_to_load_verification_status) }, StatusKind.ERROR)
                    }
                    // A Loading result writes nothing, so the loading flag set above stays true
                    // until a later refresh.
                    UiState.Loading -> Unit
                }
            }
            // Runs after both success and error, outside the lock, so it can overlap with a
            // refresh launched later.
            syncTaxResidencyWithProfileOnResumeCoroutine(this@VerifyKycViewModel)
        }
    }

    /**
     * Maps the snapshot into the state while keeping the user's own choices. For example, if
     * identity is REJECTED, identityResubmit is true and no file is picked, identityFileName
     * becomes "" so the rejected file's name stays hidden. If identityResubmit is false, the
     * snapshot's name is shown instead.
     */
    private fun applyKycStatus(snapshot: VerifyKycVerificationSnapshot) {
        // A picked document is only kept while that step still accepts a (re)submission.
        if (snapshot.identityStatus !in setOf(VerificationStatus.FORM, VerificationStatus.REJECTED)) {
            identityDocument = null
        }
        if (snapshot.addressStatus !in setOf(VerificationStatus.FORM, VerificationStatus.REJECTED)) {
            addressDocument = null
        }
        val identity = snapshot.identityStatus.toKycStatus()
        val address = snapshot.addressStatus.toKycStatus()
        val tier2 = snapshot.tier2Status.toKycStatus()
        // rejectedStatus is cleared once tier 2 is VERIFIED. A resubmit flag survives only while
        // its step is REJECTED. The user's selected type wins over the snapshot's type, and a
        // non-blank identityNumber from the snapshot replaces the note.
        mutableState.update { current ->
            current.copy(
                loading = false,
                identityStatus = identity,
                addressStatus = address,
                tier2Status = tier2,
                rejectedStatus = if (tier2 == KycStatus.VERIFIED) null else current.rejectedStatus,
                identityResubmit = if (identity == KycStatus.REJECTED) current.identityResubmit else false,
                addressResubmit = if (address == KycStatus.REJECTED) current.addressResubmit else false,
                selectedType = current.selectedType ?: snapshot.identityType,
                note = snapshot.identityNumber.takeIf { it.isNotBlank() }?.let(::stripHtml) ?: current.note,
                identityFileName = identityDocument?.fileName?.let(::stripHtml)
                    ?: if (current.identityResubmit && identity == KycStatus.REJECTED) "" else stripHtml(snapshot.identityFileName),
                addressFileName = addressDocument?.fileName?.let(::stripHtml)
                    ?: if (current.addressResubmit && address == KycStatus.REJECTED) "" else stripHtml(snapshot.addressFileName),
            )
        }
    }

    /**
     * Hides the picker whichever tab is chosen. Only choosing TIER2 while tier 2 is not yet
     * VERIFIED reloads the SSN flags, without forcing a refresh.
     */
    fun setTier(tier: PickerState) {
        mutableState.update { it.copy(picker = tier, pickerVisible = false) }
        // Reads the state after the update, so it sees the tier2Status from the last completed
        // load.
        if (tier == PickerState.TIER2 && mutableState.value.tier2Status != KycStatus.VERIFIED) {
            viewModelScope.launch { refreshTierFlags(false) }
        }
    }

    fun setSelectedType(d: DocumentType2) = mutableState.update { it.copy(selectedType = d) }
    fun setNote(s: String) = mutableState.update { it.copy(note = stripHtml(s)) }
    /**
     * Replacing an earlier pick drops its bytes. The name is stripped of HTML before it reaches
     * the state.
     */
    fun setIdentityDocument(fileName: String, mimeType: String, data: ByteArray) {
        identityDocument = SubmittedFile(fileName, mimeType, data)
        mutableState.update { it.copy(identityFileName = stripHtml(fileName)) }
    }
    fun setAddressDocument(fileName: String, mimeType: String, data: ByteArray) {
        addressDocument = SubmittedFile(fileName, mimeType, data)
        mutableState.update { it.copy(addressFileName = stripHtml(fileName)) }
    }

    /**
     * Carries a picked file's bytes, name and MIME type from the picker to the upload.
     */
    class SubmittedFile(
        val fileName: String,
        val mimeType: String,
        val data: ByteArray,
    )

    /**
     * On success, a skipped KYC (isKycSkip or skipAddressDetails) clears both flags. Otherwise
     * needsSsnProof comes from the tier and ssnRequired keeps its value. Failures leave the state
     * untouched.
     */
    private suspend fun refreshTierFlags(force: Boolean) {
        when (val result = tierRepository.repository.refreshKycStatus(forceRefresh = force)) {
            is UiState.Success -> {
                mutableState.update {
                    val tier = result.data
                    val kycSkipped = tier.isKycSkip || tier.skipAddressDetails
                    it.copy(
                        needsSsnProof = if (kycSkipped) false else tier.needsSsnProof,
                        ssnRequired = if (kycSkipped) false else it.ssnRequired,
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * Always forces the refresh; force only changes how the flags are derived. With force true and
     * no skip, hasProvidedSsn null gives needsSsnProof true and ssnRequired false. With force
     * false, needsSsnProof is the tier's own value and ssnRequired is true until the tax residency
     * question is answered.
     */
    suspend fun fetchTier(force: Boolean) {
        when (val result = tierRepository.repository.refreshKycStatus(forceRefresh = true)) {
            is UiState.Success -> {
                val tier = result.data
                val kycSkipped = tier.isKycSkip || tier.skipAddressDetails
                val needsSsnProof = if (kycSkipped) false else if (!force) tier.needsSsnProof else tier.hasProvidedSsn != true
                val ssnRequired = !(kycSkipped || force || tier.hasAnsweredTaxResidencyQuestion)
                mutableState.update {
                    it.copy(
                        needsSsnProof = needsSsnProof,
                        ssnRequired = ssnRequired,
                    )
                }
            }
            else -> if (force) {
                // Without tier data a forced check falls back to asking for SSN proof.
                mutableState.update { it.copy(needsSsnProof = true, ssnRequired = false) }
            }
        }
    }


    /** Runs the SumSub check for tier 2 from [activity], then reloads the statuses. */
    fun startSumSub(activity: ComponentActivity) {
        // The callback reports errors raised during the check, and a final Error result is
        // reported too. refreshAll only launches its load, so the rejected-status load starts
        // without waiting for that load to finish.
        viewModelScope.launch {
            val result = launchVerification(activity) { report(it, StatusKind.ERROR) }
            if (result is UiState.Error) report(result.message, StatusKind.ERROR)
            // The check may have verified the user: the statuses below read the refreshed user.
            refreshTierFlags(true)
            refreshAll()
            loadSumSubRejectedStatusCoroutine(this@VerifyKycViewModel)
        }
    }

    /**
     * Hides only the picker; consumeSumSubError maps to this method.
     */
    fun clearFlags() {
        mutableState.update { it.copy(pickerVisible = false) }
    }

    /**
     * Needs a picked file, or it reports the error and returns. The state is read before the
     * launch, so edits made during the upload are not sent. selectedType must be set, because the
     * !! throws when it is null.
     */
    fun submitIdentity() {
        val file = identityDocument ?: return report(resources.getString(R.string.please_upload_a_document_before_submitting), StatusKind.ERROR)
        val st = mutableState.value
        viewModelScope.launch {
            mutableState.update { it.copy(submitting = true) }
            // A note that is blank after trimming is sent as null.
            val result = identityRepository.config.saveContent(
                KycDocumentUpload(
                    verificationType = "identity",
                    identityType = st.selectedType!!.code,
                    identityNumber = st.note.trim().ifEmpty { null },
                    fileBytes = file.data,
                    fileName = file.fileName,
                    mimeType = file.mimeType,
                ),
            )
            when (result) {
                is UiState.Success -> {
                    mutableState.update { it.copy(submitting = false) }
                    // A blank or null server message falls back to the fixed text. The reload can
                    // then drop the held file once the step no longer accepts FORM or REJECTED.
                    report(result.data?.takeIf { it.isNotBlank() } ?: "Document submitted successfully.", StatusKind.SUCCESS)
                    refreshAll()
                }
                is UiState.Error -> {
                    mutableState.update { it.copy(submitting = false) }
                    report(result.message.ifBlank { "Upload failed." }, StatusKind.ERROR)
                }
                UiState.Loading -> Unit
            }
        }
    }

    /**
     * Same flow as submitIdentity with the address type. It still sends the selected identity type
     * and the note.
     */
    fun submitAddress() {
        val file = addressDocument ?: return report(resources.getString(R.string.please_upload_a_document_before_submitting), StatusKind.ERROR)
        val st = mutableState.value
        viewModelScope.launch {
            mutableState.update { it.copy(submitting = true) }
            val result = addressRepository.status.saveContent(
                KycDocumentUpload(
                    verificationType = "address",
                    identityType = st.selectedType!!.code,
                    identityNumber = st.note.trim().ifEmpty { null },
                    fileBytes = file.data,
                    fileName = file.fileName,
                    mimeType = file.mimeType,
                ),
            )
            when (result) {
                is UiState.Success -> {
                    mutableState.update { it.copy(submitting = false) }
                    report(result.data?.takeIf { it.isNotBlank() } ?: resources.getString(R.string.your_kyc_document_submitted_successfully), StatusKind.SUCCESS)
                    refreshAll()
                }
                is UiState.Error -> {
                    mutableState.update { it.copy(submitting = false) }
                    report(result.message.ifBlank { resources.getString(R.string.failed_to_submit_document) }, StatusKind.ERROR)
                }
                UiState.Loading -> Unit
            }
        }
    }

    /**
     * Setting identityResubmit makes applyKycStatus keep the name blank while the step stays
     * REJECTED, so a new file can be picked.
     */
    fun clearIdentityDocument() {
        identityDocument = null
        mutableState.update { it.copy(identityFileName = "", identityResubmit = true) }
        refreshAll()
    }

    /**
     * Does the same for the address step, with addressResubmit.
     */
    fun clearAddressDocument() {
        addressDocument = null
        mutableState.update { it.copy(addressFileName = "", addressResubmit = true) }
        refreshAll()
    }

    // The KYC main screen's names (VerifyKycScreenKt) for the state and actions above.
    val uiState get() = state
    /** The tax residency answer asks for the SSN: the main screen leaves for it. */
    val closeEvents get() = error
    /**
     * Gives the tax residency helpers the same account use case as tierRepository.
     */
    internal val accountSetupUseCase get() = tierRepository
    /**
     * The screen-facing names below call the methods above unchanged.
     */
    fun selectTab(tab: PickerState) = setTier(tab)
    fun selectIdentityType(type: DocumentType2) = setSelectedType(type)
    fun setIdentityNumber(number: String) = setNote(number)
    fun retryIdentity() = clearIdentityDocument()
    fun clearSupportingDocument() = clearAddressDocument()
    fun submitSupportingDocument() = submitAddress()
    fun consumeSumSubError() = clearFlags()
    /** A message of the identity-verification library during the check. */
    fun handleAction(message: String) = report(message, StatusKind.ERROR)
    /**
     * The answer is handled in a helper that receives this view model and works on its state.
     */
    fun onTaxResidencyNo() { viewModelScope.launch { onTaxResidencyNoCoroutine(this@VerifyKycViewModel) } }
    fun onTaxResidencyYes() { viewModelScope.launch { onTaxResidencyYesCoroutine(this@VerifyKycViewModel) } }

    /**
     * Reads the user's tax residency into the state: the question shows while it is unanswered
     * (and the identity checks are not waived). [showLoading] raises the tax residency progress
     * meanwhile.
     */
    suspend fun fetchTierInto(showLoading: Boolean) {
        // The progress flag is raised only on request, but the update below always lowers it.
        if (showLoading) mutableState.update { it.copy(isUpdatingTaxResidency = true) }
        val tier = (tierRepository.repository.refreshKycStatus(forceRefresh = true) as? UiState.Success)?.data
        mutableState.update {
            // If the refresh fails, only the progress flag changes. Otherwise, with isKycSkip
            // false, skipAddressDetails false and the question unanswered, the dialog is shown.
            if (tier == null) it.copy(isUpdatingTaxResidency = false) else it.copy(
                isUpdatingTaxResidency = false,
                isUsTaxResident = tier.isUsTaxResident,
                isTaxResidencyDialogVisible = !(tier.isKycSkip || tier.skipAddressDetails) && !tier.hasAnsweredTaxResidencyQuestion,
            )
        }
    }
}
