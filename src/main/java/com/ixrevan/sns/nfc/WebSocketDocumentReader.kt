/*
 * Reads an identity document's chip over NFC by handing the IsoDep link to an EmrtdConnector,
 * which relays the chip exchange over a WebSocket to a server, and turns the connector's events
 * into SNSRalbevanNfcDocumentReader results. start converts the two dates, connects, and then
 * stores the caller's callback. The connector's status, passport and close listeners forward
 * mapped results through that stored callback. stop cancels the connector and clears the callback,
 * so any later events are only logged.
 */
package com.ixrevan.sns.nfc

import android.nfc.tech.IsoDep
import com.ralbevan.android.emrtdconnector.ChipAccessKey
import com.ralbevan.android.emrtdconnector.ConnectionOptions
import com.ralbevan.android.emrtdconnector.EmrtdConnector
import com.ralbevan.android.emrtdconnector.EmrtdPassport
import com.ixrevan.sns.nfc.api.SNSRalbevanNfcDocumentReader
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * reads passport data with [EmrtdConnector]
 */
internal class WebSocketDocumentReader(
    private val serverUrl: String,
    private val clientId: String,
    private val authorizationHeader: String?,
    private val logger: (String, Throwable?) -> Unit
) : SNSRalbevanNfcDocumentReader {

    /**
     * Built on the first access from start, stop or toResultError, and never rebuilt afterwards.
     * NONE mode adds no locking, so that first access must not race between threads.
     */
    private val connector: Lazy<EmrtdConnector> = lazy(LazyThreadSafetyMode.NONE) { EmrtdConnector(
        clientId,
        serverUrl,
        ::onStatus,
        ::onPassport,
        ::onClosed
    ) }

    /**
     * Output format for the chip access key: two-digit year, month and day. For example, 15 March
     * 1990 becomes "900315".
     */
    private val dateFormat: DateFormat = SimpleDateFormat("yyMMdd", Locale.US)
    /**
     * Null until a connect call has returned without throwing. It is cleared again by stop and by
     * an abnormal close, so listener events arriving while it is null reach only the logger.
     */
    private var resultCallback: ((SNSRalbevanNfcDocumentReader.State) -> Unit)? = null

    override fun start(
        dep: IsoDep,
        documentNumber: String,
        dateOfBirth: String,
        dateOfExpiry: String,
        sessionId: String,
        inputFormat: String,
        callback: (SNSRalbevanNfcDocumentReader.State) -> Unit
    ) {
        val dateOfBirthParsed: String
        val dateOfExpiryParsed: String
        try {
            // The caller's pattern decides how both dates are read. With "yyyy-MM-dd",
            // "1990-03-15" parses to a Date that dateFormat writes as "900315". A bad pattern or
            // unparseable text throws and lands in the catch below.
            val inputFormatter = SimpleDateFormat(inputFormat, Locale.US)

            dateOfBirthParsed = dateFormat.format(inputFormatter.parse(dateOfBirth))
            dateOfExpiryParsed = dateFormat.format(inputFormatter.parse(dateOfExpiry))
        } catch (ex: Exception) {
            logger("failed to parse date: dateOfBirth == $dateOfBirth, dateOfExpiry == $dateOfExpiry, inputFormat == $inputFormat", ex)
            // On a date failure the error goes straight to this callback. resultCallback stays
            // unchanged and connect is never called.
            callback(SNSRalbevanNfcDocumentReader.ResultErrorException(Exception("Unable to parse dates.")))
            return
        }

        logger("start reading: documentNumber == $documentNumber, dob == $dateOfBirthParsed, doe == $dateOfExpiryParsed, sessionId == $sessionId", null)
        try {
            // The session ID becomes the validation ID. The chip key is built from the document
            // number and the two reformatted dates.
            connector.value.connect(dep, ConnectionOptions.Builder()
                .setValidationId(sessionId)
                .setChipAccessKey(ChipAccessKey.FromMrz(documentNumber, dateOfBirthParsed, dateOfExpiryParsed))
                .apply {
                    // The Authorization header is only added when one was supplied; otherwise no
                    // extra HTTP headers are set.
                    authorizationHeader?.let {
                        setHttpHeaders(mapOf("Authorization" to it))
                    }
                }
                .build())
        } catch (ex: Exception) {
            logger("failed to connect to NFC tag", ex)
            callback(SNSRalbevanNfcDocumentReader.ResultErrorException(ex))
            return
        }

        // Stored only after connect returns normally, so a connect that throws reports through the
        // catch above and leaves no callback behind.
        resultCallback = callback
    }

    override fun stop() {
        // Cancelling first and then clearing the callback means events raised by the cancellation
        // are logged but not forwarded.
        connector.value.cancel()
        resultCallback = null
    }

    private fun onStatus(status: String) {
        logger("statusListener: status == $status", null)
        // Every status is forwarded, and text with no known match arrives as StatusUnknown.
        resultCallback?.invoke(status.toStatus())
    }

    /**
     * A null exception means success, and the result carries the passport's JSON as a string, or
     * null when passport is null. The callback is kept after either outcome.
     */
    private fun onPassport(passport: EmrtdPassport?, exception: Exception?) {
        logger("passportListener: passport == $passport", exception)
        resultCallback?.let {
            it(
                when (exception) {
                    null -> SNSRalbevanNfcDocumentReader.ResultSuccess(passport?.toJSON()?.toString())
                    else -> SNSRalbevanNfcDocumentReader.ResultErrorException(exception)
                }
            )
        }
    }

    /**
     * A normal close (1000) sends nothing and keeps the callback. Any other code sends exactly one
     * mapped error and then drops the callback so nothing follows it.
     */
    private fun onClosed(code: Int, reason: String, remote: Boolean) {
        logger("closedListener: code == $code, reason == $reason, remote == $remote", null)
        // 1000 is the normal WebSocket closure code
        if (code != 1000) {
            resultCallback?.invoke(reason.toResultError(remote))
            resultCallback = null
        }
    }

    /**
     * Both sides are lowercased, so the match ignores case: "Server_Error" still maps to
     * ResultErrorServerError. Reasons with no match become ResultErrorUnknown.
     */
    private fun String.toResultError(remote: Boolean): SNSRalbevanNfcDocumentReader.ResultError {
        val error = lowercase(Locale.ROOT)
        return when {
            error == "TIMEOUT_WHILE_WAITING_FOR_START_MESSAGE".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorTimeoutWhileWaitingForStartMessage
            error == "TIMEOUT_WHILE_WAITING_FOR_RESPONSE".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorTimeoutWhileWaitingForResponse
            error == "MAX_SESSION_TIME_EXCEEDED".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorMaxSessionTimeExceeded
            error == "UNEXPECTED_MESSAGE".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorUnexpectedMessage
            error == "INVALID_CLIENT_ID".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorInvalidClientId
            error == "INVALID_ACCESS_KEY_VALUES".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorInvalidAccessKeyValues
            error == "ACCESS_CONTROL_FAILED".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorAccessControlFailed
            error == "FILE_READ_ERROR".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorFileReadError
            error == "EMRTD_PASSPORT_READER_ERROR".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorEmrtdPassportReaderError
            error == "SERVER_ERROR".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorServerError
            error == "PROTOCOL_ERROR".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorProtocolError
            error == "POST_TO_RESULT_SERVER_FAILED".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorPostToResultServerFailed
            error == "CANCELLED_BY_USER".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorCancelledByUser
            // The connector's own WebSocket exception is attached only when the close was not
            // remote; a remote close carries null.
            error == "COMMUNICATION_FAILED".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorCommunicationFailed(if (remote) null else connector.value.webSocketClientException)
            // The same rule applies here with the connector's NFC exception: it is attached for a
            // local close and left null for a remote one.
            error == "NFC_CHIP_COMMUNICATION_FAILED".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.ResultErrorNfcChipCommunicationFailed(if (remote) null else connector.value.nfcException)
            else -> SNSRalbevanNfcDocumentReader.ResultErrorUnknown
        }
    }

    /**
     * Matching works the same way as in toResultError, ignoring case, with unmatched status text
     * mapped to StatusUnknown.
     */
    private fun String.toStatus(): SNSRalbevanNfcDocumentReader.Status {
        val error = lowercase(Locale.ROOT)
        return when {
            error == "CONNECTING_TO_SERVER".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusConnectingToServer
            error == "ACCESS_CONTROL".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusAccessControl
            error == "CHIP_AUTHENTICATION".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusChipAuthentication
            error == "ACTIVE_AUTHENTICATION".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusActiveAuthentication
            error == "PASSIVE_AUTHENTICATION".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusPassiveAuthentication
            error == "READ_ATR_INFO".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadAtrInfo
            error == "READ_SOD".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadSod
            error == "READ_DG1".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg1
            error == "READ_DG2".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg2
            error == "READ_DG7".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg7
            error == "READ_DG11".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg11
            error == "READ_DG12".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg12
            error == "READ_DG14".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg14
            error == "READ_DG15".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusReadDg15
            error == "DONE".lowercase(Locale.ROOT) ->
                SNSRalbevanNfcDocumentReader.StatusDone
            else -> SNSRalbevanNfcDocumentReader.StatusUnknown
        }
    }

}
