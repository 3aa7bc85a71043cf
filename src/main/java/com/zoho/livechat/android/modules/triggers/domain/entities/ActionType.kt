package com.zoho.livechat.android.modules.triggers.domain.entities

/**
 * How a trigger was started: by a click on a campaign, or by the app.
 */
enum class ActionType(val value: String) {
    Clicked("clicked"),
    Opened("opened");

    companion object {
        @JvmStatic
        fun from(value: String?): ActionType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
