package app.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Key-value entries whose keys and values are cut to maxLength characters.
 */
public final class ChunkBuffer {
    public final Map<String, String> entries = new HashMap<>();
    public final int maxLength;

    public ChunkBuffer(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Returns false, storing nothing, when the entry already holds the same value.
     */
    public synchronized boolean put(String key, String value) {
        String k = clip(key);
        String v = clip(value);
        if (entries.containsKey(k) && Objects.equals(entries.get(k), v)) {
            return false;
        }
        entries.put(k, v);
        return true;
    }

    private String clip(String text) {
        if (text == null) {
            return null;
        }
        String trimmed = text.trim();
        return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
    }
}
