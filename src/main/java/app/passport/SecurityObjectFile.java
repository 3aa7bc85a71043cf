/*
 * Parses a document security object as an LDS file. The content is CMS signed data: its
 * certificates are extracted and its signatures must verify before the signed content is decoded
 * as an ICAO LDS security object. Failures in the CMS structure or in the signature check become
 * IOExceptions, while problems with the inner content become IllegalStateExceptions. Encoding is
 * not supported, and both write paths throw.
 */
package app.passport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.signature.CmsSignatureVerifier;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.icao.LDSSecurityObject;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSProcessable;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.operator.OperatorCreationException;
import org.jmrtd.lds.AbstractTaggedLDSFile;

public final class SecurityObjectFile extends AbstractTaggedLDSFile {
    public static final Logger LOG = Logger.getLogger("SodFile");

    @Override // org.jmrtd.lds.AbstractTaggedLDSFile
    public final byte[] getEncoded() {
        throw new IllegalStateException("Not implemented");
    }

    @Override // org.jmrtd.lds.AbstractTaggedLDSFile
    public final void writeContent(OutputStream outputStream) {
        throw new IllegalStateException("Not implemented");
    }

    public SecurityObjectFile(int tag, InputStream inputStream) throws IOException {
        // The superclass reads the stream under the given tag and hands the content to
        // readContent.
        super(tag, inputStream);
    }

    @Override // org.jmrtd.lds.AbstractTaggedLDSFile
    public final void readContent(InputStream inputStream) throws IOException {
        CMSSignedData signedData;
        try {
            // Building CMSSignedData parses the whole stream. A failure here or during certificate
            // extraction ends the read with an IOException.
            signedData = new CMSSignedData(inputStream);
            ArrayList certificates = CmsSignatureVerifier.extractCertificates(signedData);
            // Takes the last extracted certificate. An empty list throws
            // IndexOutOfBoundsException, which is not caught here.
            X509Certificate certificate = (X509Certificate) certificates.get(certificates.size() - 1);
        } catch (CMSException | CertificateException e) {
            throw new IOException("Failed to parse Signed data");
        }
        try {
            // A false result and an exception from the verifier both end in an IOException, and
            // exceptions are also logged at SEVERE with their cause.
            if (!CmsSignatureVerifier.verifySignatures(signedData)) {
                throw new IOException("Failed to verify signature");
            }
        } catch (CMSException | OperatorCreationException | CertificateException e) {
            LOG.log(Level.SEVERE, "Failed to verify signature", e);
            throw new IOException("Failed to verify signature", e);
        }
        try {
            // The signed content must be a byte array; any other content type is reported by its
            // class name.
            CMSProcessable signedContent = signedData.getSignedContent();
            ASN1InputStream asn1InputStream;
            try {
                byte[] content = (byte[]) signedContent.getContent();
                asn1InputStream = new ASN1InputStream(new ByteArrayInputStream(content));
            } catch (ClassCastException e) {
                String simpleName = signedContent.getContent().getClass().getSimpleName();
                throw new IllegalStateException("Expected Bytes, found ".concat(simpleName));
            }
            try {
                // Only the first ASN.1 object is read, and it must be a sequence.
                ASN1Primitive readObject = asn1InputStream.readObject();
                if (!(readObject instanceof ASN1Sequence)) {
                    String simpleName = readObject.getClass().getSimpleName();
                    throw new IllegalStateException("Expected ASN1Sequence, found ".concat(simpleName));
                }
                // getInstance throws on a sequence that does not match the LDS security object
                // structure, so this call works as a structure check.
                LDSSecurityObject.getInstance(readObject);
            } finally {
                // The stream is closed even when the type check throws.
                asn1InputStream.close();
            }
        } catch (IOException e) {
            // An IOException from reading the content is rethrown as an unchecked exception, with
            // the cause kept.
            throw new IllegalStateException("Could not read security object in signedData", e);
        }
    }
}
