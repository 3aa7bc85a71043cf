/*
 * Only holds the given PasskeyActions as wrapped and adds no behaviour.
 */
package passkeys

import app.passkey.prompt.PasskeyActions

class GetPasskeysUseCase(
    val wrapped: PasskeyActions
)
