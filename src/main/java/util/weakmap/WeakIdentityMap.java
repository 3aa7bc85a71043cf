/*
 * Concrete weak-key map that matches keys by identity, with LookupKey as the probe type. A
 * LookupKey carries a reference and a precomputed hash. It equals another probe, or a stored
 * WeakKey, only when both refer to the very same object.
 */
package util.weakmap;

import cache.CacheHolder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class WeakIdentityMap<K, V> extends AbstractWeakKeyMap<K, V, WeakIdentityMap.LookupKey<K>> {

    static {
        new ThreadLocal<LookupKey<Object>>() {
            @Override
            public final LookupKey<Object> initialValue() {
                return new LookupKey<>();
            }
        };
        new AtomicLong();
    }

    public static final class LookupKey<K> {
        public CacheHolder.Key ref;
        public int hash;

        // Identity comparison against another lookup key or a stored weak key
        @Override
        public final boolean equals(Object obj) {
            // Any argument that is not a LookupKey is cast to WeakKey, so another type throws
            // ClassCastException.
            return obj instanceof LookupKey ? ((LookupKey) obj).ref == this.ref : ((AbstractWeakKeyMap.WeakKey) obj).get() == this.ref;
        }

        @Override
        public final int hashCode() {
            // For a probe to find a stored entry, this hash has to equal the identity hash of ref,
            // the same value that WeakKey.hash holds.
            return this.hash;
        }
    }

    public WeakIdentityMap(ConcurrentHashMap concurrentHashMap) {
        super(concurrentHashMap);
    }
}
