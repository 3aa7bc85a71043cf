package app.toast

import app.ui.components.StatusKind

/**
 * An event requesting that a toast message be displayed to the user.
 */
data class ToastEvent(
    val message: String,
    val type: StatusKind,
) {
    /**
     * This string includes the full message text, so logging an event logs that text.
     */
    override fun toString(): String = "UexToastEvent(message=$message, type=$type)"
}
