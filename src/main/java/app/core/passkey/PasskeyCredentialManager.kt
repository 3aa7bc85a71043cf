/*
 * Implements the passkey API on Android's Credential Manager for both sign-in and passkey
 * creation. Each call first normalizes the caller's options JSON. It decodes JSON that was encoded
 * inside strings, takes the options object out of a known wrapper key, drops null-valued fields
 * and re-encodes the result. The normalized string goes to Credential Manager on the main
 * dispatcher, and the response JSON string that comes back is parsed into a JsonElement. Whatever
 * is thrown inside either call comes back as Result.failure, and user cancellation gets a readable
 * message.
 */
package app.core.passkey

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import app.core.util.ResourceText
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * The given Json instance parses the incoming options and the platform's response strings, and it
 * re-encodes the normalized options.
 */
internal class PasskeyCredentialManager(
  private val json: Json,
) : PasskeyApi {
  /**
   * Runs on Dispatchers.Main.immediate, which skips the dispatch when already on the main thread,
   * and turns getCredentialAsync's callback into a suspension.
   */
  override suspend fun getPasskeyAssertion(
    context: Context,
    requestJson: String,
  ): Result<JsonElement> = withContext(Dispatchers.Main.immediate) {
    try {
      val normalized = normalizeRequestJson(requestJson = requestJson, isSignIn = true)
      val request = GetPublicKeyCredentialOption(normalized)
      val credentialRequest = GetCredentialRequest(listOf(request))
      val response = suspendCancellableCoroutine<GetCredentialResponse> { continuation ->
        val cancellationSignal = CancellationSignal()
        // Cancelling the waiting coroutine cancels the signal, which asks Credential Manager to
        // drop the pending request.
        continuation.invokeOnCancellation {
          cancellationSignal.cancel()
        }
        val callback = object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
          override fun onResult(result: GetCredentialResponse) = continuation.resume(result)

          override fun onError(e: GetCredentialException) = continuation.resumeWithException(e)
        }
        // The callback runs directly on whatever thread delivers it, and resuming the continuation
        // hands control back to the main dispatcher.
        val executor = Executor(Runnable::run)
        CredentialManager.create(context)
          .getCredentialAsync(context, credentialRequest, cancellationSignal, executor, callback)
      }
      // Only a public-key credential is accepted; any other type fails with the
      // unexpected-credential message.
      val credential = response.credential as? PublicKeyCredential
        ?: return@withContext Result.failure(IllegalStateException(unexpectedCredentialMessage()))
      Result.success(json.parseToJsonElement(credential.authenticationResponseJson))
    } catch (e: GetCredentialCancellationException) {
      // The platform's own message is preferred, and the fixed sign-in text is used only when it
      // has none.
      Result.failure(
        Exception(
          e.message ?: ResourceText.getString("Passkey sign-in was cancelled.", emptyArray(), 2131952707),
          e,
        ),
      )
    } catch (e: IllegalArgumentException) {
      // kotlinx.serialization's SerializationException extends IllegalArgumentException, so a
      // malformed response JSON lands here with the generic verification message and keeps the
      // original as cause.
      Result.failure(Exception(verificationErrorMessage(), e))
    } catch (e: Throwable) {
      // Everything else is returned unchanged, including the IllegalStateException from
      // normalizeRequestJson.
      Result.failure(e)
    }
  }

  override suspend fun createPasskeyResponse(
    context: Context,
    requestJson: String,
  ): Result<JsonElement> = withContext(Dispatchers.Main.immediate) {
    try {
      val manager = CredentialManager.create(context)
      val normalized = normalizeRequestJson(requestJson = requestJson, isSignIn = false)
      val request = CreatePublicKeyCredentialRequest(normalized)
      // A response of any other type fails this cast with ClassCastException, which the Throwable
      // branch returns as is.
      val response = manager.createCredential(context, request) as CreatePublicKeyCredentialResponse
      Result.success(json.parseToJsonElement(response.registrationResponseJson))
    } catch (e: CreateCredentialCancellationException) {
      Result.failure(
        Exception(
          e.message ?: ResourceText.getString("Passkey creation was cancelled.", emptyArray(), 2131952702),
          e,
        ),
      )
    } catch (e: Throwable) {
      // There is no IllegalArgumentException branch here, so a malformed response surfaces with
      // its own parser message.
      Result.failure(e)
    }
  }

  private fun verificationErrorMessage(): String = ResourceText.getString(
    "Unable to verify with passkey. Please try again.",
    emptyArray(),
    2131952710,
  )

  private fun unexpectedCredentialMessage(): String = ResourceText.getString(
    "Unexpected credential type for passkey login.",
    emptyArray(),
    2131952709,
  )

  /**
   * Produces the string Credential Manager receives. It throws IllegalStateException with the
   * verification message if the input is blank, is not JSON, or does not end up as a non-empty
   * object. For sign-in, {"publicKey":{"challenge":"abc","timeout":null}} becomes
   * {"challenge":"abc"}.
   */
  private fun normalizeRequestJson(
    requestJson: String,
    isSignIn: Boolean,
  ): String {
    if (requestJson.isBlank()) {
      throw IllegalStateException(verificationErrorMessage())
    }
    val parsed = runCatching { json.parseToJsonElement(requestJson) }
    if (parsed.isFailure) {
      throw IllegalStateException(verificationErrorMessage())
    }
    val element = parsed.getOrThrow()
    val unwrapped = unwrapRequestOptions(element, isSignIn)
    val cleaned = stripNullValues(unwrapped)
    // Checked after stripping, so an object whose fields were all null also fails.
    if (cleaned !is JsonObject || cleaned.isEmpty()) {
      throw IllegalStateException(verificationErrorMessage())
    }
    return json.encodeToString(JsonElement.serializer(), cleaned)
  }

  private fun unwrapRequestOptions(
    element: JsonElement,
    isSignIn: Boolean,
  ): JsonElement {
    var parsed = element
    val maxUnwrapDepth = 3
    var unwrapDepth = 0
    // Options may arrive as JSON encoded inside a JSON string, possibly several times
    while (unwrapDepth < maxUnwrapDepth) {
      val primitive = parsed as? JsonPrimitive ?: break
      if (!primitive.isString) break
      val raw = primitive.contentOrNull?.trim().orEmpty()
      if (raw.isEmpty()) break
      // Decoding stops after three levels, or at a value that is not a string, is an empty string,
      // or is not JSON, and it keeps the last good value.
      val decoded = runCatching { json.parseToJsonElement(raw) }.getOrNull() ?: break
      parsed = decoded
      unwrapDepth += 1
    }
    val obj = parsed as? JsonObject ?: return parsed
    // Keys are tried in this order and the first match wins. publicKey is a candidate only for
    // sign-in, and there it is taken even without option-like fields.
    val nestedKeys = buildList {
      if (isSignIn) add("publicKey")
      add("options")
      add("publicKeyCredentialRequestOptions")
      add("request")
      add("data")
    }
    for (key in nestedKeys) {
      val nested = obj[key]
      if (nested is JsonObject) {
        if (looksLikePasskeyOptions(nested) || (isSignIn && key == "publicKey")) {
          // Passing isSignIn as false means a publicKey key inside the chosen object is not
          // unwrapped again.
          return unwrapRequestOptions(nested, isSignIn = false)
        }
      } else if (nested is JsonPrimitive && nested.isString) {
        // A string value is decoded by the loop above and is kept only if the result looks like
        // options. For example, an options value holding the text of an object with a challenge
        // field yields that object.
        val decoded = unwrapRequestOptions(nested, isSignIn = isSignIn)
        if (decoded is JsonObject && looksLikePasskeyOptions(decoded)) {
          return decoded
        }
      }
    }
    // With no matching key, the object itself is returned as the options.
    return parsed
  }

  /**
   * Any one of these WebAuthn fields is enough. challenge, rpId and allowCredentials belong to
   * sign-in options, and rp, user and pubKeyCredParams belong to creation options.
   */
  private fun looksLikePasskeyOptions(obj: JsonObject): Boolean = obj.containsKey("challenge") ||
    obj.containsKey("rpId") ||
    obj.containsKey("rp") ||
    obj.containsKey("allowCredentials") ||
    obj.containsKey("user") ||
    obj.containsKey("pubKeyCredParams")

  /**
   * Removes null-valued object entries at every depth while keeping key order. Null elements
   * inside arrays are kept.
   */
  private fun stripNullValues(element: JsonElement): JsonElement = when (element) {
    is JsonObject -> JsonObject(
      element
        .mapNotNull { (key, value) ->
          if (value is JsonNull) null else key to stripNullValues(value)
        }
        .toMap(),
    )
    is JsonArray -> JsonArray(element.map(::stripNullValues))
    else -> element
  }

  private companion object
}
