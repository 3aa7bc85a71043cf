/*
 * Turns the receiver string into a Message.DisplayName through the DisplayName.getInstance
 * factory.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal suspend fun String.connectedBannerDisplayName1(): Message.DisplayName {
    return Message.DisplayName.getInstance(this)
}
