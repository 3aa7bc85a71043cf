/*
 * Stand-in for the device's NFC passport chip: answers ISO 7816 APDUs from the files that
 * ChipFiles wrote. It supports SELECT, READ BINARY, BAC (GET CHALLENGE, MUTUAL AUTHENTICATE)
 * with 3DES secure messaging, and Active Authentication (INTERNAL AUTHENTICATE, ECDSA). It has
 * no EF.CardAccess, so readers fall back from PACE to BAC, and no chip authentication.
 */
package com.ralbevan.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.jmrtd.Util;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;

public final class SoftwareChip {
    private static final byte[] APPLET_AID = {(byte) 0xA0, 0x00, 0x00, 0x02, 0x47, 0x10, 0x01};
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final Map<Integer, byte[]> files = new HashMap<>();
    private final SecretKey kEnc;
    private final SecretKey kMac;
    private final PrivateKey aaKey;
    private final SecureRandom random = new SecureRandom();

    private byte[] selected;
    private byte[] rndIC;
    private SecretKey ksEnc;
    private SecretKey ksMac;
    private long ssc;
    /** Count of APDUs answered, for tests and logs. */
    public int apduCount;

    public SoftwareChip(File dir) throws Exception {
        byte[] dg1 = ChipFiles.read(dir, ChipFiles.DG1);
        // Only DG1, DG15 and the SOD are held, so a SELECT of EF.COM or DG2, which an ICAO 9303
        // chip also stores, gets 6A82 from this stub.
        files.put(0x0101, dg1);
        files.put(0x010F, ChipFiles.read(dir, ChipFiles.DG15));
        files.put(0x011D, ChipFiles.read(dir, ChipFiles.SOD));
        aaKey = KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(ChipFiles.read(dir, ChipFiles.AA_KEY)));
        MRZInfo mrz = new DG1File(new java.io.ByteArrayInputStream(dg1)).getMRZInfo();
        byte[] keySeed = Util.computeKeySeed(mrz.getDocumentNumber(), mrz.getDateOfBirth(), mrz.getDateOfExpiry(), "SHA-1", true);
        kEnc = Util.deriveKey(keySeed, Util.ENC_MODE);
        kMac = Util.deriveKey(keySeed, Util.MAC_MODE);
    }

    /**
     * Replaces a file's content, e.g. to show a chip whose data no longer match the SOD.
     */
    public void putFile(int fid, byte[] content) {
        files.put(fid, content);
    }

    public synchronized byte[] transceive(byte[] apdu) {
        apduCount++;
        try {
            int cla = apdu[0] & 0xFF;
            if ((cla & 0x0C) == 0x0C) {
                return secure(apdu);
            }
            ksEnc = null;
            return handle(apdu[1] & 0xFF, apdu[2] & 0xFF, apdu[3] & 0xFF, data(apdu), le(apdu));
        } catch (Exception e) {
            return sw(0x6F00);
        }
    }

    private static byte[] data(byte[] apdu) {
        if (apdu.length <= 5) {
            return new byte[0];
        }
        int lc = apdu[4] & 0xFF;
        return Arrays.copyOfRange(apdu, 5, 5 + lc);
    }

    private static int le(byte[] apdu) {
        if (apdu.length == 5) {
            return apdu[4] == 0 ? 256 : apdu[4] & 0xFF;
        }
        if (apdu.length > 5 && apdu.length == 6 + (apdu[4] & 0xFF)) {
            int le = apdu[apdu.length - 1] & 0xFF;
            return le == 0 ? 256 : le;
        }
        return 0;
    }

    private byte[] handle(int ins, int p1, int p2, byte[] data, int le) throws Exception {
        switch (ins) {
            case 0xA4:
                if (p1 == 0x04) {
                    selected = null;
                    return Arrays.equals(data, APPLET_AID) ? sw(0x9000) : sw(0x6A82);
                }
                int fid = ((data[0] & 0xFF) << 8) | (data[1] & 0xFF);
                if (fid == 0x3F00) {
                    selected = null;
                    return sw(0x9000);
                }
                selected = files.get(fid);
                return selected == null ? sw(0x6A82) : sw(0x9000);
            case 0xB0: {
                if (selected == null) {
                    return sw(0x6986);
                }
                // Bit 8 of P1 is only masked off here, so a READ BINARY by short file identifier
                // (which ISO 7816-4 marks with that bit, the identifier in the low five bits and
                // the offset in P2) is taken as an offset into the currently selected file
                // instead.
                int offset = ((p1 & 0x7F) << 8) | p2;
                if (offset > selected.length) {
                    return sw(0x6B00);
                }
                int length = Math.min(le, selected.length - offset);
                return ok(Arrays.copyOfRange(selected, offset, offset + length));
            }
            case 0x84:
                rndIC = new byte[8];
                random.nextBytes(rndIC);
                return ok(rndIC);
            case 0x82:
                return mutualAuthenticate(data);
            case 0x88: {
                if (ksEnc == null) {
                    return sw(0x6982);
                }
                Signature signature = Signature.getInstance("SHA256withECDSA", BC);
                signature.initSign(aaKey);
                signature.update(data);
                return ok(Util.getRawECDSASignature(signature.sign(), 32));
            }
            default:
                return sw(0x6D00);
        }
    }

    /**
     * BAC: checks the terminal's cryptogram and MAC against the MRZ keys and answers with its
     * own; both then derive the session keys and the send sequence counter.
     */
    private byte[] mutualAuthenticate(byte[] data) throws Exception {
        if (rndIC == null || data.length != 40) {
            return sw(0x6700);
        }
        byte[] eIfd = Arrays.copyOfRange(data, 0, 32);
        byte[] mIfd = Arrays.copyOfRange(data, 32, 40);
        if (!MessageDigest.isEqual(mac(kMac, Util.pad(eIfd, 8)), mIfd)) {
            return sw(0x6300);
        }
        byte[] s = crypt(Cipher.DECRYPT_MODE, kEnc, eIfd);
        byte[] rndIfd = Arrays.copyOfRange(s, 0, 8);
        if (!Arrays.equals(Arrays.copyOfRange(s, 8, 16), rndIC)) {
            return sw(0x6300);
        }
        byte[] kIfd = Arrays.copyOfRange(s, 16, 32);
        byte[] kIc = new byte[16];
        random.nextBytes(kIc);
        ByteArrayOutputStream r = new ByteArrayOutputStream();
        r.write(rndIC);
        r.write(rndIfd);
        r.write(kIc);
        byte[] eIc = crypt(Cipher.ENCRYPT_MODE, kEnc, r.toByteArray());
        byte[] seed = new byte[16];
        for (int i = 0; i < 16; i++) {
            seed[i] = (byte) (kIfd[i] ^ kIc[i]);
        }
        ksEnc = Util.deriveKey(seed, Util.ENC_MODE);
        ksMac = Util.deriveKey(seed, Util.MAC_MODE);
        ssc = ByteBuffer.wrap(new byte[] {rndIC[4], rndIC[5], rndIC[6], rndIC[7], rndIfd[4], rndIfd[5], rndIfd[6], rndIfd[7]}).getLong();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(eIc);
        out.write(mac(kMac, Util.pad(eIc, 8)));
        rndIC = null;
        return ok(out.toByteArray());
    }

    /**
     * Unwraps a secure messaging command, checking its MAC, and wraps the answer. A wrong MAC
     * ends the session with 6988.
     */
    private byte[] secure(byte[] apdu) throws Exception {
        if (ksEnc == null) {
            return sw(0x6988);
        }
        byte[] body = data(apdu);
        byte[] do87 = new byte[0];
        byte[] do97 = new byte[0];
        byte[] mac = null;
        int i = 0;
        while (i < body.length) {
            int tag = body[i] & 0xFF;
            int length = body[i + 1] & 0xFF;
            int start = i + 2;
            if (length == 0x81) {
                length = body[i + 2] & 0xFF;
                start = i + 3;
            }
            byte[] object = Arrays.copyOfRange(body, i, start + length);
            if (tag == 0x87) {
                do87 = object;
            } else if (tag == 0x97) {
                do97 = object;
            } else if (tag == 0x8E) {
                mac = Arrays.copyOfRange(body, start, start + length);
            }
            i = start + length;
        }
        ssc++;
        ByteArrayOutputStream n = new ByteArrayOutputStream();
        n.write(sscBytes());
        n.write(Util.pad(new byte[] {apdu[0], apdu[1], apdu[2], apdu[3]}, 8));
        n.write(do87);
        n.write(do97);
        if (mac == null || !MessageDigest.isEqual(mac(ksMac, Util.pad(n.toByteArray(), 8)), mac)) {
            ksEnc = null;
            return sw(0x6988);
        }
        byte[] data = new byte[0];
        if (do87.length > 0) {
            int start = (do87[1] & 0xFF) == 0x81 ? 3 : 2;
            data = Util.unpad(crypt(Cipher.DECRYPT_MODE, ksEnc, Arrays.copyOfRange(do87, start + 1, do87.length)));
        }
        int le = do97.length == 3 ? (do97[2] == 0 ? 256 : do97[2] & 0xFF) : 0;
        byte[] response = handle(apdu[1] & 0xFF, apdu[2] & 0xFF, apdu[3] & 0xFF, data, le);
        byte[] responseData = Arrays.copyOf(response, response.length - 2);

        ssc++;
        ByteArrayOutputStream wrapped = new ByteArrayOutputStream();
        if (responseData.length > 0) {
            byte[] encrypted = crypt(Cipher.ENCRYPT_MODE, ksEnc, Util.pad(responseData, 8));
            wrapped.write(0x87);
            if (encrypted.length + 1 > 127) {
                wrapped.write(0x81);
            }
            wrapped.write(encrypted.length + 1);
            wrapped.write(0x01);
            wrapped.write(encrypted);
        }
        wrapped.write(new byte[] {(byte) 0x99, 0x02, response[response.length - 2], response[response.length - 1]});
        ByteArrayOutputStream k = new ByteArrayOutputStream();
        k.write(sscBytes());
        k.write(wrapped.toByteArray());
        wrapped.write(new byte[] {(byte) 0x8E, 0x08});
        wrapped.write(mac(ksMac, Util.pad(k.toByteArray(), 8)));
        wrapped.write(new byte[] {(byte) 0x90, 0x00});
        return wrapped.toByteArray();
    }

    private byte[] sscBytes() {
        return ByteBuffer.allocate(8).putLong(ssc).array();
    }

    private static byte[] mac(SecretKey key, byte[] paddedData) throws Exception {
        Mac mac = Mac.getInstance("ISO9797Alg3Mac", BC);
        mac.init(key);
        return mac.doFinal(paddedData);
    }

    private static byte[] crypt(int mode, SecretKey key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding", BC);
        cipher.init(mode, key, new IvParameterSpec(new byte[8]));
        return cipher.doFinal(data);
    }

    private static byte[] ok(byte[] data) {
        byte[] out = Arrays.copyOf(data, data.length + 2);
        out[data.length] = (byte) 0x90;
        return out;
    }

    private static byte[] sw(int sw) {
        return new byte[] {(byte) (sw >> 8), (byte) sw};
    }
}
