/*
 * Opens a card service and builds a PassportFileReader sized to the card's APDU limits. When the
 * card reports extended-length support, it selects the ATR/INFO file and scans its ASN.1 objects
 * for tag 102, which holds the maximum command and response sizes. It records those sizes as a
 * metric and derives the transceive length and block size from them. If any step fails, or the
 * card lacks extended support, the defaults 256 and 223 are kept. The listener, if given, gets a
 * status update before the ATR info is read and is then passed on to the reader for progress
 * reports.
 */
package app.passport;

import context.ContextStore;
import context.ContextValue;
import logging.InternalLog;
import metrics.MetricEvent;
import tracing.ActiveSpanValue;
import tracing.DefaultTracerHandle;
import tracing.SpanInfo;
import tracing.SpanSource;
import tracing.TracerHandle;
import tracing.TracingConfig;
import tracing.TracingSetup;

import java.io.ByteArrayInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.jmrtd.protocol.ReadBinaryAPDUSender;

public final class PassportServiceOpener {
    public static final Logger LOG = Logger.getLogger(PassportServiceOpener.class.getName());
    /**
     * Tracer handle, set once in the static initializer.
     */
    public static TracerHandle provider;

    /**
     * Callback for read progress in bytes and for status updates while the card is opened.
     */
    public interface ProgressListener {
        void onFileReadProgress(int bytesRead, int totalBytes);

        void onNewUpdate(SavingsCardKt update);
    }

    static {
        // Runs on first use of the class: it touches the tracing configuration before storing the
        // default tracer handle.
        TracingConfig config = TracingSetup.CONFIG;
        PassportServiceOpener.class.getPackage().getImplementationVersion();
        config.getClass();
        provider = DefaultTracerHandle.INSTANCE;
    }

    public static PassportFileReader open(CardService cardService, ProgressListener progressListener) throws PassportException {
        try {
            // A failure to open is rethrown as a PassportException carrying the card service's
            // message.
            cardService.open();
        } catch (CardServiceException e) {
            throw new PassportException(e.getMessage(), e);
        }
        // These defaults are used unless the card's extended-length info is read successfully.
        int maxBlockSize = 223;
        int maxTransceiveLength = 256;
        // Only cards that report extended APDU length support are asked for ATR info.
        if (cardService.isExtendedAPDULengthSupported()) {
            if (progressListener != null) {
                progressListener.onNewUpdate(SavingsCardKt.READ_ATR_INFO);
            }
            SpanSource spanSource = (SpanSource) ContextStore.current().get();
            SpanInfo span = (spanSource == null ? ActiveSpanValue.NOOP : spanSource).currentSpan();
            ContextValue spanValue;
            if (span == null) {
                Level level = Level.FINEST;
                Logger logger = InternalLog.LOGGER;
                if (logger.isLoggable(level)) {
                    logger.log(level, "context is null", new AssertionError());
                }
                spanValue = ActiveSpanValue.NOOP;
            } else {
                spanValue = new ActiveSpanValue(span);
            }
            // Stays null on any failure, and null keeps the defaults.
            ApduLimits apduLimits = null;
            ASN1InputStream asn1Stream = null;
            try {
                AutoCloseable scope = spanValue.makeCurrent();
                ApduLimits found;
                try {
                    // Select EF.ATR/INFO and look for the extended length info (tag 102)
                    ReadBinaryAPDUSender readBinaryAPDUSender = new ReadBinaryAPDUSender(cardService);
                    readBinaryAPDUSender.sendSelectFile(null, (short) 12033);
                    // Reads from offset 0 of the selected file with an expected length of 128.
                    byte[] atrInfo = readBinaryAPDUSender.sendReadBinary(null, -1, 0, 128, false, false);
                    asn1Stream = new ASN1InputStream(new ByteArrayInputStream(atrInfo));
                    // Top-level objects are read one at a time. Untagged objects and other tags
                    // are skipped, the first tag 102 ends the scan, and reaching the end of the
                    // stream leaves found null.
                    while (true) {
                        ASN1Primitive readObject = asn1Stream.readObject();
                        if (readObject == null) {
                            found = null;
                            break;
                        }
                        if (!(readObject instanceof ASN1TaggedObject)) {
                            continue;
                        }
                        ASN1TaggedObject taggedObject = (ASN1TaggedObject) readObject;
                        if (taggedObject.getTagNo() != 102) {
                            continue;
                        }
                        // The tagged object must wrap a sequence whose first two elements are
                        // integers, command size first and response size second. A different
                        // shape, or an integer that is negative or too large for an int, throws
                        // and leaves the defaults in place.
                        ASN1Sequence sequence = (ASN1Sequence) taggedObject.getBaseObject();
                        int maxCommandBytes = ((ASN1Integer) sequence.getObjectAt(0)).intPositiveValueExact();
                        int maxResponseBytes = ((ASN1Integer) sequence.getObjectAt(1)).intPositiveValueExact();
                        found = new ApduLimits(maxCommandBytes, maxResponseBytes);
                        // Both limits are sent as one metric event before the loop ends.
                        new MetricEvent().put(found.maxCommandBytes, "atr_info.max_command_bytes").put(found.maxResponseBytes, "atr_info.max_response_bytes").send();
                        break;
                    }
                } catch (Throwable th) {
                    // The scope is closed before the error propagates to the catch below, which
                    // drops it.
                    if (scope != null) {
                        try {
                            scope.close();
                        } catch (Throwable suppressed) {
                            th.addSuppressed(suppressed);
                        }
                    }
                    throw th;
                }
                if (scope != null) {
                    scope.close();
                }
                apduLimits = found;
            } catch (Exception e) {
                // ATR info is optional; the default sizes are used
            } finally {
                // The ASN.1 stream is closed whether or not parsing worked, and errors from
                // closing are ignored.
                if (asn1Stream != null) {
                    try {
                        asn1Stream.close();
                    } catch (Exception ignored) {
                    }
                }
            }
            if (apduLimits != null) {
                int maxResponse = Math.min(apduLimits.maxResponseBytes, Integer.MAX_VALUE);
                // Two bytes are taken off the smaller limit. For example, command 65535 and
                // response 65536 give a transceive length of 65533 and a block size of min(65534,
                // 4096) = 4096.
                maxTransceiveLength = Math.min(apduLimits.maxCommandBytes, maxResponse) - 2;
                maxBlockSize = Math.min(maxResponse - 2, 4096);
            }
        }
        // The reader keeps this listener for readFile and readLdsFile.
        return new PassportFileReader(cardService, maxTransceiveLength, maxBlockSize, progressListener);
    }
}
