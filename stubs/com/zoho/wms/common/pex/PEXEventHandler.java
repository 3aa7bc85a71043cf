/*
 * Stand-in for the realtime (WMS/PEX) client library's event handler, which cannot be had here:
 * it is told the server's answer to one task.
 */
package com.zoho.wms.common.pex;

public interface PEXEventHandler {
    void onSuccess(String response);

    void onFailure(PEXException exception);
}
