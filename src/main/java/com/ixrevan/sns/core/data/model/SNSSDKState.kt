package com.ixrevan.sns.core.data.model

/**
 * The applicant's verification state when the flow ends.
 */
sealed class SNSSDKState {
    /** Documents or steps are still missing. */
    data object Incomplete : SNSSDKState()

    /** Submitted and waiting for review. */
    data object Pending : SNSSDKState()

    data object Approved : SNSSDKState()

    data object FinallyRejected : SNSSDKState()

    /** Rejected with a chance to resubmit. */
    data object TemporarilyDeclined : SNSSDKState()

    data class Failed(val exception: Exception) : SNSSDKState()
}
