/*
 * Each invocation runs the delegated lambda, building a new SyncFormUseCase over
 * ConversationsHelper.brandRepository.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase

internal object ConversationsHelperSyncFormUseCase :
    () -> SyncFormUseCase by {
        SyncFormUseCase(ConversationsHelper.brandRepository)
    }
