/*
 * Packs small no-argument callbacks behind a type code. Each callback forwards a value it captured
 * to a view model, a callback, a toast sink or the m_2.q call. Receiver and argument are cast per
 * branch, so the type code and the objects supplied must match. Every branch returns Unit.
 */
package app.buycrypto.screen;

import T3.S_2;
import T3.m_2;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import app.checkout.CheckoutState;
import app.state.WithdrawalSettingItem;
import app.toast.ToastSink;
import app.ui.components.LoadState;

import com.lordavo.app.R;
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel;
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel;
import com.lordavo.app.navigation.routes.TransactionRoute$TransactionReceipt;

import deposit.viewmodel.jobs.ReloadPaymentMethodsAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import t0.k0_2;

import yf.f_2;

public final class ViewModelAction implements Function0 {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public ViewModelAction(int i, Object obj, Object obj2) {
        this.type = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // The pending TOTP code is read from the checkout content when invoke runs, not
                // when the action is constructed.
                String str = ((CheckoutState.Content) this.argument).pendingTotpCode;
                ((BuyCryptoViewModel) this.receiver).setPendingTotpCode(str);
                return Unit.INSTANCE;
            case 1:
                Integer num = (Integer) this.receiver;
                // A null transaction id means no receipt route is requested.
                if (num != null) {
                    int transactionId = num.intValue();
                    TransactionRoute$TransactionReceipt receipt = new TransactionRoute$TransactionReceipt(transactionId);
                    m_2.q((S_2) this.argument, receipt, null, 6);
                }
                return Unit.INSTANCE;
            case 2:
                WithdrawalSettingItem withdrawalSettingItem = (WithdrawalSettingItem) this.argument;
                Function1 function1 = (Function1) this.receiver;
                // The setting's id is forwarded as is, so the callback may receive null.
                Integer id = withdrawalSettingItem.id;
                function1.invoke(id);
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.receiver).invoke((Context) this.argument);
                return Unit.INSTANCE;
            case 4:
                DepositViewModel depositViewModel = (DepositViewModel) this.receiver;
                // The reload action is handed to f_2.i with the view model's scope, and the flag
                // is set to true right after, in the same call.
                f_2.i(ViewModelKt.getViewModelScope(depositViewModel), null, null, new ReloadPaymentMethodsAction(depositViewModel, null), 3);
                ((k0_2) this.argument).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Resolves the testBuyCredit text from the captured Context and emits it to the
                // toast sink as LoadState.INFO.
                String string = ((Context) this.argument).getString(R.string.testBuyCredit);
                LoadState loadState = LoadState.INFO;
                ((ToastSink) this.receiver).emit(string, loadState);
                return Unit.INSTANCE;
            case 6:
                ((AppLockViewModel) this.receiver).tryBiometricUnlock((androidx.fragment.app.l_2) this.argument);
                return Unit.INSTANCE;
            default:
                ((TelvaRoViewModel) this.receiver).clearState();
                ((S_2) this.argument).r();
                return Unit.INSTANCE;
        }
    }
}
