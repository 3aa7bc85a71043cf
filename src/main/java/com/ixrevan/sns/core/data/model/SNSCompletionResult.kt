package com.ixrevan.sns.core.data.model

/**
 * How the verification flow ended: normally, or cut short by an error or by dismissal.
 */
sealed class SNSCompletionResult {
    class SuccessTermination : SNSCompletionResult()

    class AbnormalTermination(val exception: Exception? = null) : SNSCompletionResult()
}
