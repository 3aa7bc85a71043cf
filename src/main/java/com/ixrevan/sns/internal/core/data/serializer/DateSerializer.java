/*
 * kotlinx.serialization serializer that writes a Date as an ISO-8601-style UTC string with
 * milliseconds and reads it back with the same shared formatter.
 */
package com.ixrevan.sns.internal.core.data.serializer;

import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DateSerializer implements KSerializer {
    public static final DateSerializer INSTANCE = new DateSerializer();
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING.INSTANCE);
    /**
     * The trailing Z is a literal, so it is correct only because the static block fixes the zone
     * to UTC; e.g. the epoch encodes as 1970-01-01T00:00:00.000Z.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        encodeDate(encoder, (Date) obj);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void encodeDate(Encoder encoder, Date date) {
        encoder.encodeString(format.format(date));
    }

    // Falls back to the current date when the text cannot be parsed.
    @Override
    public Date deserialize(Decoder decoder) {
        String text = decoder.decodeString();
        try {
            // Any Throwable from parse is caught, and a null result is handled the same way; both
            // reach the fallback below.
            Date parse = format.parse(text);
            if (parse != null) {
                return parse;
            }
        } catch (Throwable unused) {
        }
        return new Date();
    }
}
