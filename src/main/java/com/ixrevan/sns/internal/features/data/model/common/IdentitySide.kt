package com.ixrevan.sns.internal.features.data.model.common

/**
 * Side of a two-sided document; value is the backend's name.
 */
enum class IdentitySide(val value: String) {
    Front("FRONT_SIDE"),
    Back("BACK_SIDE")
}
