/*
 * Re-sends the code for an existing challenge, returning the API result unchanged.
 */
package app.withdrawal.repository

internal suspend fun WithdrawalRepositoryImpl.resendWithdrawalEmailCode(challengeId: String) =
    paymentsApi.sendVerificationCode(challengeId)
