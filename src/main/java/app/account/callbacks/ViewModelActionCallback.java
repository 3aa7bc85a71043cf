/*
 * Runs one of three view-model actions when invoked. Variant 0 refreshes the account home and, if
 * a Boolean state holds true, starts a setup refresh coroutine. Variant 1 passes a selected id and
 * a code to a Function2, but only when an id is set. Any other value validates the forgot-password
 * email, writes the result into the view model's state, and starts SendResetEmail through f_2.i
 * only when validation passed and no stored job blocks it.
 */
package app.account.callbacks;

import Bf.B0_2;

import T3.S_2;

import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.core.viewmodel.UexStatefulViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel;
import com.lordavo.app.feature.auth.forgotpassword.viewmodel.ForgotPasswordViewModel;

import app.account.flow.CompleteAccountSetupRefreshCoroutine;

import app.forgotpassword.state.ForgotPasswordState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.Regex;

import app.channels.picker.PaymentSectionKt;

import app.auth.reset.SendResetEmail;

import state.ComposeStateKey;

import t0.k0_2;

import validation.PasswordPatterns;

import app.welviro.navigation.DetermineNextScreenAction;

import yf.f_2;
import yf.u0_2;

/**
 * View model action; {@code switching_field} selects the action that is run.
 */
public final class ViewModelActionCallback implements Function0 {
    public final int switching_field;
    public final Object receiver;
    public final Object argument;
    public final k0_2 state;

    /**
     * The three-argument form fixes variant 1: selectedId holds the chosen id, code holds a String
     * state, and onConfirm receives both.
     */
    public ViewModelActionCallback(k0_2 selectedId, Function2 onConfirm, k0_2 code) {
      this.switching_field = 1;
      this.state = selectedId;
      this.receiver = onConfirm;
      this.argument = code;
   }

    public ViewModelActionCallback(UexStatefulViewModel viewModel, Object argument, k0_2 state, int variant) {
        this.switching_field = variant;
        this.receiver = viewModel;
        this.argument = argument;
        this.state = state;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            ((AccountFlowViewModel)this.receiver).refreshHome(false);
            // refreshHome(false) always runs first, and the setup refresh starts only when state
            // holds TRUE.
            if ((Boolean)this.state.getValue()) {
               CompleteAccountSetupViewModel setupModel = (CompleteAccountSetupViewModel)this.argument;
               f_2.i(ViewModelKt.getViewModelScope(setupModel), null, null, new CompleteAccountSetupRefreshCoroutine(setupModel, null), 3);
            }

            return Unit.INSTANCE;
         case 1:
            ComposeStateKey stateKey = PaymentSectionKt.pool;
            Number selected = (Integer)this.state.getValue();
            // With no id selected, nothing is called; with id 7 selected, onConfirm gets 7 and the
            // code state's current String, which may be null.
            if (selected != null) {
               Integer id = selected.intValue();
               String code = (String)((k0_2)this.argument).getValue();
               ((Function2)this.receiver).invoke(id, code);
            }

            return Unit.INSTANCE;
         default:
            // continueNext is built on every call but is used only if SendResetEmail is started.
            DetermineNextScreenAction continueNext = new DetermineNextScreenAction((S_2)this.argument, this.state, 1);
            ForgotPasswordViewModel model = (ForgotPasswordViewModel)this.receiver;
            Regex emailPattern = PasswordPatterns.pattern;
            B0_2 mutableState = model.mutableState;
            // The email is validated once, from the value read here; a null result means it is
            // valid and is the only case that allows the reset below.
            String validationError = PasswordPatterns.validateEmail(((ForgotPasswordState)mutableState.getValue()).email);

            // retry until the validation result is stored without a concurrent change
            Object current;
            // Each retry copies the latest state value, so validationError is applied on top of
            // whatever value is current when e succeeds.
            do {
               current = mutableState.getValue();
            } while(!mutableState.e(current, ForgotPasswordState.copy((ForgotPasswordState)current, null, validationError, false, 5)));

            if (validationError == null) {
               u0_2 job = model.resetJob;
               // A new job starts only when resetJob is null or its m() returns false, and the new
               // job replaces resetJob. Repeated calls while m() is true start nothing.
               if (job == null || !job.m()) {
                  model.resetJob = f_2.i(ViewModelKt.getViewModelScope(model), null, null, new SendResetEmail(model, continueNext, null), 3);
               }
            }
      }

      return Unit.INSTANCE;
   }
}
