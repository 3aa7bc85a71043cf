/*
 * Stand-in for the realtime (WMS/PEX) client library's error type, which cannot be had here.
 */
package com.zoho.wms.common.pex;

public class PEXException extends Exception {
    public PEXException(String message) {
        super(message);
    }

    public PEXException(String message, Throwable cause) {
        super(message, cause);
    }
}
