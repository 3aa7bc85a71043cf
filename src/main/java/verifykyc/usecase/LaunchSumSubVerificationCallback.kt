package verifykyc.usecase

import app.core.util.UiState

/**
 * Fetches a fresh verification token when the one in use expires.
 */
typealias LaunchSumSubVerificationCallback = suspend () -> UiState<String>
