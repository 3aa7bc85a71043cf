/*
 * Provides a CommonRemoteDataSource by calling getInstance each time it is invoked.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource

private object CommonRemoteDataSourceProvider : () -> CommonRemoteDataSource {
    override operator fun invoke() = CommonRemoteDataSource.getInstance()
}
