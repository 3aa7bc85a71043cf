/*
 * Holds the arguments of one of four composable calls in three untyped fields and replays the
 * chosen call when invoked with a Composer; kind picks the call and fixes how each field is cast.
 * Kind 0, set by the (String, String, Function0) constructor, shows ClickableLabel. Kind 2, set by
 * the view-model constructor, shows CreateTicketScreen. The five-argument constructor takes kind
 * as its last argument and is the only way to reach kind 1 (PanelKt.NavIcon) or the default branch
 * (SectionHeader). Fields holding other types than their branch expects throw ClassCastException.
 */
package app.ui.components;

import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel;
import app.state.AccountType;
import androidx.compose.ui.Modifier;
import app.channels.picker.PaymentComponentsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import app.tickets.ui.CreateTicketScreenKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TicketActionContent implements Function2 {
    public final int kind;
    public final Object target;
    public final Object callback;
    public final Object extra;

    public TicketActionContent(CreateTicketViewModel target, Function0 callback, Function0 extra, int flags) {
        this.kind = 2;
        this.target = target;
        this.callback = callback;
        this.extra = extra;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                String extraText = (String)this.extra;
                Function0 onClick = (Function0)this.callback;

                ClickableLabelKtKt.ClickableLabel((String)this.target, extraText, onClick, composer, updateChangedFlags);

                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                Function0 onClick = (Function0)this.callback;
                Modifier modifier = (Modifier)this.target;
                SelectionSheetSettings selectionSheetSettings = (SelectionSheetSettings)this.extra;

                PanelKt.NavIcon(onClick, modifier, selectionSheetSettings, composer, updateChangedFlags, 0);

                return Unit.INSTANCE;
            }
            case 2: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                CreateTicketScreenKtKt.CreateTicketScreen((CreateTicketViewModel)this.target, (Function0)this.callback, (Function0)this.extra, composer, updateChangedFlags);

                return Unit.INSTANCE;
            }

            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PaymentComponentsKt.SectionHeader((AccountType)this.callback, (String)this.target, (String)this.extra, composer, updateChangedFlags);

                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Arguments are stored by role, not by position: the first goes to callback and the second to
     * target. For the default branch, then, callback must be an AccountType and target and extra
     * Strings. flags is not stored.
     */
    public TicketActionContent(Object callback, Object target, Object extra, int flags, int branch) {
        this.kind = branch;
        this.callback = callback;
        this.target = target;
        this.extra = extra;
    }

    public TicketActionContent(String target, String extra, Function0 callback, int flags) {
        this.kind = 0;
        this.target = target;
        this.extra = extra;
        this.callback = callback;
    }
}
