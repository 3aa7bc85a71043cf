/*
 * Builds a new PayloadCipher on each call from one CipherState created with 0, with the flag set
 * to false.
 */
package com.zalmeza.android.fpjs_pro_internal

internal object DefaultStateProvider : () -> PayloadCipher {
    override fun invoke(): PayloadCipher {
        // The same state instance is used for both slots.
        val state = CipherState(0)
        return PayloadCipher(state, state, false)
    }
}
