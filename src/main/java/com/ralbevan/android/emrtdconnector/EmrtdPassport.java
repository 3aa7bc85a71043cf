/*
 * Holds the result of one chip read and turns it into JSON for the server or into a short log
 * line. The constructor stores each argument as given. toJSON nests the MRZ fields under "mrz",
 * writes each AuthStatus by its enum name, and Base64-encodes the raw dg1 and sod bytes. toString
 * prints only the document number, the access control and the three statuses.
 */
package com.ralbevan.android.emrtdconnector;

import app.passport.AuthStatus;

import org.bouncycastle.util.encoders.Base64;
import org.jmrtd.lds.icao.MRZInfo;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What was read from the chip: the MRZ of DG1, the access control used, the outcome of each
 * authentication, and the raw DG1 and SOD for the server to check again.
 */
public final class EmrtdPassport {
    /**
     * Read by toJSON for the nested "mrz" object and by toString for the document number, so it
     * must not be null.
     */
    public final MRZInfo mrzInfo;
    public final String accessControl;
    public final AuthStatus chipAuthentication;
    public final AuthStatus passiveAuthentication;
    public final AuthStatus activeAuthentication;
    public final byte[] dg1;
    public final byte[] sod;

    public EmrtdPassport(MRZInfo mrzInfo, String accessControl, AuthStatus chipAuthentication,
                         AuthStatus passiveAuthentication, AuthStatus activeAuthentication, byte[] dg1, byte[] sod) {
        this.mrzInfo = mrzInfo;
        this.accessControl = accessControl;
        this.chipAuthentication = chipAuthentication;
        this.passiveAuthentication = passiveAuthentication;
        this.activeAuthentication = activeAuthentication;
        this.dg1 = dg1;
        this.sod = sod;
    }

    /**
     * mrzInfo, its gender and all three statuses must be non-null, because toJSON calls methods on
     * each of them.
     */
    public JSONObject toJSON() {
        try {
            // Dates go in as the strings MRZInfo returns, and gender goes in as the string form of
            // its enum.
            JSONObject mrz = new JSONObject()
                    .put("documentCode", mrzInfo.getDocumentCode())
                    .put("issuingState", mrzInfo.getIssuingState())
                    .put("documentNumber", mrzInfo.getDocumentNumber())
                    .put("primaryIdentifier", mrzInfo.getPrimaryIdentifier())
                    .put("secondaryIdentifier", mrzInfo.getSecondaryIdentifier())
                    .put("nationality", mrzInfo.getNationality())
                    .put("dateOfBirth", mrzInfo.getDateOfBirth())
                    .put("dateOfExpiry", mrzInfo.getDateOfExpiry())
                    .put("gender", mrzInfo.getGender().toString());
            return new JSONObject()
                    .put("mrz", mrz)
                    .put("accessControl", accessControl)
                    .put("chipAuthentication", chipAuthentication.name())
                    .put("passiveAuthentication", passiveAuthentication.name())
                    .put("activeAuthentication", activeAuthentication.name())
                    .put("dg1", Base64.toBase64String(dg1))
                    .put("sod", Base64.toBase64String(sod));
        } catch (JSONException e) {
            // Every key is a fixed string, so a JSONException here is wrapped as unchecked rather
            // than declared on toJSON.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // Leaves out the names, the dates and the raw DG1 and SOD; the only MRZ field it shows is
        // the document number.
        return "EmrtdPassport(" + mrzInfo.getDocumentNumber() + ", " + accessControl + ", CA " + chipAuthentication
                + ", PA " + passiveAuthentication + ", AA " + activeAuthentication + ")";
    }
}
