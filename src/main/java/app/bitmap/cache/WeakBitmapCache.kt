/*
 * Caches bitmaps only through weak references, so an entry stays usable just while other code
 * keeps its bitmap strongly reachable. Each key holds a list of entries ordered from highest to
 * lowest priority, and getBitmap returns the first whose bitmap is still alive. All three public
 * methods lock on the instance; gets and puts share one counter that sweeps cleared references on
 * every eleventh call, and trimMemory also sweeps under memory pressure.
 */
package app.bitmap.cache

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

internal class WeakBitmapCache : BitmapCache {
    private val bitmapsByKey = mutableMapOf<MemoryCache.Key, MutableList<Entry>>()
    private var putCount = 0

    override fun trimMemory(level: Int) {
        synchronized(this) {
            // Sweeps for TRIM_MEMORY_RUNNING_LOW and higher levels, but not for UI_HIDDEN.
            if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                removeCleared()
            }
        }
    }

    override fun getBitmap(key: MemoryCache.Key): Value? {
        synchronized(this) {
            val entries = bitmapsByKey[key] ?: return null
            val value = entries.firstNotNullOfOrNull { it.bitmapRef.get()?.let { result -> Value(result, it.metadata) } }
            // Reads advance the same counter as puts, so a read-only workload still sweeps.
            if (putCount++ >= CLEAR_COUNT) {
                removeCleared()
            }
            return value
        }
    }

    override fun putBitmap(key: MemoryCache.Key, data: Bitmap, metadata: Map<String, Any?>, priority: Int) {
        synchronized(this) {
            val entries = bitmapsByKey.getOrPut(key) { ArrayList() }
            val entry = Entry(System.identityHashCode(data), WeakReference(data), metadata, priority)
            var added = false
            for (index in entries.indices) {
                val old = entries[index]

                // The new entry goes before the first one of equal or lower priority, keeping the
                // order and putting the newest first among ties; if that slot already holds this
                // same bitmap, it is replaced instead.
                if (priority >= old.priority) {
                    if (old.identityHash == entry.identityHash && old.bitmapRef.get() === data) {
                        entries[index] = entry
                    } else {
                        entries.add(index, entry)
                    }
                    added = true
                    break
                }
            }
            if (!added) {
                // Append when every existing priority is higher, or when the list is empty.
                entries.add(entry)
            }
            if (putCount++ >= CLEAR_COUNT) {
                removeCleared()
            }
        }
    }

    private fun removeCleared() {
        putCount = 0
        val bitmapIterator = bitmapsByKey.values.iterator()
        while (bitmapIterator.hasNext()) {
            val entries = bitmapIterator.next()

            if (entries.size <= 1) {
                if (entries.firstOrNull()?.bitmapRef?.get() == null) {
                    bitmapIterator.remove()
                }
            } else {
                var removedCount = 0
                // adjustedIndex steps back once per removal: for [cleared, alive, cleared] it
                // checks 0, 0, 1 and keeps only the alive entry.
                repeat(entries.size) { index ->
                    val adjustedIndex = index - removedCount
                    if (entries[adjustedIndex].bitmapRef.get() == null) {
                        entries.removeAt(adjustedIndex)
                        removedCount++
                    }
                }
                if (entries.isEmpty()) {
                    bitmapIterator.remove()
                }
            }
        }
    }

    private class Entry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val metadata: Map<String, Any?>,
        val priority: Int,
    )

    private companion object {
        // Cleared references are purged once this many operations have passed.
        const val CLEAR_COUNT: Int = 10
    }
}
