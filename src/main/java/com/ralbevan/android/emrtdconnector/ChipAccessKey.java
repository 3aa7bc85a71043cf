package com.ralbevan.android.emrtdconnector;

import org.jmrtd.BACKey;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Key that opens the chip's access control.
 */
public abstract class ChipAccessKey {

    public abstract JSONObject toJson() throws JSONException;

    /**
     * Key from the MRZ: document number and the two dates as yyMMdd.
     */
    public static final class FromMrz extends ChipAccessKey {
        public final String documentNumber;
        public final String dateOfBirth;
        public final String dateOfExpiry;

        public FromMrz(String documentNumber, String dateOfBirth, String dateOfExpiry) {
            this.documentNumber = documentNumber;
            this.dateOfBirth = dateOfBirth;
            this.dateOfExpiry = dateOfExpiry;
        }

        /**
         * Throws IllegalArgumentException when a value is not a valid MRZ field.
         */
        public BACKey toBacKey() {
            return new BACKey(documentNumber, dateOfBirth, dateOfExpiry);
        }

        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("documentNumber", documentNumber)
                    .put("dateOfBirth", dateOfBirth)
                    .put("dateOfExpiry", dateOfExpiry);
        }
    }
}
