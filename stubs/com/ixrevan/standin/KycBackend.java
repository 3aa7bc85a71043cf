/*
 * Stand-in for the identity-verification backend (an HTTP server on this machine). It keeps
 * applicants and access tokens in memory: each request must carry a live token in
 * X-Access-Token, or it is refused with 401. It serves the applicant the token belongs to with the
 * steps it has to do, takes document photos (multipart), chip (MRTD) data and liveness selfies
 * for it, marking each step submitted, and moves it to review. A liveness session hands out a key
 * seed; its selfie message is decrypted with that seed and the access token, and a well-formed one
 * for the session (token, session id, a non-empty image) is answered GREEN, any other RED.
 */
package com.ixrevan.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go to one handler that maps the token to its applicant, then matches method and path;
 * the document, chip, liveness and pending paths must carry that applicant's own id, so any other
 * id gets 404. A test first builds state with createApplicant, addStep and issueToken, then reads
 * results back from the public applicant fields. A selfie needs a session from the applicant's
 * liveness call first, and each session checks one frames message and then closes, so later frames
 * get 409. A JSONException anywhere gives 500 with an empty body, and respond sends length -1 for
 * an empty body and closes each exchange.
 */
public final class KycBackend {

    /** An applicant's verification state. */
    public static final class Applicant {
        public final String id;
        public volatile String reviewStatus = "init";
        public volatile String reviewAnswer;
        public volatile String reviewRejectType;
        /** The chip data sent for the applicant, or null. */
        public volatile String mrtdData;
        /** The steps to do, in order: idDocSetType, status (init or submitted) and what the step needs. */
        public final List<JSONObject> steps = new CopyOnWriteArrayList<>();
        /** Uploaded documents: the form fields plus "size" and "contentType". */
        public final List<JSONObject> documents = new CopyOnWriteArrayList<>();
        /** The answer of the last liveness check, or null. */
        public volatile String livenessAnswer;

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
            JSONArray stepArray = new JSONArray();
            for (JSONObject step : steps) {
                stepArray.put(step);
            }
            return new JSONObject().put("id", id).put("review", review).put("steps", stepArray);
        }

        /** Adds a step to do; returns it so the caller can add what the step needs. */
        public JSONObject addStep(String idDocSetType) throws JSONException {
            JSONObject step = new JSONObject().put("idDocSetType", idDocSetType).put("status", "init");
            steps.add(step);
            return step;
        }

        void submit(String idDocSetType) throws JSONException {
            for (JSONObject step : steps) {
                if (step.optString("idDocSetType").equals(idDocSetType)) {
                    step.put("status", "submitted");
                }
            }
        }
    }

    private static final class LivenessSession {
        final String applicantId;
        final String seed;
        volatile boolean closed;

        LivenessSession(String applicantId, String seed) {
            this.applicantId = applicantId;
            this.seed = seed;
        }
    }

    public final Map<String, Applicant> applicants = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, LivenessSession> livenessSessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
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
            } else if (method.equals("POST") && path.equals("/resources/applicants/" + applicant.id + "/documents")) {
                uploadDocument(exchange, applicant);
            } else if (method.equals("POST") && path.equals("/resources/applicants/" + applicant.id + "/mrtd")) {
                applicant.mrtdData = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                applicant.submit("MRTD");
                respond(exchange, 200, new JSONObject().put("status", 1));
            } else if (method.equals("POST") && path.equals("/resources/applicants/" + applicant.id + "/liveness")) {
                byte[] seed = new byte[8];
                random.nextBytes(seed);
                String sessionId = UUID.randomUUID().toString();
                String seedText = Base64.getEncoder().encodeToString(seed);
                livenessSessions.put(sessionId, new LivenessSession(applicant.id, seedText));
                respond(exchange, 200, new JSONObject().put("sessionId", sessionId).put("seed", seedText).put("step", "selfie"));
            } else if (method.equals("POST") && path.startsWith("/resources/liveness/")) {
                liveness(exchange, applicant, token, path.substring("/resources/liveness/".length()));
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

    /** Stores a multipart document upload (fields and the "content" file) and submits its step. */
    private void uploadDocument(HttpExchange exchange, Applicant applicant) throws IOException, JSONException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            respond(exchange, 400, new JSONObject().put("description", "Not multipart"));
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        JSONObject document = new JSONObject().put("id", UUID.randomUUID().toString());
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                document.put("size", value.length());
                java.util.regex.Matcher contentType = java.util.regex.Pattern.compile("Content-Type: *([^\r\n]*)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(headers);
                document.put("contentType", contentType.find() ? contentType.group(1) : "");
            } else {
                document.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (document.optInt("size") == 0 || document.optString("idDocSetType").isEmpty()) {
            respond(exchange, 400, new JSONObject().put("description", "A document needs its step and a non-empty file"));
            return;
        }
        applicant.documents.add(document);
        applicant.submit(document.getString("idDocSetType"));
        respond(exchange, 200, document);
    }

    /** {session}/frames checks a selfie message; {session}/stop closes the session. */
    private void liveness(HttpExchange exchange, Applicant applicant, String token, String rest) throws IOException, JSONException {
        String[] parts = rest.split("/");
        LivenessSession session = livenessSessions.get(parts[0]);
        if (session == null || !session.applicantId.equals(applicant.id) || parts.length < 2) {
            respond(exchange, 404, new JSONObject().put("description", "No such liveness session"));
            return;
        }
        if (parts[1].equals("stop")) {
            session.closed = true;
            respond(exchange, 200, new JSONObject());
            return;
        }
        if (session.closed) {
            respond(exchange, 409, new JSONObject().put("description", "Liveness session closed"));
            return;
        }
        JSONObject message = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String answer = selfieValid(message.optString("payload"), token, session.seed, parts[0]) ? "GREEN" : "RED";
        session.closed = true;
        applicant.livenessAnswer = answer;
        applicant.submit("SELFIE");
        respond(exchange, 200, new JSONObject().put("answer", answer).put("final", true).put("completed", true));
    }

    /**
     * Opens a selfie message: AES/CBC under SHA-256(token)[0..16] with the session key as IV,
     * then parameters and image, each after its length and XORed with the key stream of the key.
     */
    private static boolean selfieValid(String payload, String token, String seed, String sessionId) {
        try {
            long seedLong = java.nio.ByteBuffer.wrap(Base64.getDecoder().decode(seed)).getLong();
            byte[] key = java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(java.nio.ByteBuffer.allocate(8).putLong(seedLong).array()), 16);
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8)), 16), "AES"),
                    new javax.crypto.spec.IvParameterSpec(key));
            java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(cipher.doFinal(Base64.getDecoder().decode(payload)));
            long streamSeed = java.nio.ByteBuffer.wrap(key).getLong() ^ (long) key[0];
            byte[] params = xor(buffer, streamSeed);
            byte[] image = xor(buffer, streamSeed);
            JSONObject request = new JSONObject(new String(params, StandardCharsets.UTF_8));
            return token.equals(request.getString("token"))
                    && sessionId.equals(request.getJSONObject("input").getString("transactionId"))
                    && request.getInt("selfieWidth") > 0 && image.length > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] xor(java.nio.ByteBuffer buffer, long seed) {
        byte[] data = new byte[buffer.getInt()];
        buffer.get(data);
        byte[] stream = new byte[data.length];
        new java.util.Random(seed).nextBytes(stream);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= stream[i];
        }
        return data;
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
