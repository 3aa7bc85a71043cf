package com.ralbevan.android.emrtdconnector.internal.protocol.message;

import org.json.JSONObject;

/**
 * A JSON message on the connector's WebSocket; "type" names its kind.
 */
public abstract class WebsocketMessage {
    public final String type;

    protected WebsocketMessage(String type) {
        this.type = type;
    }

    public abstract JSONObject toJson();
}
