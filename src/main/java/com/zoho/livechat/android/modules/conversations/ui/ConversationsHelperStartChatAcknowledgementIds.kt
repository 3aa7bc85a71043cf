/*
 * Invocation runs the delegated lambda, yielding a new empty mutable list.
 */
package com.zoho.livechat.android.modules.conversations.ui

internal object ConversationsHelperStartChatAcknowledgementIds :
    () -> MutableList<String> by {
        mutableListOf()
    }
