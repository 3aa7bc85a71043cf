/*
 * Holds one PasskeyActions instance, exposed as the read-only property wrapped.
 */
package app.holders

import app.passkey.prompt.PasskeyActions

class ResultHolderC(val wrapped: PasskeyActions)
