/*
 * Stand-in for the data of an ICAO passport chip: writes DG1 (MRZ), DG15 (Active
 * Authentication public key), the SOD signed by a self-made document signer, and the Active
 * Authentication private key into a folder, built with jmrtd and bouncycastle. SoftwareChip
 * serves them.
 */
package com.ralbevan.standin;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;
import java.util.TreeMap;

import net.sf.scuba.data.Gender;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.jmrtd.lds.icao.MRZInfo;

public final class ChipFiles {
    public static final String DG1 = "dg1.bin";
    public static final String DG15 = "dg15.bin";
    public static final String SOD = "sod.bin";
    public static final String AA_KEY = "aa-key.pkcs8";

    private ChipFiles() {
    }

    /**
     * Writes a passport's files for the given MRZ values (dates as yyMMdd) into dir.
     */
    public static void write(File dir, String documentNumber, String surname, String givenNames,
                             String dateOfBirth, String dateOfExpiry) throws Exception {
        dir.mkdirs();
        KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
        ec.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair aaKey = ec.generateKeyPair();
        KeyPair signerKey = ec.generateKeyPair();

        // Sex is always written as FEMALE and the optional data left empty, whatever the holder,
        // whereas a real MRZ carries the holder's own sex field.
        MRZInfo mrz = new MRZInfo("P<", "UTO", surname, givenNames, documentNumber, "UTO",
                dateOfBirth, Gender.FEMALE, dateOfExpiry, "");
        byte[] dg1 = new DG1File(mrz).getEncoded();
        byte[] dg15 = new DG15File(aaKey.getPublic()).getEncoded();

        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        // Only DG1 and DG15 are hashed into the SOD, whereas an ICAO 9303 passport must also carry
        // DG2, the face image, and its hash.
        TreeMap<Integer, byte[]> hashes = new TreeMap<>();
        hashes.put(1, sha256.digest(dg1));
        hashes.put(15, sha256.digest(dg15));
        // The document signer signs its own certificate here, whereas a real one is issued by the
        // country signing CA, so a reader that checks the chain to a CSCA will not accept it.
        X509Certificate signer = selfSigned(signerKey);
        byte[] sod = new SODFile("SHA-256", "SHA256withECDSA", hashes, signerKey.getPrivate(), signer).getEncoded();

        Files.write(new File(dir, DG1).toPath(), dg1);
        Files.write(new File(dir, DG15).toPath(), dg15);
        Files.write(new File(dir, SOD).toPath(), sod);
        Files.write(new File(dir, AA_KEY).toPath(), aaKey.getPrivate().getEncoded());
    }

    private static X509Certificate selfSigned(KeyPair keyPair) throws Exception {
        X500Name name = new X500Name("CN=Document Signer, C=UT");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(now - 86_400_000L), new Date(now + 3_650L * 86_400_000L), name, keyPair.getPublic());
        return new JcaX509CertificateConverter().getCertificate(
                builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keyPair.getPrivate())));
    }

    static byte[] read(File dir, String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }
}
