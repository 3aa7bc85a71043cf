package com.zoho.livechat.android.modules.knowledgebase.domain.entities

/**
 * A knowledge-base resource and what it is filed under.
 */
sealed class SalesIQResource {
    data class Department(val id: String, val name: String) : SalesIQResource()
}
