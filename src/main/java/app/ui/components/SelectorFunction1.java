/*
 * Eight single-argument lambdas merged behind one variant set at construction. Three read a field:
 * the id of a time zone, the id of a currency, or the raw creation time of a ticket reply. Two
 * return copies of a PayoutState.Content; the rest are a serializer lookup, a CloseChat call, and
 * a label builder for a savings rate. Any value outside 0 to 6 falls to the label builder.
 */
package app.ui.components;

import app.buycrypto.navigation.PayoutState;
import app.navigation.actions.AppComponentRegistry;
import app.holds.tickets.TicketReply;
import app.savings.ResolvedSavingsRate;
import app.savings.SavingsPresentationMapper;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.zoho.livechat.android.api.CloseChat;
import currency.Currency;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;
import timezone.TimeZoneItem;

public final class SelectorFunction1 implements Function1 {
    // Selects which of the merged lambdas this instance runs.
    public final int variant;

    public SelectorFunction1(int i10) {
        this.variant = i10;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ((TimeZoneItem) obj).id;
            case 1:
                PayoutState.Content content = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // Returns a new content built by copy$default, with an empty list as the first
                // value and the given masks; the incoming object is not modified.
                return PayoutState.Content.copy$default(content, CollectionsKt.emptyList(), null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -5, 255);
            case 2:
                return PayoutState.Content.copy$default((PayoutState.Content) obj, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 3:
                return ((Currency) obj).id;
            case 4:
                uf.b_2 type = (uf.b_2) obj;
                KSerializer serializer = Jf.n_2.d(type);
                if (serializer == null) {
                    // If Jf.n_2.d finds nothing, a Jf.e_2 is built only when Nf.v0_2.c accepts the
                    // type; otherwise the result is null.
                    serializer = Nf.v0_2.c(type) ? new Jf.e_2(type) : null;
                }
                return serializer != null ? Kf.a_2.a(serializer) : null;
            case 5:
                return ((TicketReply) obj).createdAtRaw;
            case 6:
                return CloseChat.a((Boolean) obj);
            default:
                ResolvedSavingsRate resolvedSavingsRate = (ResolvedSavingsRate) obj;
                Set<String> set = SavingsPresentationMapper.stablecoinSymbols;
                // Produces the code, then " - ", then the formatted percent; for example, code
                // USDC gives "USDC - " followed by formatPercent's output.
                return AppComponentRegistry.appendAll(new StringBuilder(), resolvedSavingsRate.code, " - ", SavingsPresentationMapper.formatPercent(resolvedSavingsRate.percent));
        }
    }
}
