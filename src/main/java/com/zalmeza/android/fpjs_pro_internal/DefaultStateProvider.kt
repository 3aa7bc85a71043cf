/*
 * Builds a new PayloadCipher on each call from one key state, with the flag set to false.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DefaultStateProvider : () -> PayloadCipher {
    override fun invoke(): PayloadCipher {
        // The same state instance is used for both slots. The key material is one of the
        // library's hidden values and is not part of this tree, so the key answers Err: with the
        // flag false nothing is encrypted, and an encrypted payload decodes to no bytes.
        val state = ByteCodec { Err(IllegalStateException("payload key is not available")) }
        return PayloadCipher(state, state, false)
    }
}
