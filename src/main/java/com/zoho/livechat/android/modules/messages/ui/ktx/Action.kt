/*
 * Lists the four message actions; their declaration order fixes the order of rows in the action
 * list.
 */
package com.zoho.livechat.android.modules.messages.ui.ktx

enum class Action {
    Reply,
    Edit,
    Copy,
    Delete
}
