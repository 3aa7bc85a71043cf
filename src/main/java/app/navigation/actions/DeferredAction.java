package app.navigation.actions;

import app.alrarex.actions.RefreshPayoutMethodsLambda;
import app.transaction.Transaction;
import app.welviro.navigation.SecurityFlowType;
import app.welviro.navigation.WelviRoFlowNavigation;

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import t0.k0_2;

public final class DeferredAction implements Function0 {

    public final int mode;
    public final Object text;
    public final Object content;


    public DeferredAction(int mode, Object text, Object content) {
        this.mode = mode;
        this.text = text;
        this.content = content;
    }

    @Override
    public final Object invoke() {
        Object content = this.content;
        Object text = this.text;
        switch(this.mode) {
            case 0: {
                T3.j entry = (T3.j)text;
                // The id may be null; the "refresh_sell_payout_methods" lookup below runs but its
                // result is discarded.
                Integer id = (Integer)entry.b().d("select_sell_payout_method_id");
                entry.b().d("refresh_sell_payout_methods");
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                AlraRexViewModel model = (AlraRexViewModel)content;
                yf.f_2.i(androidx.lifecycle.O_2.a(model), null, null, new RefreshPayoutMethodsLambda(model, id, null), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                ((k0_2)content).setValue(Boolean.FALSE);
                String[] mimeTypes = {"*/*"};
                ((d.n_2)text).a(mimeTypes);
                return Unit.INSTANCE;
            }
            case 2: {
                Integer transactionId = ((Transaction)content).transactionId;
                ((Function1)text).invoke(transactionId);
                return Unit.INSTANCE;
            }
            case 3: {
                SecurityFlowType securityFlowType = SecurityFlowType.TWO_FACTOR_SETUP;
                WelviRoFlowNavigation.navigateToStep((T3.S_2)text, securityFlowType, (String)content);
                return Unit.INSTANCE;
            }
            // Home is refreshed with true before content.r() is called.
            case 4: {
                ((AccountFlowViewModel)text).refreshHome(true);
                ((T3.S_2)content).r();
                return Unit.INSTANCE;
            }
            // Runs text before content.
            default: {
                ((Function0)text).invoke();
                ((Function0)content).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
