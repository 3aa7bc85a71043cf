package com.zoho.zsiqcore.av.model

/**
 * Call settings pushed to the AV library; a null value leaves that setting as it was.
 */
data class ZSIQConfigurations(
    val showCallEndAlertDialog: Boolean? = null,
    val showMissedUIChatButton: Boolean? = null,
    val showCallAgainButton: Boolean? = null,
    val sound: Sound? = null
) {
    /**
     * Paths of the downloaded sound files; null plays the library's own sound.
     */
    data class Sound(
        val ringtone: String?,
        val ping: String?,
        val buzz: String?,
        val onHold: String?,
        val waiting: String?,
        val shortNotification: String?
    )
}
