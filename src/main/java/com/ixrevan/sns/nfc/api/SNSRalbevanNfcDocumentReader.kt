/*
 * Declares the contract of a chip reader for identity documents. start takes an IsoDep connection,
 * the holder's document number and dates, a session id and an input format, and streams States to
 * the callback; stop ends the read. States split into Status steps and Result outcomes. The Status
 * steps cover connecting, access control, the authentications, reads of the ATR info, SOD and data
 * groups, and done. A Result is either a success carrying the passport JSON or one of many
 * ResultError kinds.
 */
package com.ixrevan.sns.nfc.api

import android.nfc.tech.IsoDep

/**
 * Reads an identity document's chip. start reports every State through the callback: Status
 * values while the read goes on, then one Result.
 */
interface SNSRalbevanNfcDocumentReader {

    fun start(
        dep: IsoDep,
        documentNumber: String,
        dateOfBirth: String,
        dateOfExpiry: String,
        sessionId: String,
        inputFormat: String,
        callback: (State) -> Unit
    )

    fun stop()

    /**
     * State itself is not sealed, so a when over a State needs an else branch. Status, Result and
     * ResultError are sealed, so a when over one of them can list every case.
     */
    interface State

    sealed interface Status : State
    data object StatusConnectingToServer : Status
    data object StatusAccessControl : Status
    data object StatusChipAuthentication : Status
    data object StatusActiveAuthentication : Status
    data object StatusPassiveAuthentication : Status
    data object StatusReadAtrInfo : Status
    data object StatusReadSod : Status
    data object StatusReadDg1 : Status
    data object StatusReadDg2 : Status
    data object StatusReadDg7 : Status
    data object StatusReadDg11 : Status
    data object StatusReadDg12 : Status
    data object StatusReadDg14 : Status
    data object StatusReadDg15 : Status
    data object StatusDone : Status
    data object StatusUnknown : Status

    sealed interface Result : State

    /** data: the passport as JSON. */
    data class ResultSuccess(val data: String?) : Result

    sealed interface ResultError : Result
    data class ResultErrorException(val exception: Exception) : ResultError
    data object ResultErrorTimeoutWhileWaitingForStartMessage : ResultError
    data object ResultErrorTimeoutWhileWaitingForResponse : ResultError
    data object ResultErrorMaxSessionTimeExceeded : ResultError
    data object ResultErrorUnexpectedMessage : ResultError
    data object ResultErrorInvalidClientId : ResultError
    data object ResultErrorInvalidAccessKeyValues : ResultError
    data object ResultErrorAccessControlFailed : ResultError
    data object ResultErrorFileReadError : ResultError
    data object ResultErrorEmrtdPassportReaderError : ResultError
    data object ResultErrorServerError : ResultError
    data object ResultErrorProtocolError : ResultError
    data object ResultErrorPostToResultServerFailed : ResultError
    data object ResultErrorCancelledByUser : ResultError
    /**
     * Only the exception carriers hold data. ResultErrorException always has an exception, while
     * the two communication failures may carry null.
     */
    data class ResultErrorCommunicationFailed(val exception: Exception?) : ResultError
    data class ResultErrorNfcChipCommunicationFailed(val exception: Exception?) : ResultError
    data object ResultErrorUnknown : ResultError
}
