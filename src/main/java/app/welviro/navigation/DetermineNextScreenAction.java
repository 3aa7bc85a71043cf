package app.welviro.navigation;

import T3.S_2;
import T3.m_2;
import app.account.AccountSetupUser;
import com.lordavo.app.navigation.routes.AuthRoute$ForgotPasswordInbox;
import app.forgotpassword.state.ForgotPasswordState;
import gate.VerificationGateState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import t0.k0_2;

/**
 * Kind 0 expects state to hold a VerificationGateState, and other kinds a ForgotPasswordState. Any
 * other type throws ClassCastException.
 */
public final class DetermineNextScreenAction implements Function0 {
   public final S_2 navController;
   public final int kind;
   public final k0_2 state;

   public DetermineNextScreenAction(final S_2 navController, final k0_2 state, final int kind) {
      this.kind = kind;
      this.navController = navController;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0: {
         // The state value must be non-null. A null user is allowed and leads to the plain
         // PERSONAL_INFO step.
         AccountSetupUser user = ((VerificationGateState)this.state.getValue()).user;
         // Users that need an SSN proof go to the SSN variant of the personal info step
         SecurityFlowType step = user != null ? user.needsSsnProof() ? SecurityFlowType.PERSONAL_INFO_SSN : SecurityFlowType.PERSONAL_INFO : SecurityFlowType.PERSONAL_INFO;
         WelviRoFlowNavigation.navigateToStep(this.navController, step, null);
         return Unit.INSTANCE;
      }
      default: {
         // The email is passed through StringsKt.Z before it becomes the route argument. A null
         // state value throws before navigating.
         AuthRoute$ForgotPasswordInbox inbox = new AuthRoute$ForgotPasswordInbox(StringsKt.Z(((ForgotPasswordState)this.state.getValue()).email).toString());
         m_2.q(this.navController, inbox, null, 6);
         return Unit.INSTANCE;
      }
      }
   }
}
