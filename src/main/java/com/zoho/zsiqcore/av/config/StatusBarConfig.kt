/*
 * Holds a required dark-theme flag plus an optional theme that defaults to null.
 */
package com.zoho.zsiqcore.av.config

data class StatusBarConfig(
    val isDarkTheme: Boolean,
    val theme: Theme? = null,
) {
    /**
     * Background, text and mute-icon values, each stored as a Long.
     */
    data class Theme(
        val background: Long,
        val textColor: Long,
        val muteIcon: Long,
    )
}
