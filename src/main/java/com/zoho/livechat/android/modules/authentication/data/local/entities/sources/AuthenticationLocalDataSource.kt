/*
 * Holds the current SalesIQAuth in memory only; it starts null and any caller may replace it.
 */
package com.zoho.livechat.android.modules.authentication.data.local.entities.sources

import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth

class AuthenticationLocalDataSource {
    var salesIQAuth: SalesIQAuth? = null
}
