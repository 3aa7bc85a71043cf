/*
 * Map whose keys are held weakly, backed by a ConcurrentHashMap keyed by WeakKey. The class is
 * itself the ReferenceQueue that each WeakKey registers with. When a key is collected, its WeakKey
 * is enqueued here, and run takes those references off the queue and removes their entries. run
 * blocks on the queue until its thread is interrupted. Iteration wraps the backing entry iterator,
 * skips entries whose referent is already gone, and hands out WeakEntry views that hold the key
 * strongly.
 */
package util.weakmap;

import cache.CacheHolder;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractWeakKeyMap<K, V, L> extends ReferenceQueue<K> implements Runnable, Iterable<Map.Entry<K, V>> {
    /**
     * Shared by the cleanup loop and by iterators. ConcurrentHashMap iterators are weakly
     * consistent, so removals during iteration do not throw ConcurrentModificationException.
     */
    public final ConcurrentHashMap<WeakKey<K>, V> map;

    public AbstractWeakKeyMap(ConcurrentHashMap<WeakKey<K>, V> map) {
        this.map = map;
    }

    public final class WeakEntry implements Map.Entry<K, V> {
        public final Map.Entry<WeakKey<K>, V> entry;
        /**
         * A strong reference taken during iteration, so getKey keeps returning the key while this
         * entry is held.
         */
        public final K key;

        public WeakEntry(K key, Map.Entry<WeakKey<K>, V> entry) {
            this.key = key;
            this.entry = entry;
        }

        @Override
        public final K getKey() {
            return this.key;
        }

        @Override
        public final V getValue() {
            return this.entry.getValue();
        }

        @Override
        public final V setValue(V value) {
            // ConcurrentHashMap does not allow null values, so null is rejected. A non-null value
            // is written through to the backing map.
            if (value != null) {
                return this.entry.setValue(value);
            }
            throw new NullPointerException();
        }
    }

    /**
     * Removes the entry of each collected key as its reference is enqueued, until the running
     * thread is interrupted.
     */
    @Override
    public final void run() {
        try {
            while (!Thread.interrupted()) {
                // remove() blocks until a reference is enqueued. The enqueued object is the same
                // WeakKey instance stored as the map key, so removal finds it by its saved hash
                // and by reference equality even though get() now returns null.
                this.map.remove(remove());
            }
        } catch (InterruptedException ignored) {
            // Interruption ends the cleanup loop.
        }
    }

    @Override
    public final Iterator<Map.Entry<K, V>> iterator() {
        return new EntryIterator(this.map.entrySet().iterator());
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

    public static final class WeakKey<K> extends WeakReference<K> {
        /**
         * Computed once, while the referent is alive, from its identity hash. This lets the entry
         * still be found after the referent is cleared.
         */
        public final int hash;

        @SuppressWarnings("unchecked")
        public WeakKey(CacheHolder.Key key, ReferenceQueue<? super K> referenceQueue) {
            super((K) key, referenceQueue);
            this.hash = System.identityHashCode(key);
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof WeakKey) {
                // Two weak keys are equal when they point to the same object. Two cleared keys
                // both return null from get(), so they also compare equal.
                return ((WeakKey) obj).get() == get();
            }
            // Lets lookup keys decide equality against a weak key
            return obj.equals(this);
        }

        @Override
        public final int hashCode() {
            return this.hash;
        }

        @Override
        public final String toString() {
            // After the key is collected this prints "null".
            return String.valueOf(get());
        }
    }

    public final class EntryIterator implements Iterator<Map.Entry<K, V>> {
        public Map.Entry<WeakKey<K>, V> entry;
        public final Iterator<Map.Entry<WeakKey<K>, V>> iterator;
        /**
         * Holds the next live key strongly, so the key cannot be collected between hasNext and
         * next.
         */
        public K key;

        public EntryIterator(Iterator<Map.Entry<WeakKey<K>, V>> iterator) {
            this.iterator = iterator;
            advance();
        }

        // Skips entries whose keys have already been collected
        public final void advance() {
            while (this.iterator.hasNext()) {
                Map.Entry<WeakKey<K>, V> next = this.iterator.next();
                this.entry = next;
                K nextKey = next.getKey().get();
                this.key = nextKey;
                if (nextKey != null) {
                    return;
                }
            }
            this.entry = null;
            this.key = null;
        }

        @Override
        public final boolean hasNext() {
            // hasNext only reads what the last advance found, so a true result means next will
            // return that entry.
            return this.key != null;
        }

        @Override
        public final Map.Entry<K, V> next() {
            K currentKey = this.key;
            if (currentKey != null) {
                try {
                    return new WeakEntry(currentKey, this.entry);
                } finally {
                    // finally moves the iterator forward after the returned entry is built.
                    // Example: with entries A, a collected B, then C, next returns A and leaves
                    // key pointing at C.
                    advance();
                }
            } else {
                throw new NoSuchElementException();
            }
        }

        @Override
        public final void remove() {
            // Removing through the iterator is not supported.
            throw new UnsupportedOperationException();
        }
    }
}
