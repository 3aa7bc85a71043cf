package app.tickets.fetch

import app.auth.mapping.ApiEnvelopes
import auth.api.ApiException
import com.lordavo.app.data.tickets.remote.dto.TicketDetailDto
import com.lordavo.app.data.tickets.remote.dto.TicketDetailEnvelopeDto
import kotlinx.serialization.json.JsonObject

/**
 * The envelope rules of the ticket endpoints, whose responses carry their own envelope types:
 * only status == false fails, and a ticket response without data fails too.
 */
internal object TicketDetails {
    fun checkRequestSucceeded(status: Boolean?, message: String?, errors: JsonObject?) {
        if (status == false) {
            throw ApiException(ApiEnvelopes.errorMessage(errors, message, "Request failed."))
        }
    }

    fun unwrapTicketDetail(envelope: TicketDetailEnvelopeDto): TicketDetailDto {
        checkRequestSucceeded(envelope.status, envelope.message, envelope.errors)
        return envelope.data
            ?: throw ApiException(ApiEnvelopes.errorMessage(envelope.errors, envelope.message, "Missing data."))
    }
}
