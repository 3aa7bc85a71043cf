/*
 * Checks CMS signed data with BouncyCastle. One static provider instance backs the certificate
 * converter, used by extractCertificates, and the signer verifier builder, used by
 * verifySignatures. verifySignatures requires every signer to have a matching certificate and a
 * valid signature. It verifies each signer through EcdsaSignerInformation, which re-encodes ECDSA
 * signatures into strict DER before they are checked.
 */
package app.signature;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.DefaultCMSSignatureAlgorithmNameGenerator;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.util.Properties;
import org.bouncycastle.util.Store;

public final class CmsSignatureVerifier {
    /**
     * Built once in the static block and shared by every call to extractCertificates.
     */
    public static final JcaX509CertificateConverter certificateConverter;
    public static final JcaSimpleSignerInfoVerifierBuilder signerInfoVerifierBuilder;

    static {
        // The same provider instance is set on both helpers, so conversion and verification run on
        // BouncyCastle rather than on whichever JCA provider is registered first.
        BouncyCastleProvider bcProvider = new BouncyCastleProvider();
        certificateConverter = new JcaX509CertificateConverter().setProvider(bcProvider);
        signerInfoVerifierBuilder = new JcaSimpleSignerInfoVerifierBuilder().setProvider(bcProvider);
    }

    /**
     * A null selector makes the store return every certificate, each converted to X509Certificate.
     * An empty store gives an empty list, and a conversion failure throws CertificateException
     * rather than skipping that entry.
     */
    public static ArrayList extractCertificates(CMSSignedData signedData) throws CertificateException {
        ArrayList result = new ArrayList();

        Store store = signedData.getCertificates();
        Collection certInfoList = store.getMatches(null);

        for (Iterator iterator = certInfoList.iterator(); iterator.hasNext();) {
            X509CertificateHolder certificateInfo = (X509CertificateHolder) iterator.next();
            X509Certificate certificate = certificateConverter.getCertificate(certificateInfo);
            result.add(certificate);
        }

        return result;
    }

    public static boolean verifySignatures(CMSSignedData signedData)
            throws CertificateException, CMSException, OperatorCreationException {
        // With no signers, the method returns false, so data without signers never passes.
        Collection signerInfoList = signedData.getSignerInfos().getSigners();
        boolean signatureValid;
        if (signerInfoList.isEmpty()) {
            signatureValid = false;
        } else {
            Store certs = signedData.getCertificates();

            SignerInformation signerInformation;
            for (Iterator iterator = signerInfoList.iterator(); iterator.hasNext();) {
                signerInformation = (SignerInformation) iterator.next();
                // Certificates are matched by the signer's SID, and a signer with no match makes
                // the whole result false.
                Iterator certListIterator = certs.getMatches(signerInformation.getSID()).iterator();
                // Verification goes through the wrapper so that its getSignature override supplies
                // the signature bytes for ECDSA signers.
                EcdsaSignerInformation ecdsaSignerInformation = new EcdsaSignerInformation(signerInformation);
                if (!certListIterator.hasNext()) {
                    return false;
                }
                // only the first certificate matching the signer is used
                X509CertificateHolder certHolder = (X509CertificateHolder) certListIterator.next();
                // A verifier is built for each signer from its certificate.
                // OperatorCreationException from build and CMSException from verify propagate to
                // the caller rather than counting as false. Example: with two signers where the
                // first verifies and the second does not, the loop returns false at the second.
                signatureValid = ecdsaSignerInformation.verify(signerInfoVerifierBuilder.build(certHolder));
                if (!signatureValid) {
                    return false;
                }
            }

            // Reached only after every signer found a certificate and verified.
            return true;
        }

        return signatureValid;
    }

    /**
     * Signer information whose ECDSA signature is re-encoded as strict DER, so that signatures carrying
     * non-minimally encoded integers can still be verified.<br>
     * <i>Property (java.lang.Boolean): org.bouncycastle.asn1.allow_unsafe_integer</i>
     *
     * @see org.bouncycastle.asn1.ASN1Integer
     * @see org.bouncycastle.util.Properties
     */
    public static final class EcdsaSignerInformation extends SignerInformation {

        /**
         * Static and shared; it only turns the digest and encryption algorithm identifiers into a
         * name for the ECDSA test.
         */
        public static final DefaultCMSSignatureAlgorithmNameGenerator signatureNameGenerator =
                new DefaultCMSSignatureAlgorithmNameGenerator();

        public EcdsaSignerInformation(SignerInformation baseSignerInformation) {
            super(baseSignerInformation);
        }

        @Override
        public byte[] getSignature() {
            // These original bytes are returned unchanged for non-ECDSA algorithms, for sequences
            // whose size is not 2, and on any exception.
            byte[] baseBytes = super.getSignature();

            try {
                // The name is built from the inherited digest and encryption algorithm
                // identifiers, and a substring test matches names such as SHA256WITHECDSA.
                String signAlgName = signatureNameGenerator.getSignatureName(digestAlgorithm, encryptionAlgorithm);
                if (signAlgName != null && signAlgName.contains("ECDSA")) {
                    // The override relaxes integer parsing only on this thread and only around the
                    // parse; the finally block sets it to FALSE even when parsing throws.
                    Properties.setThreadOverride("org.bouncycastle.asn1.allow_unsafe_integer", Boolean.TRUE);
                    ASN1Sequence asn1Sequence;
                    try {
                        asn1Sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(baseBytes);
                    } finally {
                        Properties.setThreadOverride("org.bouncycastle.asn1.allow_unsafe_integer", Boolean.FALSE);
                    }
                    // An ECDSA signature is a SEQUENCE of two INTEGERs, r and s, and any other
                    // shape falls through to the original bytes.
                    if (asn1Sequence.size() == 2) {
                        ASN1Encodable[] encSeq = new ASN1Encodable[2];
                        // Rebuilding each integer from its BigInteger value gives the minimal
                        // encoding, so the output differs from the input only where the input
                        // integers were padded. An element that is not an integer fails the cast
                        // and ends in the catch.
                        encSeq[0] = new ASN1Integer(((ASN1Integer) asn1Sequence.getObjectAt(0)).getValue());
                        encSeq[1] = new ASN1Integer(((ASN1Integer) asn1Sequence.getObjectAt(1)).getValue());
                        return new DERSequence(encSeq).getEncoded(ASN1Encoding.DER);
                    }
                }
            } catch (Exception e) {
                // on any failure the original signature bytes are used unchanged
                return baseBytes;
            }

            return baseBytes;
        }

    }
}
