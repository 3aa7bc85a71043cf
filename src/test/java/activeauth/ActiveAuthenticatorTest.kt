/*
 * Checks that ActiveAuthenticator.verifySignature accepts an EC response signed over its own
 * challenge and rejects the same response for another challenge, using a fresh secp256r1 key pair.
 */
package activeauth

import org.jmrtd.Util
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.security.KeyPairGenerator
import java.security.Signature
import java.security.spec.ECGenParameterSpec

class ActiveAuthenticatorTest {
    private val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    private fun chipResponse(challenge: ByteArray): ByteArray {
        val signature = Signature.getInstance("SHA256withECDSA").apply {
            initSign(keys.private)
            update(challenge)
        }.sign()
        // Turns the DER-encoded signature from Signature into raw form, 32 bytes per part for this
        // curve.
        return Util.getRawECDSASignature(signature, 32)
    }

    @Test
    fun ecResponseVerifiesOnlyForItsChallenge() {
        val challenge = byteArrayOf(1, 2, 3, 4, 5, 6, 7, 8)
        val response = chipResponse(challenge)

        assertTrue(ActiveAuthenticator.verifySignature(keys.public, ArrayList(), challenge, response))
        // Different challenge bytes with the same response must not verify.
        assertFalse(ActiveAuthenticator.verifySignature(keys.public, ArrayList(), byteArrayOf(8, 7, 6, 5, 4, 3, 2, 1), response))
    }
}
