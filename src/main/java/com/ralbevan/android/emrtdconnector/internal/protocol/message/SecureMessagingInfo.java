/*
 * Carries a secure messaging channel as plain data: the cipher name, the two session keys and the
 * send sequence counter. from reads these out of a live JMRTD wrapper. toJson writes them with the
 * keys as hex. fromJson reads them back and checks the cipher. toWrapper builds a new wrapper of
 * the matching type that starts at the stored counter. Together they let a channel opened on one
 * side be rebuilt on the other.
 */
package com.ralbevan.android.emrtdconnector.internal.protocol.message;

import java.security.GeneralSecurityException;

import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.util.encoders.Hex;
import org.jmrtd.protocol.AESSecureMessagingWrapper;
import org.jmrtd.protocol.DESedeSecureMessagingWrapper;
import org.jmrtd.protocol.SecureMessagingWrapper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of a secure messaging channel: cipher ("DESede" or "AES"), session keys and send
 * sequence counter. It passes the channel between the client and the server.
 */
public final class SecureMessagingInfo {
    public final String cipher;
    public final byte[] encKey;
    public final byte[] macKey;
    /**
     * The rebuilt wrapper continues from this value, so it must be the counter as it stood after
     * the last exchange on the sending side.
     */
    public final long ssc;

    public SecureMessagingInfo(String cipher, byte[] encKey, byte[] macKey, long ssc) {
        this.cipher = cipher;
        this.encKey = encKey;
        this.macKey = macKey;
        this.ssc = ssc;
    }

    public static SecureMessagingInfo from(SecureMessagingWrapper wrapper) {
        // Any wrapper that is not AESSecureMessagingWrapper, including other subclasses, is
        // labelled DESede.
        String cipher = wrapper instanceof AESSecureMessagingWrapper ? "AES" : "DESede";
        return new SecureMessagingInfo(cipher, wrapper.getEncryptionKey().getEncoded(),
                wrapper.getMACKey().getEncoded(), wrapper.getSendSequenceCounter());
    }

    /**
     * Throws JSONException when a key is missing, and IllegalArgumentException for an unknown
     * cipher.
     */
    public static SecureMessagingInfo fromJson(JSONObject object) throws JSONException {
        String cipher = object.getString("cipher");
        // The comparison is case-sensitive, so "aes" is rejected.
        if (!cipher.equals("AES") && !cipher.equals("DESede")) {
            throw new IllegalArgumentException("Unknown cipher " + cipher);
        }
        // Malformed hex makes Bouncy Castle's Hex.decode throw its own runtime DecoderException,
        // not a JSONException.
        return new SecureMessagingInfo(cipher, Hex.decode(object.getString("encKey")),
                Hex.decode(object.getString("macKey")), object.getLong("ssc"));
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("cipher", cipher)
                .put("encKey", Hex.toHexString(encKey))
                .put("macKey", Hex.toHexString(macKey))
                .put("ssc", ssc);
    }

    public SecureMessagingWrapper toWrapper() throws GeneralSecurityException {
        if (cipher.equals("AES")) {
            // Only the cipher field picks the algorithm. The key bytes go in unchecked, and the
            // wrapper constructor may reject them with a GeneralSecurityException.
            return new AESSecureMessagingWrapper(new SecretKeySpec(encKey, "AES"), new SecretKeySpec(macKey, "AES"), ssc);
        }
        return new DESedeSecureMessagingWrapper(new SecretKeySpec(encKey, "DESede"), new SecretKeySpec(macKey, "DESede"), ssc);
    }
}
