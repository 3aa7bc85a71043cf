/*
 * A Function1 that closes over one target object and uses it together with the argument, with the
 * branch chosen by kind. The branches cover a currency selection test against
 * CheckoutState.Content and copying a withdrawal setting into PayoutState.Content. Others are
 * effect callbacks that start coroutines or return disposal handles, a nullable Uri forwarder, a
 * view-model factory call, and a collection-element-to-string conversion. The type of target is
 * fixed by kind, so each instance must be built with a matching target.
 */
package app.buycrypto.screen;

import android.app.Activity;
import android.net.Uri;

import androidx.lifecycle.O_2;

import app.account.flow.AccountChangeTimeZoneSave;
import app.buycrypto.navigation.PayoutState;
import app.checkout.CheckoutState;
import app.deposit.review.DisposableAdapter;
import app.deposit.review.ReviewFormState;
import app.selriro.coroutines.FormScreenStartedCoroutine;
import app.state.WithdrawalSettingItem;
import app.transaction.Transaction;

import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionDetailViewModel;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;

import coroutines.CoroutineLauncher;

import currency.Currency;

import effects.DisposeCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import runtime.ComposerKey;

public final class ViewModelLambda implements Function1 {
    public final int kind;
    public final Object target;

    public ViewModelLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object input) {
        boolean z;
        switch (kind) {
            case 0:
                Currency payCurrency = (Currency) input;
                Currency currency = ((CheckoutState.Content) target).selectedPayCurrency;
                // Matches by id, not by object identity, so ids 3 and 3 give true even for
                // distinct Currency objects. With no selected pay currency, the answer is false
                // for every currency.
                if (currency != null && payCurrency.id == currency.id) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 1:
                PayoutState.Content it = (PayoutState.Content) input;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // target goes in as the eighth value argument, the only non-placeholder in this
                // call.
                return PayoutState.Content.copy$default(it, null, null, null, null, null, null, null, (WithdrawalSettingItem) target, null, null, null, null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null, null, null, null, null, null, null, false, null, false, 0, false, -513, 255);
            case 2:
                ComposerKey it2 = (ComposerKey) input;
                SelriRoViewModel selriRoViewModel = (SelriRoViewModel) target;
                // Starts FormScreenStartedCoroutine through CoroutineLauncher, then returns a
                // DisposeCallback tied to the same view model as the effect's disposal handle.
                CoroutineLauncher.launch(O_2.a(selriRoViewModel), null, null, new FormScreenStartedCoroutine(selriRoViewModel, null), 3);
                return new DisposeCallback(1, selriRoViewModel);
            case 3:
                ComposerKey it3 = (ComposerKey) input;
                return new DisposableAdapter(0, (ReviewFormState) target);
            case 4:
                Uri uri = (Uri) input;
                // A null Uri is dropped without calling the target callback; Unit is returned
                // either way.
                if (uri != null) {
                    ((Function1) target).invoke(uri);
                }
                return Unit.INSTANCE;
            case 5:
                // Here the factory is the input and the captured Transaction is the target, the
                // reverse of the other branches.
                return ((TransactionDetailViewModel.Factory) input).create((Transaction) target);
            case 6:
                return SalesIQApplicationManager.a((Activity) target, (Integer) input);
            case 7:
                String it4 = (String) input;
                AccountChangeTimeZoneViewModel accountChangeTimeZoneViewModel = (AccountChangeTimeZoneViewModel) target;
                CoroutineLauncher.launch(O_2.a(accountChangeTimeZoneViewModel), null, null, new AccountChangeTimeZoneSave(accountChangeTimeZoneViewModel, null), 3);
                return Unit.INSTANCE;
            default:
                Object value = input;
                // Compares by reference with the captured collection, so an element that is the
                // collection itself becomes "(this Collection)". Every other value, null included,
                // goes through String.valueOf, so null becomes "null".
                if (value != ((kotlin.collections.a_2) target)) {
                    return String.valueOf(value);
                }
                return "(this Collection)";
        }
    }
}
