/*
 * Unwraps ticket detail responses by checking the envelope status first and then returning its
 * data. Either failure raises ApiException with a message built from errors, message and a
 * fallback text.
 */
package app.tickets

import app.auth.mapping.ApiEnvelopes
import auth.api.ApiException
import com.lordavo.app.data.tickets.remote.dto.TicketDetailDto
import com.lordavo.app.data.tickets.remote.dto.TicketDetailEnvelopeDto
import kotlinx.serialization.json.JsonObject

fun checkRequestSucceeded(
    status: Boolean?,
    message: String?,
    errors: JsonObject?,
) {
    // A null status counts as success; only an explicit false throws.
    if (status == false) {
        throw ApiException(ApiEnvelopes.errorMessage(errors, message, "Request failed."))
    }
}

fun unwrapTicketDetail(dto: TicketDetailEnvelopeDto): TicketDetailDto {
    checkRequestSucceeded(dto.status, dto.message, dto.errors)
    // A successful status with null data still fails, using its own fallback text.
    return dto.data ?: throw ApiException(
        ApiEnvelopes.errorMessage(dto.errors, dto.message, "Missing data."),
    )
}
