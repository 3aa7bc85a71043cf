package app.account2

import app.account.AccountHomeSnapshot
import app.toast.UiState

/**
 * State of the account home screen. AccountState holds the loaded account, the Face ID toggle and
 * the transaction 2FA form (challenge, codes and the resend countdown).
 */
sealed interface AccountFlowState : UiState {
    data class AccountState(
        val isFaceIdEnabled: Boolean = false,
        val isFaceIdUpdating: Boolean = false,
        val account: AccountHomeSnapshot? = null,
        val isLoading: Boolean = false,
        val isBusy: Boolean = false,
        val isLoggingOut: Boolean = false,
        val accountCount: Int = 0,
        val isTransactionTwoFaEnabled: Boolean = false,
        val challengeId: String? = null,
        val requiredFactors: List<String> = emptyList(),
        val completedFactors: List<String> = emptyList(),
        val isResendingCode: Boolean = false,
        val isCodeSent: Boolean = false,
        val resendCooldownSeconds: Int = 0,
        val verificationCode: String = "",
        val emailCodeRequired: Boolean = false,
        val otpCode: String = "",
        val totpRequired: Boolean = false,
    ) : AccountFlowState

    /** What the account home page shows, read from [AccountState]. */
    data class Content(
        val title: String = "",
        val subtitle: String = "",
        val avatarInitials: String = "",
        val twoFactorEnabled: Boolean = false,
        val biometricEnabled: Boolean = false,
        val transactionsTwoFaEnabled: Boolean = false,
        val isLoading: Boolean = false,
        val logoutMessage: String = "Are you sure you want to log out?",
    )
}
