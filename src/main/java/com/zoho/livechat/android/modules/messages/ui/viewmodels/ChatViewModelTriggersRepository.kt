/*
 * Supplies a TriggersRepository on demand: invoking this function object returns
 * TriggersRepository.getInstance for the application from MobilistenInitProvider.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.triggers.data.TriggersRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

private object ChatViewModelTriggersRepository : (() -> TriggersRepository) {

    override operator fun invoke(): TriggersRepository =
     TriggersRepository.getInstance(MobilistenInitProvider.application())
}
