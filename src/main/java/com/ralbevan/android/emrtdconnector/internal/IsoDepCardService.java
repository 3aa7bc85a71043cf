/*
 * Adapts Android's IsoDep NFC link to scuba's CardService. open connects and sets the timeout, and
 * does nothing if already open. transmit sends each command's bytes through transceive, checks the
 * reply, numbers it and notifies listeners. isOpen relies on both the inherited state field and
 * the live connection. close always marks the session stopped.
 */
package com.ralbevan.android.emrtdconnector.internal;

import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;

import java.io.IOException;

import net.sf.scuba.smartcards.APDUEvent;
import net.sf.scuba.smartcards.CardService;
import net.sf.scuba.smartcards.CardServiceException;
import net.sf.scuba.smartcards.CommandAPDU;
import net.sf.scuba.smartcards.ResponseAPDU;

/**
 * Card service over an NFC IsoDep link.
 */
public final class IsoDepCardService extends CardService {
    private final IsoDep isoDep;
    /**
     * Numbers the exchanged APDUs in their events, starting at 1; close does not reset it.
     */
    private int apduCount;

    public IsoDepCardService(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    @Override
    public void open() throws CardServiceException {
        if (isOpen()) {
            return;
        }
        try {
            isoDep.connect();
            // The 5000 ms timeout applies to each transceive call.
            isoDep.setTimeout(5000);
            state = SESSION_STARTED_STATE;
        } catch (IOException e) {
            throw new CardServiceException("Failed to connect to the chip: " + e.getMessage(), e);
        }
    }

    @Override
    public boolean isOpen() {
        return state == SESSION_STARTED_STATE && isoDep.isConnected();
    }

    @Override
    public ResponseAPDU transmit(CommandAPDU command) throws CardServiceException {
        try {
            byte[] response = isoDep.transceive(command.getBytes());
            // A response APDU needs at least the two status bytes, so a shorter reply is rejected
            // before ResponseAPDU parses it.
            if (response == null || response.length < 2) {
                throw new CardServiceException("Invalid response from the chip");
            }
            ResponseAPDU responseAPDU = new ResponseAPDU(response);
            // Listeners hear only about exchanges whose reply passed the length check.
            notifyExchangedAPDU(new APDUEvent(this, "ISODep", ++apduCount, command, responseAPDU));
            return responseAPDU;
        } catch (IOException e) {
            throw new CardServiceException("Failed to exchange with the chip: " + e.getMessage(), e);
        }
    }

    @Override
    public boolean isExtendedAPDULengthSupported() {
        return isoDep.isExtendedLengthApduSupported();
    }

    @Override
    public byte[] getATR() {
        return isoDep.getHistoricalBytes();
    }

    @Override
    public void close() {
        // An IOException on close is dropped so that the state below is always set to stopped.
        try {
            isoDep.close();
        } catch (IOException ignored) {
        }
        state = SESSION_STOPPED_STATE;
    }

    @Override
    public boolean isConnectionLost(Exception e) {
        // Looks only one level deep. A CardServiceException from transmit wraps the IOException it
        // caught, and TagLostException is one, so a lost tag during transmit is still recognized.
        return e instanceof TagLostException || e.getCause() instanceof TagLostException;
    }
}
