/*
 * Callback interface with a single method through which an implementer is handed a SalesIQAuth.
 */
package com.zoho.livechat.android.modules.authentication.ui.models

import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth

interface AuthTokenListener {
    fun onAuthTokenReceived(salesIQAuth: SalesIQAuth)
}
