/*
 * Concrete credential that sets the inherited token from its constructor. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.zoho.livechat.android.modules.authentication.ui.models

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.authentication.domain.entities.SalesIQAuth

@Keep
class SalesIQJWTAuth(override var token: String) : SalesIQAuth() {
}
