/*
 * Builds request parameters from an EndpointConfig. The constructor reflectively calls a cached
 * method with an EndpointIndexTask to get an endpoint index, falling back to the range's first
 * value. It then formats config.urlTemplate with that index and the key and appends the encoded
 * payload as a query parameter. The resulting URL, the Default request method and an empty params
 * map are exposed through the RequestParams methods. collect and getHeaders both route through the
 * static dispatch, and most methods also advance the static counters stateIndex and buildCounter
 * modulo 128 on each call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.NoiseSource;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

public final class EndpointRequest implements RequestParams {
    public static int callCounter;

    public static int cachedTime;
    public static int buildCounter;
    public static int stateIndex = 1;

    @NotNull
    public final String url;

    @NotNull
    public final Map<String, Object> params;
    @NotNull
    public final RequestMethod.Default source;


    /**
     * Any Throwable raised while building, including checked exceptions from reflection, is
     * rethrown unchanged through sneakyThrow, so the constructor declares no checked exceptions.
     */
    public EndpointRequest(@NotNull EndpointConfig config) {
        try {
            config.getClass();
            int flowIndex = EndpointConfig.flowIndex;
            // ((x | 1) << 1) - (x ^ 1) equals x + 1, so flowCounter becomes (flowIndex + 1) % 128;
            // for example, flowIndex 127 gives 0.
            EndpointConfig.flowCounter = (((flowIndex | 1) << 1) - (flowIndex ^ 1)) % 128;
            int[] words = DecodeTable.words;
            Object marker = EndpointIndexTask.marker;
            IntRange range = config.range;
            String key = config.key;
            EndpointIndexTask task = new EndpointIndexTask(key, range);
            Result2 result;
            try {
                // The slots are filled to match the resolved signature (long, Function0, int,
                // Object): 0L, the task, 1 and null.
                Object[] args = new Object[4];
                args[3] = null;
                args[2] = 1;
                args[1] = task;
                args[0] = 0L;
                // A cache miss falls through to MethodCache.resolve, which is given a name decoded
                // from DecodeTable.bytes.
                Object method = MethodCache.lookup(-1218204385);
                if (method == null) {
                    // Color.alpha(0) is 0 and getPackedPositionGroup(0L) is 0, and
                    // TextUtils.indexOf on an empty string returns -1. The triple is therefore 51,
                    // char 0 and 1077.
                    int methodIndex = 51 - Color.alpha(0);
                    char methodKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                    int methodOffset = TextUtils.indexOf("", '0', 0, 0) + 1078;
                    byte start = (byte) (DecodeTable.offset - 5);
                    byte step = (byte) (start + 1);
                    int doubled = step * 2;
                    int index = start + 4;
                    int current = (byte) step * 3 + 99;
                    byte[] nameBytes = new byte[10 - doubled];
                    int last = 9 - doubled;
                    byte[] bytes = DecodeTable.bytes;
                    int pos = -1;
                    if (bytes == null) {
                        current = index + last - 25;
                    }
                    // Decodes the name of the method to load byte by byte
                    while (true) {
                        pos++;
                        nameBytes[pos] = (byte) current;
                        // The loop stops only after writing slot last, so every byte of nameBytes
                        // is filled before resolving. new String(bytes, 0) maps each byte to one
                        // char with a zero high byte.
                        if (pos == last) {
                            method = MethodCache.resolve(methodIndex, methodKey, methodOffset, -438900356, new String(nameBytes, 0),
                                    new Class[]{long.class, Function0.class, int.class, Object.class});
                            break;
                        }
                        index++;
                        // Each later byte is the previous value plus the next table byte minus 25,
                        // truncated to a byte when stored.
                        current = current + bytes[index] - 25;
                    }
                }
                // The target is static, so the receiver is null, and its result is cast to
                // Result2.
                result = (Result2) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Reflection wraps the target's exception, so the cause is rethrown first so that
                // callers see the real error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // range.getFirst() is passed as the fallback value for the endpoint index.
            int endpointIndex = ((Number) CallResults.getOrDefault(result, Integer.valueOf(range.getFirst()))).intValue();
            // DecodeTable.flowIndex becomes (DecodeTable.flowCounter + 93) % 128.
            DecodeTable.flowIndex = (DecodeTable.flowCounter + 93) % 128;
            // The index and the key are consumed in order by the template's format specifiers.
            Object[] formatArgs = Arrays.copyOf(new Object[]{Integer.valueOf(endpointIndex), key}, 2);
            Uri.Builder builder = Uri.parse(String.format(config.urlTemplate, formatArgs)).buildUpon();
            String paramName = QueryKeys.Entry.instance.getName();
            QueryEncoder encoder = QueryEncoder.INSTANCE;
            // The payload is encoded by QueryEncoder and appended under the name from
            // QueryKeys.Entry; Uri.Builder handles URL-escaping the value.
            builder.appendQueryParameter(paramName, QueryEncoder.encode(config.payload));
            String builtUrl = builder.build().toString();
            int flowCounter = EndpointConfig.flowCounter;
            // (a & b) + (a | b) equals a + b, so flowIndex becomes (flowCounter + 121) % 128; for
            // example, flowCounter 10 gives 3.
            EndpointConfig.flowIndex = ((flowCounter & 0x79) + (flowCounter | 0x79)) % 128;
            this.url = builtUrl;
            source = RequestMethod.Default.INSTANCE;
            this.params = MapsKt.emptyMap();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the stored params or an empty map, chosen by an opaque branch on the key arguments
    public static Map dispatch(int key, int salt, int pad, int filler, Object[] args, int jitter, int keyOffset) {
        // upper, cross and lower are bitwise mixes of key, pad and keyOffset that enter the select
        // polynomial with coefficient 362 or -362. Together with mixed they make the branch depend
        // on all six int arguments.
        int upper = ~(~pad | key) | keyOffset;
        int invertedOffset = ~keyOffset;
        int cross = ~(invertedOffset | key) | ~(invertedOffset | pad) | ~(key | pad);
        int lower = ~(pad | ~key) | invertedOffset;
        int mixed = Arith.Ops.mix(jitter, 111092868, -2137991558 * filler + (keyOffset + key + salt));
        Map result;
        // In both branches the map returned is empty when it returns, because the constructor sets
        // params to an empty map.
        if (Selector.select(mixed, -1529348096,
                jitter * -746069772 + (filler * 1951436498 + (salt * -1469268067
                + (lower * 362 + (cross * -362 + (upper * -362 + (key * -1469268429 + (keyOffset * -1469267343 + 1003592187))))))),
                1762131968,
                -591921152 * mixed + (-1807745024 * jitter + (-1247805440 * filler + (-1290797056 * salt + (-1717982222 * lower
                + (1717982222 * cross + (upper * 1717982222 + (427185167 * key + (-431794203 * keyOffset - 566755328))))))))) != 1) {
            EndpointRequest request = (EndpointRequest) args[0];
            CpuTimeProvider provider = (CpuTimeProvider) args[1];
            int state = EndpointRequest.stateIndex;
            result = MapsKt.emptyMap();
            // (s ^ 0x59) + ((s & 0x59) << 1) equals s + 89, so buildCounter becomes (stateIndex +
            // 89) % 128.
            int next = (state ^ 0x59) + ((state & 0x59) << 1);
            EndpointRequest.buildCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } else {
            EndpointRequest request = (EndpointRequest) args[0];
            int build = EndpointRequest.buildCounter;
            // This first write is overwritten at once; the value kept is (buildCounter + 71) %
            // 128, so 60 gives 3.
            EndpointRequest.stateIndex = (build + 113) % 128;
            result = request.params;
            int next = build + 71;
            EndpointRequest.stateIndex = next % 128;
            if (next % 2 == 0) {
                int unused = 65 / 0;
            }
        }
        return result;
    }

    /**
     * elapsedRealtime is re-read, truncated to int, only when the call count is a multiple of
     * 6290156: on the first call and every 6290156th after it. The other calls return cachedTime.
     */
    public static int elapsedTimeStamp() {
        int remainder = callCounter % 6290156;
        callCounter = (callCounter + 1);
        return remainder != 0 ? cachedTime : (cachedTime = (int) SystemClock.elapsedRealtime());
    }

    @Override
    @NotNull
    public final Map<String, Object> collect(@NotNull CpuTimeProvider param) {
        // dispatch reads args[0] as this request and args[1] as the provider.
        Object[] args = {this, param};
        // pad is drawn first, so it takes the first of the four NoiseSource values each call
        // consumes.
        int pad = NoiseSource.next();
        // Only args and the two fixed constants are chosen here. The other four arguments are
        // fresh NoiseSource values.
        return dispatch(-1079748923, NoiseSource.next(), pad, NoiseSource.next(), args, NoiseSource.next(), 1079748923);
    }

    @Override
    @NotNull
    public final String getUrl() {
        int state = EndpointRequest.stateIndex;
        // ((s | 0x25) << 1) - (s ^ 0x25) equals s + 37. From stateIndex 1, buildCounter becomes 38
        // and stateIndex becomes (38 + 47) % 128 = 85.
        EndpointRequest.stateIndex = ((buildCounter = (((state | 0x25) << 1) - (state ^ 0x25)) % 128) + 47) % 128;
        return this.url;
    }

    @Override
    public final RequestMethod getSource() {
        // Traced from stateIndex 1: step is 50, mixed is 50 + 125 = 175 because (a ^ b) + ((a & b)
        // << 1) equals a + b, stateIndex becomes 47 and buildCounter becomes 54.
        int step = (stateIndex + 49) % 128;
        buildCounter = step;
        int mixed = (step ^ 0x7d) + ((step & 0x7d) << 1);
        int next = mixed % 128;
        stateIndex = next;
        if (mixed % 2 == 0) {
            int unused = 26 / 0;
        }
        next += 7;
        buildCounter = next % 128;
        return this.source;
    }

    @Override
    @NotNull
    public final Map<String, String> getHeaders() {
        // Only this request is passed; the raw Map from dispatch is returned as Map<String,
        // String> unchecked.
        Object[] args = {this};
        int pad = NoiseSource.next();
        // The fixed pair here differs from the one in collect; the remaining arguments are again
        // from NoiseSource.
        return dispatch(1719800131, NoiseSource.next(), pad, NoiseSource.next(), args, NoiseSource.next(), -1719800130);
    }

    /**
     * The cast to T is erased at runtime, so the throwable is thrown as-is; the RuntimeException
     * return type lets callers write throw sneakyThrow(...) to end control flow.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
