/*
 * Tests whether a ModalOverlayEntry's id equals the captured long id, returning a boxed Boolean.
 */
package app.ui.components;

import kotlin.jvm.functions.Function1;

public final class TargetIdPredicate implements Function1 {

    public final long targetId;

    public TargetIdPredicate(final long targetId) {
        this.targetId = targetId;

    }

    public final Object invoke(final Object obj) {
        // Any other argument type throws ClassCastException.
        final ModalOverlayEntry entry = (ModalOverlayEntry) obj;
        final boolean match = entry.getId() == this.targetId;

        return Boolean.valueOf(match);

    }

}
