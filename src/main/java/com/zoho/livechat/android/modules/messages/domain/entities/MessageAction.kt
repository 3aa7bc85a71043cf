/*
 * Names the actions that can be offered on one chat message.
 */
package com.zoho.livechat.android.modules.messages.domain.entities

enum class MessageAction { Reply, Edit, Delete, Copy, Retry }
