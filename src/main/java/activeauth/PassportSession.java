/*
 * Authenticates to an ICAO electronic passport chip over an already opened card session, trying
 * PACE first and falling back to BAC. authenticate selects the master file, reads EF.CardAccess to
 * learn which PACE protocols the chip offers, builds a PACE key from the CAN or the MRZ fields and
 * hands it to doPace. If PACE throws, the card session is closed, reopened and BAC is run with the
 * MRZ key. doPace, authenticate, selectApplet and selectMasterFile each make a tracing context
 * current around their card work. That context is the current one, or the root one when none is
 * available.
 */
package activeauth;

import app.context.Context;
import app.context.ContextStorage;
import app.logging.Log;
import app.passport.PassportException;
import app.passport.PassportFileReader;
import app.tracing.ContextData;
import app.tracing.ContextProvider;
import app.tracing.ScopedContext;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

import org.jmrtd.BACKey;
import org.jmrtd.PACEKeySpec;
import org.jmrtd.PassportService;
import org.jmrtd.lds.CardAccessFile;
import org.jmrtd.lds.PACEDomainParameterInfo;
import org.jmrtd.lds.PACEInfo;
import org.jmrtd.lds.SecurityInfo;

public final class PassportSession {

    public final PassportFileReader card;
    /**
     * A null or empty MRZ field disables both BAC and the MRZ-based PACE key. A null or empty CAN
     * makes PACE use the MRZ key instead.
     */
    public final String documentNumber;
    public final String birthDate;
    public final String expiryDate;
    public final String canNumber;

    /**
     * @param openedCard Card session
     * @param documentNumber Document number
     * @param birthDate Date of birth
     * @param expiryDate Date of expiry
     * @param canNumber Card Access Number, used as the PACE key when present
     */
    public PassportSession(PassportFileReader openedCard, String documentNumber, String birthDate, String expiryDate, String canNumber) {
        this.card = openedCard;
        this.documentNumber = documentNumber;
        this.birthDate = birthDate;
        this.expiryDate = expiryDate;
        this.canNumber = canNumber;
    }

    /**
     * Returns true after the first PACE run the chip accepts, and false when no PACEInfo in the
     * CardAccess file is usable. A card error during the run becomes an AccessException, while
     * other exceptions from the run propagate unchanged.
     */
    public static boolean doPace(PassportService ps, CardAccessFile cardAccessFile, PACEKeySpec pk) throws Exception {
        // run the work inside the current context, or the root one if there is none
        ContextProvider provider = (ContextProvider) ContextStorage.current().get();
        // With no provider, ScopedContext.ROOT acts as the provider, and a null context also falls
        // back to ROOT.
        ContextData data = (provider == null ? ScopedContext.ROOT : provider).getContext();
        Context context;
        if (data == null) {
            Logger logger = Log.logger;
            if (logger.isLoggable(Level.FINEST)) {
                // The AssertionError is never thrown; it only records a stack trace in the log,
                // and it is built only when FINEST logging is on.
                logger.log(Level.FINEST, "context is null", new AssertionError());
            }
            context = ScopedContext.ROOT;
        } else {
            context = new ScopedContext(data);
        }

        // The scope is closed when the block exits, whether it returns or throws.
        try (AutoCloseable scope = context.makeCurrent()) {
            Collection<SecurityInfo> securityInfoCollection = cardAccessFile.getSecurityInfos();
            ArrayList<PACEInfo> paceInfos = new ArrayList<>();

            for (SecurityInfo securityInfo : securityInfoCollection) {
                if (securityInfo instanceof PACEInfo) {
                    PACEInfo paceInfo = (PACEInfo)securityInfo;
                    paceInfos.add(paceInfo);
                }
            }

            Collection<SecurityInfo> securityInfoCollection2 = cardAccessFile.getSecurityInfos();
            ArrayList<PACEDomainParameterInfo> paceDomainParamInfos = new ArrayList<>();

            for (SecurityInfo securityInfo : securityInfoCollection2) {
                if (securityInfo instanceof PACEDomainParameterInfo) {
                    PACEDomainParameterInfo paceDomainParamInfo = (PACEDomainParameterInfo)securityInfo;
                    paceDomainParamInfos.add(paceDomainParamInfo);
                }
            }

            // PACEInfos whose parameter id is listed by a PACEDomainParameterInfo are skipped, so
            // only ids that toParameterSpec can resolve by themselves are tried.
            for (PACEInfo paceInfo : paceInfos) {
                BigInteger paramId = paceInfo.getParameterId();

                boolean found = false;
                for (PACEDomainParameterInfo paceDomainParamInfo : paceDomainParamInfos) {
                    if (paceDomainParamInfo.getParameterId().equals(paramId)) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    continue;
                }

                AlgorithmParameterSpec params;
                try {
                    params = PACEInfo.toParameterSpec(paramId);
                } catch (Exception e) {
                    // An id that cannot be turned into parameters is skipped, and the next
                    // PACEInfo is tried.
                    continue;
                }

                // With a single PACEInfo, null is passed; with two or more, the id is passed so
                // the chip knows which parameter set is meant.
                BigInteger staticParamId = paceInfos.size() <= 1 ? null : paramId;

                try {
                    ps.doPACE(pk, paceInfo.getObjectIdentifier(), params, staticParamId);
                    return true;
                } catch (CardServiceException e) {
                    throw new AccessException("PACE failed: " + e.getMessage());
                }
            }

            return false;
        }
    }

    /**
     * The outcome is PACE when doPace succeeds. It is BAC when PACE was not run, found nothing
     * usable or failed, provided that all MRZ fields are present; otherwise it throws.
     */
    public final AuthMethod authenticate() throws AccessException {
        ContextProvider provider = (ContextProvider) ContextStorage.current().get();
        ContextData data = (provider == null ? ScopedContext.ROOT : provider).getContext();
        Context context;
        if (data == null) {
            Logger logger = Log.logger;
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST, "context is null", new AssertionError());
            }
            context = ScopedContext.ROOT;
        } else {
            context = new ScopedContext(data);
        }

        try (AutoCloseable scope = context.makeCurrent()) {
            try {
                // Selecting the master file is best effort, and a failure here does not stop
                // authentication.
                selectMasterFile();
            } catch (Exception ignored) {
            }

            CardAccessFile cardAccessFile;

            Exception paceError = null;
            try {
                // EF.CardAccess
                byte[] cad = card.readFileWithProgress((short) 0x011C, null);
                ByteArrayInputStream stream = new ByteArrayInputStream(cad);
                cardAccessFile = new CardAccessFile(stream);
            } catch (PassportFileReader.FileReadException | IOException e) {
                cardAccessFile = null;
                paceError = e;
            }

            BACKey bacKey = null;
            String documentNumber = this.documentNumber;
            String birthDate = this.birthDate;
            String expiryDate = this.expiryDate;
            // The BAC key is built only when all three MRZ fields are non-null and non-empty. A
            // key the library rejects aborts authentication rather than falling back.
            if (documentNumber != null && !documentNumber.isEmpty()
                    && birthDate != null && !birthDate.isEmpty()
                    && expiryDate != null && !expiryDate.isEmpty()) {
                try {
                    bacKey = new BACKey(documentNumber, birthDate, expiryDate);
                } catch (IllegalArgumentException e) {
                    throw new AccessException("Invalid BAC Access Key", e);
                }
            }

            if (cardAccessFile != null) {
                String canNumber = this.canNumber;
                PACEKeySpec pk;
                // The CAN takes precedence over the MRZ. With neither, authentication stops here
                // even if BAC could not run either.
                if (canNumber != null && !canNumber.isEmpty()) {
                    pk = PACEKeySpec.createCANKey(canNumber);
                } else if (bacKey != null) {
                    try {
                        pk = PACEKeySpec.createMRZKey(bacKey);
                    } catch (Exception e) {
                        throw new AccessException("Failed to create PACE Access Key", e);
                    }
                } else {
                    throw new AccessException("Invalid Access Key");
                }

                try {
                    boolean paceSupported = doPace(card, cardAccessFile, pk);
                    if (paceSupported) {
                        // true asks for the applet to be selected under secure messaging, as set
                        // up by PACE.
                        selectApplet(true);
                        return AuthMethod.PACE;
                    }
                } catch (AccessException e) {
                    paceError = e;
                    // A failed PACE run leaves the chip in an unknown state, so the session is
                    // closed and reopened before BAC. If either step fails, authentication aborts.
                    try {
                        card.close();
                    } catch (Exception f) {
                        throw new AccessException("PACE failed and closing card session failed", f);
                    }

                    // reset the card session before falling back to BAC
                    try {
                        card.open();
                        selectMasterFile();
                    } catch (PassportException | CardServiceException f) {
                        throw new AccessException("PACE failed and resetting card session failed", f);
                    }
                }
            }

            // This is reached after a failed PACE run, when doPace returned false, or when
            // EF.CardAccess was unreadable.
            if (bacKey != null) {
                selectApplet(false);
                card.doBAC(bacKey);
                return AuthMethod.BAC;
            }

            throw new AccessException("PACE and BAC failed", paceError);
        } catch (Exception f) {
            // Every exception, including the AccessExceptions thrown above, is wrapped again in a
            // new AccessException that keeps its message.
            throw new AccessException(f.getMessage(), f);
        }
    }

    /**
     * A card error is rethrown as a PassportException; other exceptions pass through.
     */
    public final void selectApplet(boolean sm) throws Exception {
        ContextProvider provider = (ContextProvider) ContextStorage.current().get();
        ContextData data = (provider == null ? ScopedContext.ROOT : provider).getContext();
        Context context;
        if (data == null) {
            Logger logger = Log.logger;
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST, "context is null", new AssertionError());
            }
            context = ScopedContext.ROOT;
        } else {
            context = new ScopedContext(data);
        }

        try (AutoCloseable scope = context.makeCurrent()) {
            this.card.sendSelectApplet(sm);
        } catch (CardServiceException e) {
            throw new PassportException("Failed to select ICAO Applet", e);
        }
    }

    /**
     * On a card error, two raw SELECT commands for file 3F00 are tried in order. A
     * PassportException carrying the first card error is thrown only if both raw selects fail.
     */
    public final void selectMasterFile() throws Exception {
        ContextProvider provider = (ContextProvider) ContextStorage.current().get();
        ContextData data = (provider == null ? ScopedContext.ROOT : provider).getContext();
        Context context;
        if (data == null) {
            Logger logger = Log.logger;
            if (logger.isLoggable(Level.FINEST)) {
                logger.log(Level.FINEST, "context is null", new AssertionError());
            }
            context = ScopedContext.ROOT;
        } else {
            context = new ScopedContext(data);
        }

        try (AutoCloseable scope = context.makeCurrent()) {
            this.card.sendSelectMF();
        } catch (CardServiceException magic) {
            if (trySelect(0x02, 0x0C)) {
                return;
            }

            if (trySelect(0x00, 0x00)) {
                return;
            }

            throw new PassportException("Failed to select MasterFile", magic);
        }
    }

    /**
     * Sends SELECT 3F00 with the given P1 and P2. It returns false instead of throwing on a card
     * error.
     */
    public final boolean trySelect(int p1, int p2) {
        boolean success = false;
        try {
            CommandAPDU commandAPDU =
                    new CommandAPDU(
                            0x00, // CLA
                            0xA4, // INS: SELECT BY FILE ID
                            p1, p2, // P1, P2
                            new byte[] {0x3F, (byte) 0x00}
                    );

            ResponseAPDU response = card.transmit(commandAPDU);
            // Only status word 0x9000 counts as success; for example, a response of 0x6A82 yields
            // false.
            if (response.getSW() == 0x9000) {
                success = true;
            }
        } catch (CardServiceException fool) {
        }

        return success;
    }
}
