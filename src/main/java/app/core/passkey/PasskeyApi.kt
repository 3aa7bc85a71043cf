/*
 * Defines suspending passkey sign-in and creation calls, each yielding the parsed response JSON
 * wrapped in a Result.
 */
package app.core.passkey

import android.content.Context
import kotlinx.serialization.json.JsonElement

interface PasskeyApi {
  suspend fun getPasskeyAssertion(context: Context, requestJson: String): Result<JsonElement>

  suspend fun createPasskeyResponse(context: Context, requestJson: String): Result<JsonElement>
}
