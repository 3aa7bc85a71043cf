/*
 * Unwraps a Result2: an Ok yields its value, while an Err is stored in failure and signalled by
 * throwing StacklessException.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.NoWhenBranchMatchedException;

import org.jetbrains.annotations.NotNull;

public final class ResultUnwrapper<E> {

    public Err<? extends E> failure;

    public ResultUnwrapper() {}

    public final <V> V unwrap(@NotNull Result2<? extends V, ? extends E> result) {
        try {
            if (result instanceof Ok) {
                return (V) ((Ok) result).value;
            }
            if (result instanceof Err) {
                this.failure = (Err<? extends E>) result;
                // INSTANCE is one shared object, so the catching caller reads the error from
                // failure, which the next Err overwrites.
                throw StacklessException.INSTANCE;
            }
            // Any other Result2 subtype fails with NoWhenBranchMatchedException.
            throw new NoWhenBranchMatchedException();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public ResultUnwrapper(int i) {}

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
