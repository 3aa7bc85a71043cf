/*
 * Holds a token-binding status, one of three fixed wire strings, plus an optional extra string,
 * and writes them as SafeParcel fields 2 and 3. The constructor turns the string into the enum
 * through fromWireValue and rethrows an unknown value as IllegalArgumentException. The status goes
 * out through toString, which returns the same wire string the parser accepts, so a written value
 * parses back to the same constant.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.checks.Checks;
import app.measurement.MeasurementUtils;
import app.safeparcel.SafeParcelableBase;
import app.text.TextJoiner;
import app.writer.ParcelWriter;

import java.util.Arrays;

public final class TokenBindingInfo extends SafeParcelableBase {
    public static final Parcelable.Creator<TokenBindingInfo> CREATOR = new TokenBindingInfoCreator();
    public final TokenBindingStatus status;
    public final String extra;

    public enum TokenBindingStatus implements Parcelable {
        PRESENT("present"),
        SUPPORTED("supported"),
        NOT_SUPPORTED("not-supported");

        public static final Parcelable.Creator<TokenBindingStatus> CREATOR = new TokenBindingStatusCreator();

        public final String wireValue;

        TokenBindingStatus(String str) {
            this.wireValue = str;
        }

        /**
         * Does an exact, case-sensitive match against each wire value in declaration order:
         * "not-supported" gives NOT_SUPPORTED, while "Present" or "unknown" throws
         * TokenBindingException.
         */
        public static TokenBindingStatus fromWireValue(String str) throws TokenBindingException {
            for (TokenBindingStatus tokenBindingStatus : values()) {
                if (str.equals(tokenBindingStatus.wireValue)) {
                    return tokenBindingStatus;
                }
            }
            throw new TokenBindingException(TextJoiner.join("TokenBindingStatus ", str, " not supported"));
        }

        public final int describeContents() {
            return 0;
        }

        public final String toString() {
            return this.wireValue;
        }

        /**
         * Writes only the wire string; no ordinal or other data goes into the parcel.
         */
        public final void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.wireValue);
        }
    }

    public TokenBindingInfo(String str, String str2) {
        Checks.checkNotNull(str);
        try {
            this.status = TokenBindingStatus.fromWireValue(str);
        } catch (TokenBindingException e) {
            throw new IllegalArgumentException(e);
        }
        this.extra = str2;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof TokenBindingInfo)) {
            return false;
        }
        TokenBindingInfo tokenBindingInfo = (TokenBindingInfo) obj;
        return MeasurementUtils.objectsEqual(this.status, tokenBindingInfo.status) && MeasurementUtils.objectsEqual(this.extra, tokenBindingInfo.extra);
    }

    public final int hashCode() {
        // Arrays.hashCode accepts null elements, so a null extra hashes without error.
        return Arrays.hashCode(new Object[]{this.status, this.extra});
    }

    public final void writeToParcel(Parcel parcel, int i) {
        i = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, this.status.toString());
        ParcelWriter.writeString(parcel, 3, this.extra);
        ParcelWriter.finishObjectHeader(parcel, i);
    }

    static {
        // Runs once at class initialization. Both calls go through fromWireValue, so renaming
        // either wire string would make initializing TokenBindingInfo throw.
        new TokenBindingInfo("supported", null);
        new TokenBindingInfo("not-supported", null);
    }

    public static class TokenBindingException extends Exception {
        public TokenBindingException(String str) {
            super(str);
        }
    }
}
