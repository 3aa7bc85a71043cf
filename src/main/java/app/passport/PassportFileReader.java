/*
 * Extends the jmrtd PassportService to read whole card files into memory, report progress to a
 * listener and run each read inside the current tracing span. readFileWithProgress streams a file
 * block by block into one shared output buffer and returns a copy of it. readLdsFile builds on
 * that read, parses the bytes into the LDS type chosen by the file id, and returns both.
 * injectWrapper uses reflection on the superclass's private fields to swap in a secure messaging
 * wrapper, on both the service and its applet file system. Both read buffers are instance fields,
 * so reads on one instance must not overlap.
 */
package app.passport;

import context.ContextStore;
import context.ContextValue;
import logging.InternalLog;
import tracing.ActiveSpanValue;
import tracing.SpanInfo;
import tracing.SpanSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.smartcards.CardFileInputStream;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;

import org.jmrtd.DefaultFileSystem;
import org.jmrtd.PassportService;
import org.jmrtd.lds.LDSFile;
import org.jmrtd.lds.LDSFileUtil;
import org.jmrtd.protocol.SecureMessagingWrapper;

public final class PassportFileReader extends PassportService {
    /**
     * Scratch block for each card read, sized to maxBlockSize in the constructor.
     */
    public final byte[] buffer;
    public final PassportServiceOpener.ProgressListener listener;
    /**
     * Size limit in bytes that is checked while a file is streamed, fixed at 65536 by the
     * constructor.
     */
    public final int maxFileSize;
    /**
     * Collects the bytes of the file being read and is reset at the start of each read. The 20480
     * is only the starting capacity, and the stream grows as needed.
     */
    public final ByteArrayOutputStream fileBuffer = new ByteArrayOutputStream(20480);

    /**
     * Raised for failed card reads, for files over the size limit and for LDS parse failures.
     */
    public static class FileReadException extends Exception {
        public FileReadException(String message) {
            super(message);
        }

        public FileReadException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Pairs a parsed LDS file with the raw bytes it was parsed from.
     */
    public static final class LdsFileResult<T extends LDSFile> {
        public final byte[] data;
        public final T file;

        @SuppressWarnings("unchecked")
        public LdsFileResult(LDSFile ldsFile, byte[] data) {
            // The cast is not checked at run time, so a wrong T only shows up as a
            // ClassCastException where file is used.
            this.file = (T) ldsFile;
            this.data = data;
        }
    }

    public PassportFileReader(CardService cardService, int maxTransceiveLength, int maxBlockSize, PassportServiceOpener.ProgressListener progressListener) {
        super(cardService, maxTransceiveLength, maxBlockSize, false, true);
        // The buffer length equals maxBlockSize, so each read call asks the stream for at most one
        // block.
        this.buffer = new byte[maxBlockSize];
        this.maxFileSize = 65536;
        this.listener = progressListener;
    }

    /**
     * Reads a file using the listener given at construction.
     */
    public final byte[] readFile(short fid) throws Exception {
        return readFileWithProgress(fid, this.listener);
    }

    /**
     * Returns the full content of file fid. The card is read in buffer-sized chunks, and each
     * chunk is appended to fileBuffer. If a listener is given, each chunk is reported to it as the
     * bytes read so far and the length the stream declared.
     */
    public final byte[] readFileWithProgress(short fid, PassportServiceOpener.ProgressListener progressListener) throws Exception {
        byte[] buffer = this.buffer;
        int length = buffer.length;
        getMaxTranceiveLength();
        // Takes the active span from the context store and falls back to ActiveSpanValue.NOOP when
        // no span source is set.
        SpanSource spanSource = (SpanSource) ContextStore.current().get();
        SpanInfo span = (spanSource == null ? ActiveSpanValue.NOOP : spanSource).currentSpan();
        ContextValue spanValue;
        // Without a current span the read still runs, under the NOOP context. The AssertionError
        // is never thrown; it only gives the FINEST log entry a stack trace.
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
        // Clearing the shared buffer first keeps the bytes of an earlier file out of this result.
        this.fileBuffer.reset();
        try {
            AutoCloseable scope = spanValue.makeCurrent();
            try {
                // Opening the stream selects the file. A CardServiceException raised here or
                // during the reads becomes a FileReadException that names the fid.
                CardFileInputStream inputStream = getInputStream(fid, buffer.length);
                int maxFileSize = this.maxFileSize;
                try {
                    int totalLength = inputStream.getLength();
                    int bytesRead = 0;
                    while (true) {
                        int read = inputStream.read(buffer, 0, buffer.length);
                        if (read == -1) {
                            break;
                        } else if (this.fileBuffer.size() > maxFileSize) {
                            throw new FileReadException("Max file size exceeded");
                        } else {
                            this.fileBuffer.write(buffer, 0, read);
                            bytesRead += read;
                            if (progressListener != null) {
                                // totalLength is the length the stream reported when it was
                                // opened, so the listener can work out a fraction.
                                progressListener.onFileReadProgress(bytesRead, totalLength);
                            }
                        }
                    }
                } catch (IOException e) {
                    // An IOException during streaming is wrapped, and the original exception is
                    // kept as the cause.
                    throw new FileReadException("Failed to read File", e);
                }
            } catch (Throwable th) {
                // Closes the span scope on failure and attaches any error from closing as
                // suppressed, as try-with-resources does, so the first error is the one rethrown.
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
            // Returns a copy, so a later read that resets fileBuffer does not change the caller's
            // array.
            return this.fileBuffer.toByteArray();
        } catch (CardServiceException e) {
            // The fid is printed as a signed int, so ids at or above 0x8000 show as negatives; for
            // example, (short) 0x8000 prints as -32768.
            throw new FileReadException("Failed to read file with fid: " + ((int) fid), e);
        }
    }

    /**
     * Reads file fid with the listener given at construction and parses it into the matching LDS
     * type. Both the parsed object and the raw bytes are returned.
     */
    public final LdsFileResult<LDSFile> readLdsFile(short fid) throws Exception {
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
        // This scope covers both reading and parsing, and readFileWithProgress opens its own
        // nested scope inside it.
        AutoCloseable scope = spanValue.makeCurrent();
        LdsFileResult<LDSFile> result;
        try {
            byte[] fileBytes = readFileWithProgress(fid, this.listener);
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(fileBytes);
            try {
                // The fid decides which LDS class parses the bytes.
                LDSFile ldsFile = LDSFileUtil.getLDSFile(fid, byteArrayInputStream);
                result = new LdsFileResult<>(ldsFile, fileBytes);
            } catch (IOException e) {
                throw new FileReadException("Failed to parse LDS File");
            }
        } catch (Throwable th) {
            // Same closing order as in readFileWithProgress: the scope is closed, and the first
            // error is rethrown with any close error suppressed.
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
        return result;
    }

    // PassportService keeps its wrapper and file system private, so they are replaced via reflection
    public final void injectWrapper(SecureMessagingWrapper secureMessagingWrapper) {
        // Looks for the first declared field of PassportService whose type is exactly
        // SecureMessagingWrapper and overwrites it on this instance. A field typed as a subclass
        // would not match.
        try {
            Field[] declaredFields = PassportService.class.getDeclaredFields();
            int length = declaredFields.length;
            int i = 0;
            Field field;
            while (true) {
                if (i >= length) {
                    field = null;
                    break;
                }
                field = declaredFields[i];
                if (field.getType().equals(SecureMessagingWrapper.class)) {
                    break;
                }
                i++;
            }
            if (field != null) {
                field.setAccessible(true);
                field.set(this, secureMessagingWrapper);
            } else {
                // Failing here stops the service from carrying on with its old wrapper.
                throw new IllegalStateException("Could not find SecureMessagingWrapper field in PassportService");
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Failed to set wrapper field", e);
        }
        DefaultFileSystem defaultFileSystem;
        findFileSystem:
        {
            // The file system field is found by the suffix of its type name. A field named
            // appletFileSystem, in any case, is taken at once. Otherwise there must be exactly two
            // such fields, and the second in the returned order is used.
            try {
                ArrayList<Field> candidates = new ArrayList<>();
                Field[] declaredFields = PassportService.class.getDeclaredFields();
                for (Field field : declaredFields) {
                    if (field.getType().getName().endsWith("DefaultFileSystem")) {
                        // Every candidate is made accessible, because whichever one is chosen is
                        // read later with get.
                        field.setAccessible(true);
                        if (field.getName().equalsIgnoreCase("appletFileSystem")) {
                            defaultFileSystem = (DefaultFileSystem) field.get(this);
                            break findFileSystem;
                        }
                        candidates.add(field);
                    }
                }
                // With no field named appletFileSystem, any count other than two is treated as an
                // unexpected PassportService layout.
                if (candidates.size() != 2) {
                    throw new AssertionError("Unexpected number of DefaultFileSystem fields in PassportService");
                }
                defaultFileSystem = (DefaultFileSystem) candidates.get(1).get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Failed to get applet file system", e);
            }
        }
        // The file system keeps its own wrapper reference, so it gets the same wrapper and file
        // selection and reads through it use the new one too.
        defaultFileSystem.setWrapper(secureMessagingWrapper);
    }
}
