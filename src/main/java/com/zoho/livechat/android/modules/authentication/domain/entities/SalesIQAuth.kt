/*
 * Open base type for credentials; its single token property is open, so subclasses such as
 * SalesIQJWTAuth override it.
 */
package com.zoho.livechat.android.modules.authentication.domain.entities

open class SalesIQAuth {
    open var token: String =""
}
