/*
 * Shares one Function2 class among six composable calls. The selector a picks which screen or row
 * to render with the incoming Composer, and the two Object fields d and b are cast to whatever
 * that case expects. Field c is usually a changed-flag word that gets bit 1 added, but in case 2
 * it is an ordinary int handed to TicketChatScreen. The general constructor serves any selector,
 * and the other two fix it at 2 and 5.
 */
package app.ui.components;

import androidx.compose.ui.Modifier;

import app.files.ui.TransactionReceiptScreenKt;
import app.savings.ui.SavingsSummary;
import app.tickets.ui.TicketChatScreenKt;
import app.ui.preview.WelviRoKt2Kt;
import app.ui.preview.VerificationStep;
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavBackStackEntry;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.ColorScheme;
import androidx.compose.runtime.Composer;

public final class MultiCaseComposable implements Function2 {
    public final int a;
    public final Object d;
    public final Object b;
    public final int c;

    /**
     * Argument order differs from field order: i2 is the selector, i goes to c, obj to d and obj2
     * to b.
     */
    public MultiCaseComposable(int i, int i2, Object obj, Object obj2) {
        this.a = i2;
        this.d = obj;
        this.b = obj2;
        this.c = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        int i = this.a;
        switch (i) {
            case 0:
                num.getClass();
                // Cases 0, 1, 3, 4 and 5 follow the same pattern: c | 1 is converted, so c = 6
                // gives 7.
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                PaginationUi.renderPageHeader((ColorScheme) this.d, (Modifier) this.b, composer, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                ((ContentSlotHost) this.d).RenderSlots((Modifier) this.b, composer, iUpdateChangedFlags3);
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                // The flag value is the constant 1, because c is used for the screen's first
                // argument instead.
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(1);
                TicketChatScreenKt.TicketChatScreen(this.c, (TicketChatViewModel) this.d, (Function0) this.b, composer, iUpdateChangedFlags4);
                return Unit.INSTANCE;
            case 3:
                // intValue unboxes the Integer, which, like getClass in the other cases, throws on
                // null; the value itself is discarded.
                num.intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                TransactionReceiptScreenKt.TransactionReceiptScreen((NavBackStackEntry) this.d, (Function0) this.b, composer, iUpdateChangedFlags5);
                return Unit.INSTANCE;
            case 4:
                num.getClass();
                int iUpdateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                // The trailing 0 is passed as StepsRow's last int argument. b must be
                // Modifier.Companion itself, not an arbitrary Modifier, or the cast throws.
                WelviRoKt2Kt.StepsRow((VerificationStep) this.d, (Modifier.Companion) this.b, composer, iUpdateChangedFlags6, 0);
                return Unit.INSTANCE;
            default:
                num.getClass();
                int iUpdateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                // The default branch also handles any selector outside 0 to 4. Here b is the
                // modifier and d the List.
                SavingsSummary.showItems((Modifier) this.b, (List) this.d, composer, iUpdateChangedFlags7);
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes the selector at 2 and stores the int in c as TicketChatScreen's first argument, not as
     * flags.
     */
    public MultiCaseComposable(int i, TicketChatViewModel ticketChatViewModel, Function0 function0, int i2) {
        this.a = 2;
        this.c = i;
        this.d = ticketChatViewModel;
        this.b = function0;
    }

    public MultiCaseComposable(Modifier modifier, List list, int i) {
        this.a = 5;
        this.b = modifier;
        this.d = list;
        this.c = i;
    }
}
