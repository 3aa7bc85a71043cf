/*
 * Runs one of five actions when invoked. Variants 0, 1 and 2 each build an AccountFlowNavCallback
 * with the same variant number and start the phone, state or second-address save coroutine through
 * f_2.i on the receiver's scope. Variant 3 forwards two Strings to a Function2 receiver. Any other
 * value passes a SelectedOption to a Function1 receiver and then sets the k0_2 in extra to false.
 * Each field's type depends on the variant, so the constructor caller must match them.
 */
package app.account.callbacks;

import T3.S_2;

import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress2ViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import app.account.flow.AccountChangeAddress2SaveCoroutine;
import app.account.flow.AccountChangePhoneSave;
import app.account.flow.AccountChangeStateSave;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.SelectedOption;

import t0.k0_2;

import yf.f_2;

/**
 * Account navigation action; {@code switching_field} selects the action that is run.
 */
public final class AccountNavigationCallback implements Function0 {
    /**
     * Chooses both the branch and how receiver, payload and extra are cast.
     */
    public final int switching_field;
    public final Object receiver;
    public final Object payload;
    public final Object extra;

    public AccountNavigationCallback(Object receiver, Object payload, Object extra, int variant) {
      this.switching_field = variant;
      this.receiver = receiver;
      this.payload = payload;
      this.extra = extra;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0: {
            // Passing the same number (0, 1 or 2) to AccountFlowNavCallback selects its
            // refresh-and-pop branch, so the three saves differ only in view model and coroutine.
            AccountFlowNavCallback callbacks = new AccountFlowNavCallback((AccountFlowViewModel)this.payload, (S_2)this.extra, 0);
            AccountChangePhoneViewModel model = (AccountChangePhoneViewModel)this.receiver;
            f_2.i(ViewModelKt.getViewModelScope(model), null, null, new AccountChangePhoneSave(model, callbacks, null), 3);
            return Unit.INSTANCE;
         }
         case 1: {
            AccountFlowNavCallback callbacks = new AccountFlowNavCallback((AccountFlowViewModel)this.payload, (S_2)this.extra, 1);
            AccountChangeStateViewModel model = (AccountChangeStateViewModel)this.receiver;
            f_2.i(ViewModelKt.getViewModelScope(model), null, null, new AccountChangeStateSave(model, callbacks, null), 3);
            return Unit.INSTANCE;
         }
         case 2: {
            AccountFlowNavCallback callbacks = new AccountFlowNavCallback((AccountFlowViewModel)this.payload, (S_2)this.extra, 2);
            AccountChangeAddress2ViewModel model = (AccountChangeAddress2ViewModel)this.receiver;
            f_2.i(ViewModelKt.getViewModelScope(model), null, null, new AccountChangeAddress2SaveCoroutine(model, callbacks, null), 3);
            return Unit.INSTANCE;
         }
         // Variant 3: receiver must be a Function2 and payload and extra Strings; the function's
         // return value is dropped.
         case 3:
            ((Function2)this.receiver).invoke((String)this.payload, (String)this.extra);
            return Unit.INSTANCE;
         // Any other variant calls the Function1 receiver with the option first, and only
         // afterwards sets extra to false.
         default:
            ((Function1)this.receiver).invoke((SelectedOption)this.payload);
            ((k0_2)this.extra).setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
