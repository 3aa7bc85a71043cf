package com.ixrevan.sns.internal.core.presentation.widget

/** How a step came out, as its status icon shows it. */
enum class SNSStepState {
    APPROVED,
    REJECTED
}
