/*
 * Turns API envelopes into their payload or an ApiException, taking error text from the errors
 * object, then the message, then a fixed default.
 */
package app.auth.mapping

import kotlinx.serialization.json.JsonObject
import app.network.extractMessage
import auth.api.ApiException
import com.lordavo.app.data.auth.remote.dto.ApiEnvelope

internal object ApiEnvelopes {

    fun <T> unwrap(envelope: ApiEnvelope<T>): T {
        checkSuccess(envelope)
        return envelope.data ?: throw ApiException(
            errorMessage(envelope.errors, envelope.message, "Missing data.")
        )
    }

    fun checkSuccess(envelope: ApiEnvelope<*>) {
        // Only an explicit false fails, so a null status passes as success.
        if (envelope.status == false) {
            throw ApiException(errorMessage(envelope.errors, envelope.message, "Request failed."))
        }
    }

    fun errorMessage(errors: JsonObject?, message: String?, default: String): String {
        // A blank text from either source counts as absent, so a blank extracted message falls
        // back to the message.
        return (errors?.let { extractMessage(it) }?.takeIf { it.isNotBlank() }
            ?: message?.takeIf { it.isNotBlank() }
            ?: default)
    }
}
