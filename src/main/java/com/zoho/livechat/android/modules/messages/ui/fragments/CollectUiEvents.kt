/*
 * Collects the view model's UI events and hands each one to a UiEventCollector bound to this
 * fragment.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal suspend fun ChatFragment.collectUiEvents() {
    chatViewModel.uiEvents.collect(UiEventCollector(this))
}
