/*
 * Registers a new passkey and then turns on two-factor sign-in with the caller's two-factor token.
 * Creation options come from the server, get user defaults and authenticator selection filled in,
 * are checked for their RP id, and are passed to repository.store for the platform credential
 * prompt on the given activity. The resulting attestation is posted with a label and device
 * description, two-factor is enabled, and the cached passkey list is cleared. Cancellation is
 * rethrown, and any other exception becomes an Error with a mapped message.
 */
package app.passkey

import android.os.Build
import androidx.activity.ComponentActivity
import app.auth.mapping.ApiEnvelopes
import app.core.util.UiState
import auth.api.ApiException
import com.lordavo.app.data.twofa.remote.dto.TwoFaMethodRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaPasskeyGenerateRequestDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaPasskeyMetadataDto
import com.lordavo.app.data.twofa.remote.dto.TwoFaPasskeyRegisterRequestDto
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

internal class RegisterPasskeyAction(
    private val twoFactorToken: String?,
    private val repository: PasskeyRepository,
    private val displayName: String,
    private val activity: ComponentActivity,
) {
    suspend operator fun invoke(): UiState<Unit> = runCatching {
        // Because this label is a non-blank constant, userDisplayName below always comes out as
        // this label.
        val resolvedDeviceName = "ExampleApp Android"
        // A null or blank token throws before any network call and ends up as an Error through
        // getOrElse.
        val bearer = twoFactorToken?.takeIf { it.isNotBlank() }
            ?: throw ApiException("Two-factor token is required before adding a passkey.")
        val optionsEnvelope = repository.client.generatePasskey(bearer, TwoFaPasskeyGenerateRequestDto())
        val payload = ApiEnvelopes.unwrap(optionsEnvelope)

        // User name falls back to the device label, then to "user"; display name falls back to the user name
        val userName = displayName.trim()
            .ifBlank { resolvedDeviceName.trim() }
            .ifBlank { "user" }
        val userDisplayName = resolvedDeviceName.trim().ifBlank { userName }

        val readyOptions = payload
            .let { element ->
                val obj = element as? JsonObject ?: return@let element
                // The options may be wrapped in "publicKey" or be the bare object, and only that
                // object is rewritten. Other top-level keys are copied as they are.
                val publicKey = obj["publicKey"] as? JsonObject
                if (publicKey != null) {
                    val updated = obj.toMutableMap<String, JsonElement>()
                    updated["publicKey"] = repository.withUserDefaults(
                        publicKey,
                        userName,
                        userDisplayName,
                    )
                    JsonObject(updated)
                } else {
                    repository.withUserDefaults(
                        obj,
                        userName,
                        userDisplayName,
                    )
                }
            }
            .let { element ->
                val obj = element as? JsonObject ?: return@let element
                // This second pass works on the output of the first, so user defaults and
                // authenticator selection end up in the same object.
                val publicKey = obj["publicKey"] as? JsonObject
                if (publicKey != null) {
                    val updated = obj.toMutableMap<String, JsonElement>()
                    updated["publicKey"] = repository.withAuthenticatorSelection(publicKey)
                    JsonObject(updated)
                } else {
                    repository.withAuthenticatorSelection(obj)
                }
            }

        // Checks the fully rewritten options, before the platform prompt creates any credential.
        repository.validateRpId(readyOptions)
        val rpName = repository.extractRpName(readyOptions)
        // Uses the RP name when it is present and not blank. Otherwise it uses the constant device
        // label, so "Android device" is not reached here.
        val displayLabelForRegistration = rpName?.takeIf { it.isNotBlank() }
            ?: resolvedDeviceName.ifBlank { "Android device" }

        val optionsJson = repository.codec.encodeToString(JsonElement.serializer(), readyOptions)
        // getOrThrow rethrows a failed platform call, and the handler below maps it like any other
        // error.
        val attestation = repository.store.createPasskeyResponse(activity, optionsJson).getOrThrow()
        val registerResponse = repository.client.registerPasskey(
            bearer,
            TwoFaPasskeyRegisterRequestDto(
                assertion = attestation,
                metadata = TwoFaPasskeyMetadataDto(
                    displayLabelForRegistration,
                    listOf(Build.MANUFACTURER, Build.BRAND, Build.MODEL)
                        .joinToString(" ")
                        .trim(),
                ),
            ),
        )
        ApiEnvelopes.checkSuccess(registerResponse)

        // Runs only after registration passed checkSuccess, and a failure here still returns an
        // Error.
        val enableResponse = repository.client.enableTwoFa(bearer, TwoFaMethodRequestDto())
        ApiEnvelopes.checkSuccess(enableResponse)

        // Clears the cache so that the next list call without forceRefresh fetches the list again,
        // including the new passkey.
        repository.credentials = null
        UiState.Success(Unit)
    }.getOrElse { throwable ->
        if (throwable is CancellationException) throw throwable
        UiState.Error(repository.mapErrorMessage(throwable, "Unable to register passkey."), throwable)
    }
}
