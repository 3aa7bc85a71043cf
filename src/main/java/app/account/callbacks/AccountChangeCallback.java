/*
 * Runs a save for one of two account-change screens when invoked as a no-argument Kotlin function.
 * Each branch builds a DeferredAction from argument and extra, creates the matching save coroutine
 * with the view model and that action, and passes it with the view model's scope to f_2.i. The
 * casts rely on the caller supplying types that match the variant.
 */
package app.account.callbacks;

import T3.S_2;

import app.navigation.actions.DeferredAction;

import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.core.viewmodel.UexStatefulViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeCityViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import app.account.flow.AccountChangeCitySaveCoroutine;
import app.account.flow.AccountChangeStateSave;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import yf.f_2;

/**
 * Saves an account change; {@code switching_field} selects the city or the state screen.
 */
public final class AccountChangeCallback implements Function0 {
    /**
     * Read only by invoke: 0 takes the city branch, and any other value takes the state branch.
     */
    public final int switching_field;
    public final UexStatefulViewModel viewModel;
    public final Object argument;
    public final Object extra;

    public AccountChangeCallback(UexStatefulViewModel viewModel, Object argument, Object extra, int variant) {
      this.switching_field = variant;
      this.viewModel = viewModel;
      this.argument = argument;
      this.extra = extra;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0: {
            // In the city branch, argument must be an AccountFlowViewModel and extra an S_2, or
            // these casts throw ClassCastException.
            DeferredAction actions = new DeferredAction(4, (AccountFlowViewModel)this.argument, (S_2)this.extra);
            AccountChangeCityViewModel changeCityModel = (AccountChangeCityViewModel)this.viewModel;
            // The value returned by f_2.i is dropped, and invoke returns Unit straight away.
            f_2.i(ViewModelKt.getViewModelScope(changeCityModel), null, null, new AccountChangeCitySaveCoroutine(changeCityModel, actions, null), 3);
            return Unit.INSTANCE;
         }
         default: {
            // In the state branch, both argument and extra must be Function0 instances.
            DeferredAction actions = new DeferredAction(5, (Function0)this.argument, (Function0)this.extra);
            AccountChangeStateViewModel changeStateModel = (AccountChangeStateViewModel)this.viewModel;
            f_2.i(ViewModelKt.getViewModelScope(changeStateModel), null, null, new AccountChangeStateSave(changeStateModel, actions, null), 3);
            return Unit.INSTANCE;
         }
      }
   }
}
