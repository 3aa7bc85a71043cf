/*
 * Names the three occasions an authentication request can be made for; the value is passed into
 * authenticate.
 */
package com.zoho.livechat.android.modules.authentication.domain.entities

enum class AuthenticationType {
    Initialisation,
    Renewal,
    ApiCallValidation
}
