/*
 * Stand-in for the verification server's NFC connector endpoint (a WebSocket server on this
 * machine). It speaks the connector's JSON messages (see EmrtdConnector): checks the client id,
 * the Authorization header and the access key values, hands the secure messaging channel back
 * (this stand-in performs no chip authentication, so it reports NOT_SUPPORTED), and keeps each
 * accepted passport under its validation id. Errors end the connection with code 4000 and the
 * error's name as reason.
 */
package com.ralbevan.standin;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.jmrtd.BACKey;
import org.json.JSONException;
import org.json.JSONObject;

public final class ConnectorServer extends WebSocketServer {
    public static final int CLOSE_ERROR = 4000;

    /** Accepted passports by validation id. */
    public final Map<String, JSONObject> passports = new ConcurrentHashMap<>();

    private final Set<String> clientIds;
    private final String authorization;
    private final long startTimeoutMillis;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private final CountDownLatch started = new CountDownLatch(1);

    /**
     * @param authorization the Authorization header every handshake must carry, or null for none
     */
    public ConnectorServer(int port, Set<String> clientIds, String authorization, long startTimeoutMillis) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.clientIds = clientIds;
        this.authorization = authorization;
        this.startTimeoutMillis = startTimeoutMillis;
        setReuseAddr(true);
    }

    public void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/connector";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (authorization != null && !authorization.equals(handshake.getFieldValue("Authorization"))) {
            conn.close(CLOSE_ERROR, "INVALID_CLIENT_ID");
            return;
        }
        timer.schedule(() -> {
            if (conn.getAttachment() == null && conn.isOpen()) {
                conn.close(CLOSE_ERROR, "TIMEOUT_WHILE_WAITING_FOR_START_MESSAGE");
            }
        }, startTimeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        try {
            JSONObject message = new JSONObject(text);
            String validationId = conn.getAttachment();
            switch (message.getString("type")) {
                case "START": {
                    if (!clientIds.contains(message.getString("clientId"))) {
                        conn.close(CLOSE_ERROR, "INVALID_CLIENT_ID");
                        return;
                    }
                    JSONObject key = message.getJSONObject("accessKey");
                    try {
                        new BACKey(key.getString("documentNumber"), key.getString("dateOfBirth"), key.getString("dateOfExpiry"));
                    } catch (IllegalArgumentException e) {
                        conn.close(CLOSE_ERROR, "INVALID_ACCESS_KEY_VALUES");
                        return;
                    }
                    conn.setAttachment(message.getString("validationId"));
                    conn.send(new JSONObject().put("type", "STARTED").toString());
                    return;
                }
                case "CA_HANDOVER":
                    if (validationId == null) {
                        break;
                    }
                    conn.send(new JSONObject().put("type", "CA_HANDBACK")
                            .put("secureMessagingInfo", message.getJSONObject("secureMessagingInfo"))
                            .put("checkResult", "NOT_SUPPORTED").toString());
                    return;
                case "RESULT":
                    if (validationId == null) {
                        break;
                    }
                    passports.put(validationId, message.getJSONObject("passport"));
                    conn.send(new JSONObject().put("type", "RESULT_ACCEPTED").toString());
                    conn.close(1000, "DONE");
                    return;
                case "ERROR":
                    conn.close(CLOSE_ERROR, message.getString("reason"));
                    return;
                default:
                    break;
            }
            conn.close(CLOSE_ERROR, "UNEXPECTED_MESSAGE");
        } catch (JSONException e) {
            conn.close(CLOSE_ERROR, "PROTOCOL_ERROR");
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    public void shutdown() throws InterruptedException {
        timer.shutdownNow();
        stop(1000);
    }
}
