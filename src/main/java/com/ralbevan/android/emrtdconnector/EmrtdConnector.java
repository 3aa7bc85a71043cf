/*
 * Runs one chip read per call to connect: WebSocket callbacks arrive on OkHttp's threads and are
 * handed to a single-thread executor, so chip I/O and server messages are handled one at a time
 * and in arrival order. Fields set while handling STARTED (reader, access control result, SOD,
 * DG14) are read again when CA_HANDBACK arrives, so the two handlers must run in that order. Each
 * listener object belongs to one connect, and callbacks from an earlier listener are ignored.
 * Every close path goes through markClosed, so closedListener hears of each read at most once.
 */
package com.ralbevan.android.emrtdconnector;

import android.nfc.tech.IsoDep;

import com.ralbevan.android.emrtdconnector.internal.IsoDepCardService;
import com.ralbevan.android.emrtdconnector.internal.protocol.message.SecureMessagingInfo;
import com.ralbevan.android.emrtdconnector.internal.protocol.message.WebsocketChipAuthenticationHandbackMessage;

import activeauth.AccessException;
import activeauth.ActiveAuthenticator;
import activeauth.AuthMethod;
import activeauth.PassportSession;
import app.passport.AuthStatus;
import app.passport.PassportFileReader;
import app.passport.PassportServiceOpener;
import app.passport.SavingsCardKt;
import app.passport.SecurityObjectFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.jmrtd.PassportService;
import org.jmrtd.lds.SODFile;
import org.jmrtd.lds.icao.DG14File;
import org.jmrtd.lds.icao.DG15File;
import org.jmrtd.lds.icao.DG1File;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads an identity document's chip for a verification server. The server is reached over a
 * WebSocket; the chip over NFC. Access control (PACE or BAC) runs locally, then the secure
 * messaging channel is handed over to the server for chip authentication and handed back
 * (CA_HANDOVER / CA_HANDBACK). The client then reads the data groups, checks them against the
 * signed SOD (passive authentication), runs active authentication and sends the result.
 * <p>
 * Messages, each a JSON object with a "type": START (client: validationId, clientId, accessKey),
 * STARTED (server), CA_HANDOVER (client: secureMessagingInfo), CA_HANDBACK (server), RESULT
 * (client: passport), RESULT_ACCEPTED (server), ERROR (client: reason). The server ends a read by
 * closing with code 1000, or with another code whose reason names the error.
 */
public class EmrtdConnector {

    /**
     * Receives the name of each step constant, from onOpen on OkHttp's thread and otherwise from
     * the chip executor.
     */
    public interface StatusListener {
        void onStatus(String status);
    }

    /**
     * In the code here it is called only after RESULT_ACCEPTED, and always with a null exception.
     */
    public interface PassportListener {
        void onPassport(EmrtdPassport passport, Exception exception);
    }

    /**
     * The remote flag is true only when the server started the close.
     */
    public interface ClosedListener {
        void onClosed(int code, String reason, boolean remote);
    }

    /** Close code for errors the client reports. */
    public static final int CLOSE_ERROR = 4000;

    private final String clientId;
    private final String serverUrl;
    private final StatusListener statusListener;
    private final PassportListener passportListener;
    private final ClosedListener closedListener;
    private final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Not final because every close shuts it down and connect replaces it when it is shut down.
     */
    private ExecutorService chipExecutor = Executors.newSingleThreadExecutor();

    /** The failure that broke the WebSocket, if any. */
    public volatile Exception webSocketClientException;
    /** The failure that broke the link to the chip, if any. */
    public volatile Exception nfcException;

    private WebSocket webSocket;
    private IsoDep isoDep;
    private ConnectionOptions options;
    /**
     * Set by markClosed and cleared by connect; once it is true, later server messages and close
     * attempts are dropped.
     */
    private boolean closed;

    private PassportFileReader reader;
    private AuthMethod accessControl;
    private byte[] sodBytes;
    private SODFile sod;
    private boolean sodSignatureValid;
    private DG14File dg14;
    /**
     * Starts as true, so a document without DG14 does not fail passive authentication for that
     * reason.
     */
    private boolean dg14HashMatches = true;
    private EmrtdPassport passport;
    /**
     * Lets callbacks check that they belong to the latest connect.
     */
    private Listener currentListener;

    public EmrtdConnector(String clientId, String serverUrl, StatusListener statusListener,
                          PassportListener passportListener, ClosedListener closedListener) {
        this.clientId = clientId;
        this.serverUrl = serverUrl;
        this.statusListener = statusListener;
        this.passportListener = passportListener;
        this.closedListener = closedListener;
    }

    /**
     * Opens the WebSocket; the read goes on in the background and reports through the listeners.
     * A connector is kept across retries, so each connect starts a read afresh.
     */
    public void connect(IsoDep isoDep, ConnectionOptions options) {
        // An executor that has been shut down rejects new tasks, so a retry after a close needs a
        // fresh one.
        if (chipExecutor.isShutdown()) {
            chipExecutor = Executors.newSingleThreadExecutor();
        }
        // Clears everything left from an earlier read, so stale SOD or DG14 results cannot leak
        // into this one.
        closed = false;
        webSocketClientException = null;
        nfcException = null;
        reader = null;
        accessControl = null;
        sodBytes = null;
        sod = null;
        sodSignatureValid = false;
        dg14 = null;
        dg14HashMatches = true;
        passport = null;
        this.isoDep = isoDep;
        this.options = options;
        Request.Builder request = new Request.Builder().url(serverUrl);
        for (Map.Entry<String, String> header : options.httpHeaders.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        // Set before the socket opens, so any callback that arrives carries the new listener.
        Listener listener = new Listener();
        currentListener = listener;
        webSocket = httpClient.newWebSocket(request.build(), listener);
    }

    /**
     * Ends the read: the server is told that the user cancelled.
     */
    public void cancel() {
        closeLocally(CLOSE_ERROR, "CANCELLED_BY_USER");
    }

    /**
     * Reports a failure of the chip link and ends the read.
     */
    public void onNfcException(Exception exception) {
        // The exception is stored before sendError closes the read, so it can be read once
        // closedListener runs.
        nfcException = exception;
        sendError("NFC_CHIP_COMMUNICATION_FAILED");
    }

    private void status(SavingsCardKt step) {
        statusListener.onStatus(step.name());
    }

    /**
     * Without a socket the message is silently dropped.
     */
    private void send(JSONObject message) {
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(message.toString());
        }
    }

    private void sendError(String reason) {
        try {
            // The ERROR message is sent before the close, so it goes out ahead of the close frame.
            send(new JSONObject().put("type", "ERROR").put("reason", reason));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        closeLocally(CLOSE_ERROR, reason);
    }

    /**
     * Synchronized so that only the first of several racing close paths returns true.
     */
    private synchronized boolean markClosed() {
        if (closed) {
            return false;
        }
        closed = true;
        return true;
    }

    /**
     * A close started by the client: the executor stops taking work and the listener is told with
     * remote set to false.
     */
    private void closeLocally(int code, String reason) {
        if (!markClosed()) {
            return;
        }
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.close(code, reason);
        }
        chipExecutor.shutdown();
        closedListener.onClosed(code, reason, false);
    }

    private void onMessage(JSONObject message) throws Exception {
        // A message without "type" throws JSONException, which the caller reports as
        // PROTOCOL_ERROR. Any unknown type ends the read with UNEXPECTED_MESSAGE.
        switch (message.getString("type")) {
            case "STARTED":
                openChip();
                break;
            case "CA_HANDBACK":
                readDataGroups(WebsocketChipAuthenticationHandbackMessage.fromJson(message));
                break;
            case "RESULT_ACCEPTED":
                status(SavingsCardKt.DONE);
                passportListener.onPassport(passport, null);
                break;
            default:
                sendError("UNEXPECTED_MESSAGE");
        }
    }

    /**
     * Access control, SOD and DG14, then the channel goes to the server.
     */
    private void openChip() throws Exception {
        // Step updates from opening the chip are passed on to statusListener through
        // progressListener.
        PassportFileReader reader = PassportServiceOpener.open(new IsoDepCardService(isoDep), progressListener);
        this.reader = reader;
        status(SavingsCardKt.ACCESS_CONTROL);
        // The key must be a FromMrz. Any other key throws ClassCastException, which the executor
        // reports as NFC_CHIP_COMMUNICATION_FAILED.
        ChipAccessKey.FromMrz key = (ChipAccessKey.FromMrz) options.chipAccessKey;
        try {
            accessControl = new PassportSession(reader, key.documentNumber, key.dateOfBirth, key.dateOfExpiry, null).authenticate();
        } catch (AccessException e) {
            // Returns without a handover, and the close is already done.
            sendError("ACCESS_CONTROL_FAILED");
            return;
        }
        status(SavingsCardKt.READ_SOD);
        PassportFileReader.LdsFileResult<?> sodResult = reader.readLdsFile(PassportService.EF_SOD);
        // The raw bytes are kept because they go into the result sent to the server.
        sodBytes = sodResult.data;
        sod = (SODFile) sodResult.file;
        try {
            // Only whether parsing succeeds matters: an IOException or RuntimeException marks the
            // signature invalid, and the parsed object is thrown away.
            new SecurityObjectFile(0x77, new ByteArrayInputStream(sodBytes));
            sodSignatureValid = true;
        } catch (IOException | RuntimeException e) {
            sodSignatureValid = false;
        }
        // DG14 is read only when the SOD lists a hash for it. Its digest, taken with the SOD's
        // algorithm, must equal that hash.
        if (sod.getDataGroupHashes().containsKey(14)) {
            status(SavingsCardKt.READ_DG14);
            PassportFileReader.LdsFileResult<?> dg14Result = reader.readLdsFile(PassportService.EF_DG14);
            MessageDigest dg14Digest = MessageDigest.getInstance(sod.getDigestAlgorithm());
            dg14HashMatches = Arrays.equals(sod.getDataGroupHashes().get(14), dg14Digest.digest(dg14Result.data));
            // A DG14 that fails its hash check is set to null, so active authentication does not
            // use it.
            dg14 = dg14HashMatches ? (DG14File) dg14Result.file : null;
        }
        status(SavingsCardKt.CHIP_AUTHENTICATION);
        // Sends the current secure messaging state, so the server can run chip authentication on
        // the same channel.
        send(new JSONObject().put("type", "CA_HANDOVER")
                .put("secureMessagingInfo", SecureMessagingInfo.from(reader.getWrapper()).toJson()));
    }

    /**
     * Continues on the channel the server handed back: DG1, DG2, DG15, passive and active
     * authentication, then the result goes to the server.
     */
    private void readDataGroups(WebsocketChipAuthenticationHandbackMessage handback) throws Exception {
        // Later reads use the channel the server handed back. The channel from before the handover
        // would no longer match the chip's counters.
        reader.injectWrapper(handback.secureMessagingInfo.toWrapper());
        Map<Integer, byte[]> hashes = sod.getDataGroupHashes();
        MessageDigest digest = MessageDigest.getInstance(sod.getDigestAlgorithm());
        // Begins with the DG14 result, so a DG14 mismatch also fails passive authentication.
        boolean hashesMatch = dg14HashMatches;

        status(SavingsCardKt.READ_DG1);
        PassportFileReader.LdsFileResult<?> dg1 = reader.readLdsFile(PassportService.EF_DG1);
        // DG1 is always read. If the SOD has no hash for it, the comparison is against null and
        // gives false, so passive authentication fails.
        hashesMatch &= Arrays.equals(hashes.get(1), digest.digest(dg1.data));
        if (hashes.containsKey(2)) {
            status(SavingsCardKt.READ_DG2);
            // DG2 is only hashed and is not parsed.
            hashesMatch &= Arrays.equals(hashes.get(2), digest.digest(reader.readFile(PassportService.EF_DG2)));
        }
        DG15File dg15 = null;
        if (hashes.containsKey(15)) {
            status(SavingsCardKt.READ_DG15);
            PassportFileReader.LdsFileResult<?> dg15Result = reader.readLdsFile(PassportService.EF_DG15);
            hashesMatch &= Arrays.equals(hashes.get(15), digest.digest(dg15Result.data));
            dg15 = (DG15File) dg15Result.file;
        }

        status(SavingsCardKt.PASSIVE_AUTHENTICATION);
        // SUCCESS needs both a parsable SOD and matching hashes for every group read, including
        // DG14.
        AuthStatus passive = sodSignatureValid && hashesMatch ? AuthStatus.SUCCESS : AuthStatus.FAILED;

        // Stays NOT_SUPPORTED when the SOD lists no DG15 public key.
        AuthStatus active = AuthStatus.NOT_SUPPORTED;
        if (dg15 != null) {
            status(SavingsCardKt.ACTIVE_AUTHENTICATION);
            active = ActiveAuthenticator.authenticate(reader, dg15, dg14, null).status;
        }
        // Stored so that it can be handed to passportListener once the server replies with
        // RESULT_ACCEPTED.
        passport = new EmrtdPassport(((DG1File) dg1.file).getMRZInfo(), accessControl.name(),
                handback.checkResult, passive, active, dg1.data, sodBytes);
        send(new JSONObject().put("type", "RESULT").put("passport", passport.toJSON()));
    }

    private final PassportServiceOpener.ProgressListener progressListener = new PassportServiceOpener.ProgressListener() {
        @Override
        public void onFileReadProgress(int bytesRead, int totalBytes) {
        }

        @Override
        public void onNewUpdate(SavingsCardKt update) {
            status(update);
        }
    };

    /**
     * One instance per connect, compared with currentListener so that events from an earlier
     * socket are dropped.
     */
    private final class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            status(SavingsCardKt.CONNECTING_TO_SERVER);
            try {
                // The first message on every socket. The server answers with STARTED, which starts
                // the chip work.
                send(new JSONObject().put("type", "START")
                        .put("validationId", options.validationId)
                        .put("clientId", clientId)
                        .put("accessKey", options.chipAccessKey.toJson()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Messages that arrive after a close, or on an earlier socket, are ignored before they
            // can reach the executor.
            if (closed || currentListener != this) {
                return;
            }
            chipExecutor.execute(() -> {
                try {
                    EmrtdConnector.this.onMessage(new JSONObject(text));
                } catch (PassportFileReader.FileReadException e) {
                    sendError("FILE_READ_ERROR");
                } catch (JSONException e) {
                    sendError("PROTOCOL_ERROR");
                } catch (Exception e) {
                    onNfcException(e);
                }
            });
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close before the listener check, so even an earlier socket
            // finishes its close handshake.
            webSocket.close(code, null);
            if (currentListener != this) {
                return;
            }
            if (markClosed()) {
                chipExecutor.shutdown();
                // The server's code and reason are passed on unchanged, with remote set to true.
                closedListener.onClosed(code, reason, true);
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (currentListener != this) {
                return;
            }
            // A Throwable that is not an Exception is wrapped, so the field can hold it.
            webSocketClientException = t instanceof Exception ? (Exception) t : new Exception(t);
            if (markClosed()) {
                chipExecutor.shutdown();
                closedListener.onClosed(CLOSE_ERROR, "COMMUNICATION_FAILED", false);
            }
        }
    }
}
