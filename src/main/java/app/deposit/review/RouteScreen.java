/*
 * Two-argument callback whose meaning depends on kind. Kind 0 redraws a label through
 * ComposeItems.drawLabel. Kind 1 is a navigation handler that takes an integer and a transfer type
 * and opens the withdrawal method editor. Any other kind redraws body text through
 * SettingsScreensKt.BodyText. The drawing kinds read the text from firstArg and the modifier from
 * secondArg.
 */
package app.deposit.review;

import lambdas.NavController;
import lambdas.NavigationHelper;

import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalCatalogPicker;
import com.lordavo.app.navigation.routes.WithdrawCashRoute$WithdrawalMethodEditor;

import account.ui.SettingsScreensKt;
import androidx.compose.ui.Modifier;
import app.compose.ChangedFlags;
import app.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RouteScreen implements Function2 {
    /**
     * Set to 1 by the first constructor and to the caller's value by the second.
     */
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    public RouteScreen(NavController navController, WithdrawCashRoute$WithdrawalCatalogPicker withdrawalCatalog) {
        this.kind = 1;
        this.firstArg = navController;
        this.secondArg = withdrawalCatalog;
    }

    /**
     * kind chooses the drawing branch. 0 gives drawLabel, and any value other than 0 or 1 gives
     * BodyText.
     */
    public RouteScreen(int i, int kind, Modifier modifier, String text) {
        this.kind = kind;
        this.firstArg = text;
        this.secondArg = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        WithdrawCashRoute$WithdrawalMethodEditor createRoute;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // The mask is the constant 1, since this lambda captures no changed flags.
                int updateChangedFlags = ChangedFlags.updateChangedFlags(1);
                ComposeItems.drawLabel(updateChangedFlags, (Modifier) this.secondArg, (String) this.firstArg, composer);
                return Unit.INSTANCE;
            case 1:
                int intValue = (Integer) p1;
                String transferType = (String) p2;
                NavController navController = (NavController) this.firstArg;
                WithdrawCashRoute$WithdrawalCatalogPicker withdrawalCatalog = (WithdrawCashRoute$WithdrawalCatalogPicker) this.secondArg;
                // The editor route gets the clicked id and transfer type, and copies both
                // return-after-save flags from the catalog picker route. The null and the trailing
                // 2 are passed as they stand.
                createRoute = new WithdrawCashRoute$WithdrawalMethodEditor(intValue, null, transferType, withdrawalCatalog.returnToWithdrawAfterSave, withdrawalCatalog.returnToSellReceiveAfterSave, 2);

                NavigationHelper.navigate(navController, createRoute, null, 6);
                return Unit.INSTANCE;
            // Unlike kind 0, this branch casts secondArg to Modifier.Companion. Building this kind
            // with any other Modifier fails here with a ClassCastException.
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags2 = ChangedFlags.updateChangedFlags(1);
                SettingsScreensKt.BodyText((String) this.firstArg, (Modifier.Companion) this.secondArg, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
