/*
 * Holds the arguments of one of two composable calls and replays the chosen call when invoked with
 * a Composer and an Int, so it can serve as a restartable composable body. The constructor used
 * fixes mode. The constructor taking a view model sets mode 1 and routes to
 * AccountEditAvatarScreen. The one taking a Function2 and a Modifier.Companion sets mode 0 and
 * routes to LocalizedLabel. The three shared fields hold different types in each mode, so each
 * branch casts them back to what its constructor stored.
 */
package app.ui.components;

import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel;
import account.ui.AccountEditAvatarScreenKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarEditContent implements Function2 {
    public final int mode;
    public final Object target;
    public final Function0 onAction;
    public final Object content;

    /**
     * The flags argument is not stored; onDone is kept in content and becomes the screen's third
     * argument.
     */
    public AvatarEditContent(AccountEditAvatarViewModel accountEditAvatarViewModel, Function0 onAction, Function0 onDone, int flags) {
        this.mode = 1;
        this.target = accountEditAvatarViewModel;
        this.onAction = onAction;
        this.content = onDone;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (mode) {
            case 0:
                // Both branches build the changed bits from the constant 1, so the callee gets the
                // same value on every replay; the Int argument is only null-checked by getClass
                // and otherwise unused.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                LocaleTextKtKt.LocalizedLabel(this.onAction, (Function2) this.target, (Modifier.Companion) this.content, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            // Any mode other than 0 lands here, though the constructors only ever set 0 or 1.
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountEditAvatarScreenKt.AccountEditAvatarScreen((AccountEditAvatarViewModel) this.target, this.onAction, (Function0) this.content, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public AvatarEditContent(Function0 onAction, Function2 content, Modifier.Companion modifier, int flags) {
        this.mode = 0;
        this.onAction = onAction;
        this.target = content;
        this.content = modifier;
    }
}
