/*
 * Maps a value by kind, using one captured boolean. Kind 0 returns an Integer that is divided by 4
 * when the flag is false. Any other kind rebuilds a PaymentRequestListUiState through copy.
 */
package app.ui.components;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import payment.ui.PaymentRequestListUiState;

public final class ConditionalIntMapper implements Function1 {
    public final int kind;
    public final boolean enabled;

    public ConditionalIntMapper(boolean isLandscape, int i) {
        this.kind = i;
        this.enabled = isLandscape;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                int iIntValue = (Integer) obj;
                // Integer division truncates toward zero, so with the flag false 10 becomes 2 and
                // -10 becomes -2.
                return !this.enabled ? iIntValue / 4 : iIntValue;
            default:
                PaymentRequestListUiState paymentRequestListUiState = (PaymentRequestListUiState) obj;
                PaymentRequestListUiState s = paymentRequestListUiState;
                // When the flag is true, the items and isLoading are kept and the ninth copy
                // argument is true. When it is false, the items become an empty list, the eighth
                // argument is true and the ninth is false. Every argument from the tenth on is the
                // same constant in both branches.
                return this.enabled ? s.copy(s.getSelectedTab(), s.getSelectedStatusFilter(), s.getIncludeAllStatuses(), s.getItems(), s.getSelectedRequestForDetail(), s.getSentCount(), s.getInboxCount(), s.isLoading(), true, false, 1, 1, false, 1, 1, false, false) : s.copy(s.getSelectedTab(), s.getSelectedStatusFilter(), s.getIncludeAllStatuses(), CollectionsKt.emptyList(), s.getSelectedRequestForDetail(), s.getSentCount(), s.getInboxCount(), true, false, false, 1, 1, false, 1, 1, false, false);
        }
    }
}
