/*
 * Holds one detected card as plain values: a key, the digits with and without their original
 * formatting, and the start and end indexes of the match.
 */
package com.zoho.livechat.android.modules.conversations.providers.creditcard

import androidx.annotation.Keep

@Keep
internal data class DetectedCard(
    val cardKey: String,
    val cleanDigits: String,
    val originalFormat: String,
    val startIndex: Int,
    val endIndex: Int
)
