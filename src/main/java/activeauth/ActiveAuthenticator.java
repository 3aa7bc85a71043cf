/*
 * Performs Active Authentication of a passport chip: authenticate sends a challenge (the given one
 * or eight random bytes) in an INTERNAL AUTHENTICATE command through internalAuthenticate, then
 * checks the chip's answer against the DG15 public key with verifySignature. For EC keys the
 * signature algorithm comes from the first ActiveAuthenticationInfo in DG14, mapped through
 * algorithmsByOid, and verifyEcdsa re-encodes the raw response as DER before verifying. For RSA
 * keys the response is opened as an ISO 9796-2 scheme 2 signature with partial message recovery,
 * and the hash is recomputed with a digest chosen from the trailer through digestNamesByIsoId. The
 * static maps, provider and random generator are shared by all calls.
 */
package activeauth;

import util.MessageFormatter;

import app.passport.AuthStatus;
import app.passport.PassportFileReader;

import auth.AuthResult;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.jmrtd.Util;
import org.jmrtd.lds.ActiveAuthenticationInfo;
import org.jmrtd.lds.SecurityInfo;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.protocol.AESSecureMessagingWrapper;
import org.jmrtd.protocol.SecureMessagingAPDUSender;

/**
 * Active Authentication (AA) against a passport chip.
 *
 */
public final class ActiveAuthenticator {
    public static final Logger logger = Logger
            .getLogger(ActiveAuthenticator.class.getName());
    static class AlgorithmNameMap extends HashMap<String, String> {

    };
    /**
     * JCA signature names keyed by the signature algorithm OID found in a DG14
     * ActiveAuthenticationInfo; verifySignature only ever looks up the first entry's OID.
     */
    public static final AlgorithmNameMap algorithmsByOid = new AlgorithmNameMap();

    static {
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.1", "SHA1withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.2", "SHA224withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.3", "SHA256withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.4", "SHA384withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.5", "SHA512withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.6", "RIPEMD160withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.8", "SHA3-224withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.9", "SHA3-256withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.10", "SHA3-384withECDSA");
        algorithmsByOid.put("0.4.0.127.0.7.1.1.4.1.11", "SHA3-512withECDSA");
    }

    static class DigestIdNameMap extends HashMap<Byte, String> {

    }
    /**
     * Hash names keyed by the ISO 9796-2 hash identifier that sits in the byte before a 0xCC
     * trailer; both 0x11 and 0x41 resolve to SM3.
     */
    public static final DigestIdNameMap digestNamesByIsoId = new DigestIdNameMap();


    static {
        digestNamesByIsoId.put((byte) 0x31, "RIPEMD160");
        digestNamesByIsoId.put((byte) 0x32, "RIPEMD128");
        digestNamesByIsoId.put((byte) 0x33, "SHA-1");
        digestNamesByIsoId.put((byte) 0x34, "SHA-256");
        digestNamesByIsoId.put((byte) 0x35, "SHA-512");
        digestNamesByIsoId.put((byte) 0x36, "SHA-384");
        digestNamesByIsoId.put((byte) 0x37, "WHIRLPOOL");

        digestNamesByIsoId.put((byte) 0x38, "SHA-224");
        digestNamesByIsoId.put((byte) 0x39, "SHA-512/224");
        digestNamesByIsoId.put((byte) 0x3A, "SHA-512/256");
        digestNamesByIsoId.put((byte) 0x3B, "STREEBOG-512");
        digestNamesByIsoId.put((byte) 0x3C, "STREEBOG-256");
        digestNamesByIsoId.put((byte) 0x3D, "SHA3-224");
        digestNamesByIsoId.put((byte) 0x3E, "SHA3-256");
        digestNamesByIsoId.put((byte) 0x3F, "SHA3-384");
        digestNamesByIsoId.put((byte) 0x40, "SHA3-512");

        digestNamesByIsoId.put((byte) 0x11, "SM3");
        digestNamesByIsoId.put((byte) 0x41, "SM3");
    }

    /**
     * Every Signature and MessageDigest in this class is requested from this Bouncy Castle
     * instance, so names such as RIPEMD160withECDSA or STREEBOG-256 resolve from it directly.
     */
    public static final BouncyCastleProvider provider = new BouncyCastleProvider();
    public static final SecureRandom random = new SecureRandom();

    /**
     * Moduli for the ISO 9796-2 residue checks on the opened RSA value in verifySignature.
     */
    public static final BigInteger EIGHT = BigInteger.valueOf(8);
    public static final BigInteger TWELVE = BigInteger.valueOf(12);
    public static final BigInteger SIXTEEN = BigInteger.valueOf(16);

    /**
     * Returns SUCCESS only when the chip answers with status 0x9000 and verifySignature returns
     * true. The AuthResult always carries the raw response, which stays null when the command
     * itself failed. dg15 must be non-null, because its key is read outside the try block and a
     * null would reach the caller as an exception.
     */
    public static AuthResult authenticate(PassportFileReader service,
                                          DG15File dg15, DG14File dg14, final byte[] challenge) {

        AuthStatus caStatus = AuthStatus.FAILED;
        byte[] response = null;

        byte[] challengeToUse;
        // A null challenge becomes eight fresh random bytes; a supplied one, even an empty array,
        // is sent as is.
        if(challenge == null) {
            challengeToUse = new byte[8];
            random.nextBytes(challengeToUse);
        } else {
            challengeToUse = challenge;
        }

        ArrayList<ActiveAuthenticationInfo> aaInfos = new ArrayList<>();

        // Without DG14 the list stays empty, which makes verifySignature try SHA-256 and then
        // SHA-1 for EC keys.
        if(dg14 != null) {
            final Collection<SecurityInfo> secInfos = dg14.getSecurityInfos();
            aaInfos = new ArrayList<>();

            for (SecurityInfo si : secInfos) {
                if (si instanceof ActiveAuthenticationInfo) {
                    aaInfos.add((ActiveAuthenticationInfo) si);

                }
            }
        }

        final PublicKey publicKey = dg15.getPublicKey();
        // Failures are handled in two ways below: runtime exceptions, such as those from a
        // malformed response block, fail silently, while card and crypto exceptions are logged
        // with the challenge in Base64. In both cases the status stays FAILED.
        try {
            // 256 is the short-form maximum for the expected length; EC keys always keep it, and
            // only RSA moduli past the bit thresholds below raise it to 65536.
            int responseLength = 256;
            if (publicKey instanceof RSAPublicKey) {
                int keyLength = ((RSAPublicKey) publicKey).getModulus()
                        .bitLength();
                if (keyLength > 1848
                        || (service.getWrapper() instanceof AESSecureMessagingWrapper && keyLength > 1792)) {
                    // Large RSA keys need an extended-length response.
                    responseLength = 65536;
                }
            }
            response = internalAuthenticate(service, challengeToUse, responseLength);
            if (verifySignature(publicKey, aaInfos, challengeToUse, response)) {
                caStatus = AuthStatus.SUCCESS;
            }
        }
        catch (RuntimeException rte) {
            // Simply fail to authenticate.
        }
        catch(Exception e) {
            // Also fail to authenticate, but also show error.
            logger.log(Level.SEVERE, "AA failed for challenge " + Base64.toBase64String(challengeToUse), e);
        }

        return new AuthResult(caStatus, response);
    }

    /**
     * Initiates Active Authentication.
     *
     * @param service the service
     * @param challenge the challenge
     * @param le length expected in response apdu
     * @return the data of the response apdu
     *
     * @throws CardServiceException
     *             on error
     */
    public static byte[] internalAuthenticate(PassportFileReader service,
                                              byte[] challenge, int le) throws CardServiceException {
        // CLA, P1 and P2 are all zero, the challenge is the command data, and le is the expected
        // response length.
        CommandAPDU command = new CommandAPDU(
                0x00,
                -120, // INTERNAL AUTHENTICATE (0x88)
                0x00,
                0x00,
                challenge,
                le);
        // The command passes through the service's current wrapper, so it is protected by whatever
        // secure messaging session that wrapper holds.
        ResponseAPDU response = (new SecureMessagingAPDUSender(service)).transmit(service.getWrapper(), command);
        int sw = response.getSW();
        // 36864 is 0x9000, the ISO 7816 success status; any other status word throws, with that
        // status word attached to the exception.
        if (sw != 36864) {
            throw new CardServiceException("INTERNAL_AUTHENTICATE failed", sw);
        }
        return response.getData();
    }

    /**
     * Splits the response in half, reads each half as an integer, and re-encodes the pair as a DER
     * SEQUENCE of two INTEGERs, the form the JCA ECDSA verifier expects. For a 64-byte response, r
     * is bytes 0..31 and s is bytes 32..63; with an odd length the final byte is never read.
     */
    public static boolean verifyEcdsa(PublicKey publicKey, String algorithm, byte[] challenge, byte[] response)
            throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, IOException {

        Signature signature = Signature.getInstance(algorithm, provider);
        signature.initVerify(publicKey);
        signature.update(challenge);

        try{
            // Convert the signature block to DER.
            int mid = response.length / 2;
            BigInteger r = Util.os2i(response, 0, mid);
            final ASN1Integer rInt = new ASN1Integer(r);

            BigInteger s = Util.os2i(response, mid, mid);
            final ASN1Integer sInt = new ASN1Integer(s);

            ASN1Encodable[] enc = new ASN1Encodable[]{rInt, sInt};
            return signature.verify(new DERSequence(enc).getEncoded());
        }catch (Throwable t) {
            // Any failure during encoding or verification is logged with the response in Base64
            // and then rethrown unchanged.
            logger.log(Level.WARNING, "AA(EC) Failed to verify Response " + Base64.toBase64String(response));
            throw t;
        }
    }

    /**
     * Dispatches on the key type, and any key other than EC or RSA ends in a SignatureException.
     * On the RSA path, a structurally bad block throws, while a block whose recomputed hash does
     * not match returns false.
     */
    public static boolean verifySignature(PublicKey publicKey,
                                          ArrayList<ActiveAuthenticationInfo> aaInfos, byte[] challenge,
                                          byte[] response) throws InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, IOException {

        if (publicKey instanceof ECPublicKey) {
            // With no DG14 info the digest is unknown, so SHA-256 is tried first and SHA-1 only if
            // that attempt returns false.
            if (aaInfos.isEmpty()) {
                logger.log(Level.WARNING, "Unknown ECDSA Digest Algorithm");
                return verifyEcdsa(publicKey, "SHA256withECDSA", challenge, response) ||
                        verifyEcdsa(publicKey, "SHA1withECDSA", challenge, response);
            }
            // Only the first ActiveAuthenticationInfo is consulted; an OID that is not in
            // algorithmsByOid yields a null algorithm name.
            String oid = aaInfos.get(0).getSignatureAlgorithmOID();
            String algoName = algorithmsByOid.get(oid);
            return verifyEcdsa(publicKey, algoName, challenge, response);

        } else if (publicKey instanceof RSAPublicKey) {
            RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;

            BigInteger modulus = rsaPublicKey.getModulus();
            final int nLen = modulus.bitLength();
            BigInteger publicExponent = rsaPublicKey.getPublicExponent();

            /* S' */
            BigInteger signature = new BigInteger(1, response);

            /* F(S') = ((S')^v) mod n */
            BigInteger f = signature.modPow(publicExponent, modulus);

            /* Now, as in ISO 9796-2, determine the value of J. */
            final boolean ev = publicExponent.testBit(0); // set when v is odd

            /* Check the redundancy of the least significant bits of F(S') */
            if (ev) {
                // For odd v, F must already be 12 mod 16, or n−F must be. Example with n ≡ 7 and F
                // ≡ 11 (mod 16): (n−12) mod 16 = 11 matches, so F becomes n−F, and 7−11 ≡ 12 (mod
                // 16).
                final int fmod16 = f.mod(SIXTEEN).intValue();
                if (12 == fmod16) {
                    /* no modification required */
                } else if (modulus.subtract(TWELVE).mod(SIXTEEN).intValue() == fmod16) {
                    f = modulus.subtract(f);
                } else {
                    throw new SignatureException("ISO9792-2 Open Signature: Illegal J* for odd v");
                }
            } else {
                // For even v, the residue of F mod 8 selects J*: 4 keeps F, 1 takes n−F, 6 doubles
                // F, 7 takes 2(n−F), and any other residue is rejected.
                final int fmod8 = f.mod(EIGHT).intValue();
                if (1 == fmod8) {
                    f = modulus.subtract(f);
                } else if (4 == fmod8) {
                    /* no modification required */
                } else if (6 == fmod8) {
                    f = f.shiftLeft(1);
                } else if (7 == fmod8) {
                    f = modulus.subtract(f).shiftLeft(1);
                } else {
                    throw new SignatureException("ISO9792-2 Open Signature: Illegal J* for even v");
                }
            }

            // Whichever branch ran, the result must now be 12 mod 16 and shorter in bits than the
            // modulus, otherwise the signature is rejected.
            final int fStarMod16 = f.mod(SIXTEEN).intValue();
            if (fStarMod16 != 12 || f.bitLength() >= nLen) {
                throw new SignatureException(MessageFormatter.format(fStarMod16, "ISO9792-2 Open Signature: Illegal f* (f* mod 16 = ", ")"));
            }

            // toByteArray gives a big-endian two's-complement encoding, which can begin with an
            // extra zero sign byte.
            byte[] s = f.toByteArray();

            final int kbyte = (nLen + 7) / 8;

            byte[] fBlock = new byte[kbyte]; // Not in ASN.1, pad at front (not end) of c prior to decoding
            // An array one byte longer than kbyte drops its first byte; a shorter one is
            // right-aligned, so fBlock is always kbyte bytes, zero-padded at the front. Example: a
            // 1024-bit n gives kbyte 128, and a 127-byte s is copied into fBlock[1..127].
            int idx = s.length - 1 == kbyte ? 1 : 0;
            System.arraycopy(s, idx, fBlock, kbyte - (s.length - idx), s.length - idx);

            // The block must be longer than eight bytes, and the top two bits of its first byte
            // must be 01.
            if (kbyte <= 8
                    || (((fBlock[0] & 0xC0) != 0x40)) /* M1 Header in the first 2 bits */) {
                logger.log(Level.WARNING, "AA(RSA) Invalid Signature " + Base64.toBase64String(response));
                throw new SignatureException("AA(RSA) F* Illegal header " + Hex.toHexString(fBlock, 0, 1));
            }

            if (challenge.length > 0 && (fBlock[0] & 0x20) == 0) {
                // A non-empty challenge requires the partial recovery bit in the header.
                logger.log(Level.WARNING, "AA(RSA) Invalid Response " + Base64.toBase64String(response));
                throw new SignatureException("AA(RSA) F* Illegal header " + Hex.toHexString(fBlock, 0, 1));

            }

            /*
             * M1 starts after the first byte whose low nibble is 0xA.
             */
            int m1start = 0;
            // If no byte has low nibble 0xA, m1start stays 0 and M1 begins at the very first byte
            // of the block.
            for (int i = 0; i < kbyte; i++) {
                if (((fBlock[i] & 0xF) ^ 0xA) == 0) {
                    m1start = i + 1;
                    break;
                }
            }

            String digestName;

            // m1end marks where the hash ends: at the last byte for a one-byte trailer, moved back
            // one byte when the trailer also carries a hash identifier.
            int m1end = kbyte - 1; // Start of last byte (tc byte)
            int tcbyte = fBlock[m1end] & 0xFF;
            if ((tcbyte ^ 0xCC) == 0) {
                /* Digest identifier is the second to last byte. */
                m1end = kbyte - 2;
                byte digestId = fBlock[m1end];

                digestName = digestNamesByIsoId.get(digestId);

                // An identifier missing from digestNamesByIsoId throws NoSuchAlgorithmException,
                // which authenticate logs.
                if (digestName == null) {
                    throw new NoSuchAlgorithmException(String.format("Digest algorithm not found for iso identifier 0x%02X", digestId));
                }
            } else if ((tcbyte ^ 0xBC) == 0) {
                digestName = "SHA-1"; // trailer 0xBC implies SHA-1
            } else {
                logger.log(Level.WARNING, "AA(RSA) Invalid Response " + Base64.toBase64String(response));

                throw new SignatureException("Not an ISO 9796-2 scheme 2 signature trailer");
            }

            /*
             * Extract hash from the end of the fBlock
             */
            MessageDigest digest = MessageDigest.getInstance(digestName, provider);
            int digestLen = digest.getDigestLength();
            byte[] hash = new byte[digestLen];
            // The hash occupies the digestLen bytes just before m1end. Example: kbyte 128, trailer
            // 0xBC, SHA-1: m1end is 127, the hash is fBlock[107..126], and M1 is
            // fBlock[m1start..106].
            System.arraycopy(fBlock, m1end - digestLen, hash, 0, digestLen);

            /* Concatenate M1 (recovered message) and M2 (implicitlyKnown). */

            int m1length = m1end - m1start - digestLen;
            // m1length counts the bytes between the nibble-0xA marker and the hash; m is sized to
            // hold M1 followed by the whole challenge.
            byte[] m = new byte[m1length + challenge.length];
            System.arraycopy(fBlock, m1start, m, 0, m1length);
            System.arraycopy(challenge, 0, m, m1length, challenge.length);

            /* Check that the digest over the concatenation equals the recovered hash */
            return Arrays.equals(hash, digest.digest(m));
        }
        // Reached only for keys that are neither EC nor RSA.
        throw new SignatureException("Unexpected public key type for AA");
    }
}
