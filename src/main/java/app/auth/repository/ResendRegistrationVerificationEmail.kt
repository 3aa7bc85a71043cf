/*
 * Returns success at once, with no remote call and no state read.
 */
package app.auth.repository

import app.core.util.UiState

internal suspend fun AuthRepositoryImpl.resendRegistrationVerificationEmail(): UiState<Unit> =
    UiState.Success(Unit)
