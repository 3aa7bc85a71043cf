/*
 * Checks how the chip connector's handback message carries a secure-messaging session as JSON. The
 * first test builds a 3DES wrapper from a BAC key seed, serialises it through SecureMessagingInfo
 * into the handback, parses it back and compares what both wrappers produce for one command. The
 * second checks that fromJson throws IllegalArgumentException for an unknown cipher name or a
 * check result not written exactly as an AuthStatus name.
 */
package com.ralbevan.android.emrtdconnector

import com.ralbevan.android.emrtdconnector.internal.protocol.message.SecureMessagingInfo
import com.ralbevan.android.emrtdconnector.internal.protocol.message.WebsocketChipAuthenticationHandbackMessage
import app.passport.AuthStatus
import net.sf.scuba.smartcards.CommandAPDU
import org.jmrtd.Util
import org.jmrtd.protocol.DESedeSecureMessagingWrapper
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureMessagingInfoTest {
    /**
     * The seed comes from a document number, birth date and expiry in YYMMDD form, the same
     * passport data the chip job test writes.
     */
    private val seed = Util.computeKeySeed("L898902C3", "740812", "300415", "SHA-1", true)

    @Test
    fun handedBackChannelContinuesTheSameSession() {
        // The last argument is the send sequence counter; each wrap depends on it, so it must
        // survive the round trip.
        val wrapper = DESedeSecureMessagingWrapper(Util.deriveKey(seed, Util.ENC_MODE), Util.deriveKey(seed, Util.MAC_MODE), 0x0102030405060708L)
        val json = JSONObject().put("secureMessagingInfo", SecureMessagingInfo.from(wrapper).toJson()).put("checkResult", "SUCCESS")

        val handback = WebsocketChipAuthenticationHandbackMessage.fromJson(json)
        // A READ BINARY command; it serves only as the input both wrappers encrypt.
        val command = CommandAPDU(0x00, 0xB0, 0x00, 0x00, 0x20)

        assertEquals(AuthStatus.SUCCESS, handback.checkResult)
        // Both wrappers wrap once from the same counter, so equal bytes show the keys and counter
        // came through unchanged.
        assertArrayEquals(wrapper.wrap(command).bytes, handback.secureMessagingInfo.toWrapper().wrap(command).bytes)
    }

    @Test
    fun handbackWithUnknownCipherOrResultIsRejected() {
        val info = SecureMessagingInfo("DESede", ByteArray(16), ByteArray(16), 1).toJson()
        assertThrows(IllegalArgumentException::class.java) {
            // The info is re-parsed into a new object before the cipher is replaced, so the second
            // case still gets the original.
            WebsocketChipAuthenticationHandbackMessage.fromJson(JSONObject().put("secureMessagingInfo", JSONObject(info.toString()).put("cipher", "RC4")).put("checkResult", "SUCCESS"))
        }
        assertThrows(IllegalArgumentException::class.java) {
            // Lowercase "success" is refused while "SUCCESS" above is accepted, so the result is
            // matched case-sensitively.
            WebsocketChipAuthenticationHandbackMessage.fromJson(JSONObject().put("secureMessagingInfo", info).put("checkResult", "success"))
        }
    }
}
