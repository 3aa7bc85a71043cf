/*
 * Runs one of two actions when invoked, chosen by the constructor. Variant 0 reads the account
 * state from the view model and reports a Boolean through a StateSetterLambda built on state. When
 * Face ID is available but not enabled, it starts DisableFaceIdRunner through f_2.i instead.
 * Variant 1 copies the value of an AccountChangeResult into state and then clears the pending
 * state to null.
 */
package app.account.callbacks;

import app.account2.AccountFlowState;

import androidx.lifecycle.ViewModelKt;

import com.lordavo.app.core.viewmodel.UexViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;

import app.ui.components.StateSetterLambda;

import app.account.flow.DisableFaceIdRunner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.channels.picker.PaymentSectionKt;

import app.state.AccountChangeResult;

import state.ComposeStateKey;

import t0.k0_2;

import yf.f_2;

/**
 * Account flow action; {@code switching_field} selects the action that is run.
 */
public final class AccountFlowCallback implements Function0 {
    public final int switching_field;
    public final Object source;
    public final Object extra;
    public final k0_2 state;

    /**
     * Variant 0 constructor; activity may be null, and invoke turns that case into an error
     * report.
     */
    public AccountFlowCallback(AccountFlowViewModel viewModel, androidx.fragment.app.l_2 activity, k0_2 state) {
      this.switching_field = 0;
      this.source = viewModel;
      this.extra = activity;
      this.state = state;
   }

    /**
     * Variant 1 constructor; result supplies the value written to state, and pending is cleared
     * after that write.
     */
    public AccountFlowCallback(AccountChangeResult result, k0_2 state, k0_2 pending) {
      this.switching_field = 1;
      this.source = result;
      this.state = state;
      this.extra = pending;
   }

    @Override
    public final Object invoke() {
      switch(switching_field) {
         case 0:
            StateSetterLambda setLoading = new StateSetterLambda(this.state, 1);
            AccountFlowViewModel model = (AccountFlowViewModel)this.source;
            // Any current value that is not an AccountState is treated as a missing account, and
            // the setter gets false.
            Object currentState = model.mutableState.getValue();
            AccountFlowState.AccountState account;
            if (currentState instanceof AccountFlowState.AccountState) {
               account = (AccountFlowState.AccountState)currentState;
            } else {
               account = null;
            }

            if (account == null) {
               setLoading.invoke(Boolean.FALSE);
            } else {
               boolean enabled = account.faceIdEnabled;
               boolean available = account.faceIdAvailable;
               // Worked cases: enabled=true with available=true passes false, and enabled=false
               // with available=false passes true. Only enabled=false with available=true reaches
               // the runner.
               if (enabled || !available) {
                  setLoading.invoke(!available);
               } else {
                  androidx.fragment.app.l_2 activity = (androidx.fragment.app.l_2)this.extra;
                  // With no activity, the runner is not started; an error is reported and the
                  // setter gets false instead.
                  if (activity == null) {
                     UexViewModel.reportError(model, "Face ID setup is unavailable on this screen.");
                     setLoading.invoke(Boolean.FALSE);
                  } else {
                     // The setter is handed to DisableFaceIdRunner together with the activity, and
                     // this branch does not invoke it itself.
                     f_2.i(ViewModelKt.getViewModelScope(model), null, null, new DisableFaceIdRunner(model, setLoading, activity, null), 3);
                  }
               }
            }
            break;
         default:
            Integer id = ((AccountChangeResult)this.source).value;
            ComposeStateKey stateKey = PaymentSectionKt.pool;
            // The id is stored before pending is set to null; a null value from the result is
            // stored as it is.
            this.state.setValue(id);
            ((k0_2)this.extra).setValue(null);
      }

      return Unit.INSTANCE;
   }
}
