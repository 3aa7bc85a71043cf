/*
 * Stand-in for the identity-verification backend (an HTTP server on this machine). It keeps
 * applicants and access tokens in memory: each request must carry a live token in
 * X-Access-Token, or it is refused with 401. It serves the applicant the token belongs to, takes
 * chip (MRTD) data for it and moves it to review.
 */
package com.ixrevan.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class KycBackend {

    /** An applicant's verification state. */
    public static final class Applicant {
        public final String id;
        public volatile String reviewStatus = "init";
        public volatile String reviewAnswer;
        public volatile String reviewRejectType;
        /** The chip data sent for the applicant, or null. */
        public volatile String mrtdData;

        Applicant(String id) {
            this.id = id;
        }

        JSONObject toJson() throws JSONException {
            JSONObject review = new JSONObject().put("reviewStatus", reviewStatus);
            if (reviewAnswer != null) {
                review.put("reviewAnswer", reviewAnswer);
            }
            if (reviewRejectType != null) {
                review.put("reviewRejectType", reviewRejectType);
            }
            return new JSONObject().put("id", id).put("review", review);
        }
    }

    public final Map<String, Applicant> applicants = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final HttpServer server;

    public KycBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public Applicant createApplicant() {
        Applicant applicant = new Applicant(UUID.randomUUID().toString());
        applicants.put(applicant.id, applicant);
        return applicant;
    }

    /** A new access token for the applicant. */
    public String issueToken(String applicantId) {
        String token = "act-" + UUID.randomUUID();
        tokens.put(token, applicantId);
        return token;
    }

    /** Makes the token unusable, as its expiry would. */
    public void expire(String token) {
        tokens.remove(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String token = exchange.getRequestHeaders().getFirst("X-Access-Token");
            String applicantId = token == null ? null : tokens.get(token);
            if (applicantId == null) {
                respond(exchange, 401, new JSONObject().put("code", 401).put("description", "Unauthorized"));
                return;
            }
            Applicant applicant = applicants.get(applicantId);
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.equals("/resources/applicants/-/one")) {
                respond(exchange, 200, applicant.toJson());
            } else if (method.equals("POST") && path.equals("/resources/applicants/" + applicant.id + "/mrtd")) {
                applicant.mrtdData = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                respond(exchange, 200, new JSONObject().put("status", 1));
            } else if (method.equals("POST") && path.equals("/resources/applicants/" + applicant.id + "/status/pending")) {
                applicant.reviewStatus = "pending";
                respond(exchange, 200, applicant.toJson());
            } else {
                respond(exchange, 404, new JSONObject().put("code", 404).put("description", "Not found"));
            }
        } catch (JSONException e) {
            respond(exchange, 500, null);
        }
    }

    private static void respond(HttpExchange exchange, int code, JSONObject body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
