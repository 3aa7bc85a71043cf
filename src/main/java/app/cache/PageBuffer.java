/*
 * Holds an untyped item list with a fixed capacity of 128.
 */
package app.cache;

import java.util.ArrayList;

public final class PageBuffer {
    public final ArrayList items = new ArrayList<>();
    public final int capacity;

    public PageBuffer() {
        this.capacity = 128;
    }
}
