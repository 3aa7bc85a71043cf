package app.welviro.navigation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;
import app.account.AccountSetupUser;
import com.lordavo.app.feature.welviro.viewmodel.WelviRoState;
import com.lordavo.app.navigation.routes.AuthRoute;
import app.forgotpassword.state.ForgotPasswordState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * Kind 0 expects state to hold a WelviRoState, and other kinds a ForgotPasswordState. Any
 * other type throws ClassCastException.
 */
public final class DetermineNextScreenAction implements Function0 {
   public final NavHostController navController;
   public final int kind;
   public final MutableState state;

   public DetermineNextScreenAction(final NavHostController navController, final MutableState state, final int kind) {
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
         AccountSetupUser user = ((WelviRoState)this.state.getValue()).getAccount();
         // Users that need an SSN proof go to the SSN variant of the personal info step
         SecurityFlowType step = user != null ? user.getNeedsSsnProof() ? SecurityFlowType.PERSONAL_INFO_SSN : SecurityFlowType.PERSONAL_INFO : SecurityFlowType.PERSONAL_INFO;
         WelviRoFlowNavigation.navigateToStep(this.navController, step, null);
         return Unit.INSTANCE;
      }
      default: {
         // The email is trimmed before it becomes the route argument. A null state value throws
         // before navigating.
         AuthRoute.ForgotPasswordInbox inbox = new AuthRoute.ForgotPasswordInbox(StringsKt.trim((CharSequence)((ForgotPasswordState)this.state.getValue()).getEmail()).toString());
         this.navController.navigate(inbox);
         return Unit.INSTANCE;
      }
      }
   }
}
