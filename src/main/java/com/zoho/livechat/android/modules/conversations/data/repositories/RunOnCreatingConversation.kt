/*
 * Invokes the optional creation callback if present, yielding null when none is given.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

private suspend fun runOnCreatingConversation(onCreatingConversation: (() -> Unit)?) = onCreatingConversation?.invoke()
