/*
 * One class serves three composable call sites. Each constructor fixes kind and fills the shared
 * owner, payload, extra and callback slots. invoke casts those slots back to the types that kind
 * stored, then calls LegendItems, SelriRoDialog or MessageBubble with the given Composer.
 */
package app.chart;

import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;

import app.selriro.ui.SelriRoScreenKt;
import app.ticket.TicketChatLineUi;
import app.tickets.ui.TicketChatScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiActionLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; it decides how the four Object slots are read
     * back.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final kotlin.Function callback;
    public final Object extra;
    public final int changedFlags;

    public MultiActionLambda(Modifier modifier, List tabs, Object selectedTab, Function1 onSelect, int changedFlags) {
        this.kind = 0;
        this.owner = modifier;
        this.payload = tabs;
        this.extra = selectedTab;
        this.callback = onSelect;
        this.changedFlags = changedFlags;
    }

    /**
     * For kind 1 the three callbacks land in payload, extra and callback in that order, which is
     * also the order SelriRoDialog receives them.
     */
    public MultiActionLambda(String currencyCode, Function0 onConfirm, Function0 onDismiss, Function0 onReloadSettings, int changedFlags) {
        this.kind = 1;
        this.owner = currencyCode;
        this.payload = onConfirm;
        this.extra = onDismiss;
        this.callback = onReloadSettings;
        this.changedFlags = changedFlags;
    }

    /**
     * For kind 2, callback holds onImageClick and extra holds the modifier, so the call below
     * passes callback before extra.
     */
    public MultiActionLambda(TicketChatLineUi message, String text, Function1 onImageClick, Modifier.Companion segmentModifier, int changedFlags) {
        this.kind = 2;
        this.owner = message;
        this.payload = text;
        this.callback = onImageClick;
        this.extra = segmentModifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0:
                ChartOverviewSectionKt2.LegendItems((Modifier) owner, (List) payload, extra, (Function1) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                SelriRoScreenKt.SelriRoDialog((String) owner, (Function0) payload, (Function0) extra, (Function0) callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Kind 2 reaches this branch; any kind other than 0 or 1 is read as a message bubble.
            default:
                TicketChatScreenKt.MessageBubble((TicketChatLineUi) owner, (String) payload, (Function1) callback, (Modifier.Companion) extra, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
