/*
 * Implements the passkey actions by running list, register and remove each inside withContext on
 * the injected dispatcher, where each builds a dedicated action object that receives this
 * repository itself. Through that reference the actions can reach the client, the store, the
 * codec, the credentials field and the internal JSON helpers below. The helpers pull credential
 * lists out of several response shapes, fill in default user fields, force platform authenticator
 * settings, reject a localhost rp id and turn failures into user-facing messages.
 */
package app.passkey

import androidx.activity.ComponentActivity
import twofa.api.TwoFaApi
import app.core.passkey.PasskeyApi
import app.core.util.UiState
import app.network.toUserMessage
import app.passkey.prompt.PasskeyActions
import app.passkeys.PasskeyDevice
import auth.api.ApiException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Repository implementation for passkey data operations.
 *
 * Handles all API calls and data transformation for passkey operations.
 * All calls run on the injected [dispatcher].
 */
internal class PasskeyRepository(
    internal val client: TwoFaApi,
    internal val store: PasskeyApi,
    internal val codec: Json,
    private val dispatcher: CoroutineDispatcher,
) : PasskeyActions {
    /**
     * Starts as null; it is internal and mutable, so any holder of this repository can replace it.
     */
    internal var credentials: List<PasskeyDevice>? = null

    /**
     * The forceRefresh flag and the repository are handed to the action unchanged; the action
     * decides what refreshing means.
     */
    override suspend fun listPasskeys(forceRefresh: Boolean): UiState<List<PasskeyDevice>> =
        withContext(dispatcher) { ListPasskeysAction(forceRefresh, this@PasskeyRepository).invoke() }

    override suspend fun registerPasskey(
        activity: ComponentActivity,
        displayName: String,
        twoFactorToken: String?,
    ): UiState<Unit> = withContext(dispatcher) {
        // Calling the action with () is the same invoke call the other two methods make
        // explicitly.
        RegisterPasskeyAction(twoFactorToken, this@PasskeyRepository, displayName, activity)()
    }

    override suspend fun removePasskey(credentialId: String, twoFactorToken: String): UiState<Unit> =
        withContext(dispatcher) { DeletePasskeyAction(this@PasskeyRepository, credentialId, twoFactorToken).invoke() }

    /**
     * Items that are not objects, or that have no non-blank id under any accepted key, are
     * dropped, and missing name, device or time become empty strings. For example
     * {"data":[{"id":"a","title":"Pixel"},5]} yields one device with id "a", name "Pixel" and
     * empty device and time. Input with no array anywhere yields an empty list.
     */
    internal fun parseCredentials(json: JsonElement): List<PasskeyDevice> =
        listCredentialArray(json)?.mapNotNull { item ->
            val map = item as? JsonObject ?: return@mapNotNull null
            // Keys are tried in the listed order, so credential_id wins over id when both are
            // present.
            val id = firstNonBlankValue(map, "credential_id", "credentialId", "key_id", "keyId", "passkey_id", "passkeyId", "id")
                ?: return@mapNotNull null
            PasskeyDevice(
                credentialId = id,
                name = firstNonBlankValue(map, "name", "title", "label").orEmpty(),
                device = firstNonBlankValue(map, "device", "device_name", "deviceName", "model").orEmpty(),
                addedTimeLabel = firstNonBlankValue(map, "verified_at", "verifiedAt", "created_at", "createdAt", "added_at", "registered_at", "registeredAt").orEmpty(),
            )
        }.orEmpty()

    /**
     * Keys are checked in a fixed order and nested objects are searched depth-first, so the first
     * array found wins. For {"data":{"items":[...]}} the inner items array is returned. Primitives
     * and JSON null give null.
     */
    private fun listCredentialArray(json: JsonElement): JsonArray? {
        return when (json) {
            is JsonArray -> json
            is JsonObject -> {
                // Try to find array under common keys
                for (key in listOf("data", "records", "passkeys", "credentials", "items", "list", "devices")) {
                    when (val value = json[key]) {
                        is JsonArray -> return value
                        is JsonObject -> listCredentialArray(value)?.let { return it }
                        else -> {}
                    }
                }
                null
            }
            else -> null
        }
    }

    /**
     * JSON null has no content and blank strings are skipped, so the next key is tried. Numbers
     * and booleans count by their text, so 12 gives "12". Arrays are ignored. A nested object is
     * searched for "value" and then "text", again recursively.
     */
    private fun firstNonBlankValue(obj: JsonObject, vararg keys: String): String? = keys.firstNotNullOfOrNull { key ->
        when (val value = obj[key]) {
            is JsonPrimitive -> value.contentOrNull?.takeIf { it.isNotBlank() }
            // For nested objects, look for a "value" or "text" entry
            is JsonObject -> {
                val str = firstNonBlankValue(value, "value", "text")
                str
            }
            else -> null
        }
    }

    internal fun withUserDefaults(
        options: JsonObject,
        fallbackName: String,
        fallbackDisplayName: String,
    ) = JsonObject(
        options.toMutableMap().apply {
            // A user entry that is not an object is replaced by an empty one, so any non-object
            // value there is discarded.
            val current = this["user"] as? JsonObject ?: JsonObject(emptyMap())
            this["user"] = JsonObject(
                current.toMutableMap().apply {
                    val nameVal = this["name"]
                    val isBlankName = nameVal is JsonPrimitive && nameVal.contentOrNull.isNullOrBlank()
                    // The fallback is used when the name is missing, not a primitive, JSON null or
                    // blank. For example {"name":" "} becomes fallbackName, while other user
                    // fields are kept.
                    if (nameVal !is JsonPrimitive || isBlankName) this["name"] = JsonPrimitive(fallbackName)
                    val displayVal = this["displayName"]
                    val isBlankDisplay = displayVal is JsonPrimitive && displayVal.contentOrNull.isNullOrBlank()
                    if (displayVal !is JsonPrimitive || isBlankDisplay) this["displayName"] = JsonPrimitive(fallbackDisplayName)
                },
            )
        },
    )

    // Extract display name from RP object if present
    internal fun extractRpName(json: JsonElement?): String? {
        // Accepts either a wrapper holding publicKey or the options object itself. The result is
        // null when rp or a primitive name is missing. A blank name trims to "" rather than null.
        val obj = json as? JsonObject ?: return null
        val publicKey = obj["publicKey"] as? JsonObject ?: obj
        val rp = publicKey["rp"] as? JsonObject ?: return null
        val nameVal = rp["name"]
        val nameStr = when (nameVal) {
            is JsonPrimitive -> nameVal.contentOrNull
            else -> null
        }
        return nameStr?.trim()
    }

    /**
     * The attachment and resident-key entries are always overwritten, while any other existing
     * selection entries are copied over.
     */
    internal fun withAuthenticatorSelection(options: JsonObject): JsonObject {
        val selection = options["authenticatorSelection"] as? JsonObject ?: JsonObject(emptyMap())
        return JsonObject(
            options.toMutableMap().apply {
                this["authenticatorSelection"] = JsonObject(
                    selection.toMutableMap().apply {
                        this["authenticatorAttachment"] = JsonPrimitive("platform")
                        this["residentKey"] = JsonPrimitive("required")
                        this["requireResidentKey"] = JsonPrimitive(true)
                        // A userVerification value the server already sent, such as "preferred",
                        // is kept.
                        this.putIfAbsent("userVerification", JsonPrimitive("required"))
                    },
                )
            },
        )
    }

    /**
     * Throws only when rp.id, once trimmed, equals localhost ignoring case; " LocalHost " throws.
     * Any missing object along the path returns without error.
     */
    internal fun validateRpId(json: JsonElement?) {
        val obj = json as? JsonObject ?: return
        val publicKey = obj["publicKey"] as? JsonObject ?: obj
        val rp = publicKey["rp"] as? JsonObject ?: return
        val idPrimitive = rp["id"] as? JsonPrimitive
        val rpId = idPrimitive?.contentOrNull?.trim().orEmpty()
        if (rpId.equals("localhost", ignoreCase = true)) {
            throw ApiException(
                "Passkey setup is unavailable: rp.id=localhost. Android passkeys require a real associated domain.",
            )
        }
    }

    /**
     * A non-blank ApiException message is shown exactly as written, so the localhost message above
     * reaches the user unchanged. Other throwables go through toUserMessage with the codec and the
     * fallback.
     */
    internal fun mapErrorMessage(throwable: Throwable, fallback: String): String {
        if (throwable is ApiException) {
            val msg = throwable.message
            return msg?.takeIf { it.isNotBlank() } ?: fallback
        }
        return throwable.toUserMessage(codec, fallback)
    }
}
