/*
 * Three timeout kinds: secret fields, credit card masking, display fields.
 */
package com.zoho.salesiq.core.models

enum class SalesIQTimeoutType {
    SECRET_FIELDS,
    CREDIT_CARD_MASKING,
    DISPLAY_FIELDS
}
