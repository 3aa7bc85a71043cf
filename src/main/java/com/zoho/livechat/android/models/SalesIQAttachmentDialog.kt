package com.zoho.livechat.android.models

import androidx.annotation.DrawableRes

/**
 * One option of the chat window's attach dialog: its title and icon.
 */
class SalesIQAttachmentDialog(val title: String, @DrawableRes private val iconResID: Int) {
    fun getIconResID(): Int = iconResID
}
