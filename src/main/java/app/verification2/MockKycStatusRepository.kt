/*
 * Serves KYC verification data from an in-memory mock store instead of a backend. Reading builds a
 * snapshot from the store's runtime state and turns each verification flag into VERIFIED or FORM.
 * Saving marks identity or address as verified and records the uploaded document details. It then
 * writes the updated user to the store's data source and also replaces the runtime state, so the
 * next read reflects the save. Both methods begin by calling stateHolder.requireRuntime().
 */
package app.verification2

import app.account.repository.MockUserFactory
import app.account.repository.MockVerificationStore
import app.core.util.UiState
import app.kyc.model.DocumentType2
import app.kyc.model.KycDocumentUpload
import app.kyc.model.VerificationStatus
import app.kyc.model.VerifyKycVerificationSnapshot
import app.nav.callbacks.ContentRepository

class MockKycStatusRepository(
    private val stateHolder: MockVerificationStore,
) : ContentRepository {

    /**
     * Each flag is compared with == true, so both null and false give FORM. For example,
     * isAddressVerified = null shows the address step as a form to fill in. The user's
     * verification is first passed through verificationOrDefault.
     */
    override suspend fun loadContent(): UiState<VerifyKycVerificationSnapshot> {
        val state = stateHolder.requireRuntime()
        val verification = MockUserFactory.verificationOrDefault(state.user.verification)
        return UiState.Success(
            VerifyKycVerificationSnapshot(
                identityStatus = if (verification.isIdentityVerified == true) VerificationStatus.VERIFIED else VerificationStatus.FORM,
                addressStatus = if (verification.isAddressVerified == true) VerificationStatus.VERIFIED else VerificationStatus.FORM,
                tier2Status = if (verification.isSubVerified == true) VerificationStatus.VERIFIED else VerificationStatus.FORM,
                identityType = state.identityType,
                identityNumber = state.identityNumber,
                identityFileName = state.identityFileName,
                addressFileName = state.addressFileName,
            ),
        )
    }

    override suspend fun saveContent(upload: KycDocumentUpload): UiState<String?> {
        val current = stateHolder.requireRuntime()
        // Trimming and lowercasing lets " Address " match. Any other value, including a typo or an
        // empty string, takes the identity branch.
        val type = upload.verificationType.trim().lowercase()
        return if (type == "address") {
            val verification = MockUserFactory.verificationOrDefault(current.user.verification)
                .copy(isAddressVerified = true)
            val updated = current.copy(
                user = MockUserFactory.withVerification(current.user, verification),
                addressFileName = upload.fileName,
            )
            // The user is pushed to the data source and the runtime state is then replaced. Doing
            // both keeps them in step, and the later loadContent reads the runtime state.
            stateHolder.dataSource.setUser(updated.user)
            stateHolder.runtimeState = updated
            UiState.Success("Mock address verification completed.")
        } else {
            val verification = MockUserFactory.verificationOrDefault(current.user.verification)
                .copy(isIdentityVerified = true)
            val updated = current.copy(
                user = MockUserFactory.withVerification(current.user, verification),
                identityType = DocumentType2.fromValue(upload.identityType),
                identityNumber = upload.identityNumber.orEmpty(),
                identityFileName = upload.fileName,
            )
            stateHolder.dataSource.setUser(updated.user)
            stateHolder.runtimeState = updated
            UiState.Success("Mock identity verification completed.")
        }
    }
}
