// Adapter: z7.W_2 stands for com.google.common.collect.ImmutableList (minified); e is Guava's empty list.
package z7;

import com.google.common.collect.ImmutableList;

public final class W_2 {
    private W_2() {
    }

    public static final ImmutableList<Object> e = ImmutableList.of();
}
