package com.ralbevan.android.emrtdconnector;

import java.util.Collections;
import java.util.Map;

/**
 * What a connection needs: the validation id the server knows the read by, the chip access key
 * and extra HTTP headers for the WebSocket handshake.
 */
public final class ConnectionOptions {
    public final String validationId;
    public final ChipAccessKey chipAccessKey;
    public final Map<String, String> httpHeaders;

    ConnectionOptions(String validationId, ChipAccessKey chipAccessKey, Map<String, String> httpHeaders) {
        this.validationId = validationId;
        this.chipAccessKey = chipAccessKey;
        this.httpHeaders = httpHeaders;
    }

    public static final class Builder {
        private String validationId;
        private ChipAccessKey chipAccessKey;
        private Map<String, String> httpHeaders = Collections.emptyMap();

        public Builder setValidationId(String validationId) {
            this.validationId = validationId;
            return this;
        }

        public Builder setChipAccessKey(ChipAccessKey chipAccessKey) {
            this.chipAccessKey = chipAccessKey;
            return this;
        }

        public Builder setHttpHeaders(Map<String, String> httpHeaders) {
            this.httpHeaders = httpHeaders;
            return this;
        }

        /**
         * Throws IllegalStateException when the validation id or the access key is missing.
         */
        public ConnectionOptions build() {
            if (validationId == null || chipAccessKey == null) {
                throw new IllegalStateException("validationId and chipAccessKey are required");
            }
            return new ConnectionOptions(validationId, chipAccessKey, httpHeaders);
        }
    }
}
