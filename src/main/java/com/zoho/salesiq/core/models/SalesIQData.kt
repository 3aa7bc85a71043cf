/*
 * Sealed pair of data requests, each naming one conversation by id.
 */
package com.zoho.salesiq.core.models

sealed class SalesIQData {
    class SecretFields(val conversationId: String): SalesIQData()
    class DisplayFields(val conversationId: String): SalesIQData()
}
