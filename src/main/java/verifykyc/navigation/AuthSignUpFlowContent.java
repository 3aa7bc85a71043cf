/*
 * Fills a NavGraphBuilder with the Compose destinations of one nested graph, chosen by kind. Each
 * destination pairs a route class, looked up as a Kotlin class through Reflection, with a content
 * lambda wrapped in ComposableLambdaImpl under its own key. The lambda calls the screen with the
 * shared navController and the composer. Destinations are added start route first, and kinds other
 * than 0 and 2 add nothing.
 */
package verifykyc.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.VerifyKycRoute;
import app.signup.SignUpRouteContentKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

/**
 * Builds two nested graphs: kind 0 the KYC graph (navigation<GraphRoute.VerifyKycFlow>, start
 * VerifyKycRoute.Start, then Main, AddressForm, SelectCountry, TaxResidency and AddSsn), kind 2 the sign-up graph (navigation<GraphRoute.AuthSignUpFlow>, start
 * AuthRoute.SignUpStep1).
 */
public final class AuthSignUpFlowContent implements Function1<NavGraphBuilder, Unit> {
   /**
    * Set once in the constructor. It is read only in invoke's switch.
    */
   public final int kind;
   /**
    * Every screen of the chosen graph receives this same controller.
    */
   public final NavHostController navController;

   /**
    * The controller comes first and kind second, the reverse of the field order.
    */
   public AuthSignUpFlowContent(final NavHostController navController, final int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Unit invoke(final NavGraphBuilder builder) {
      // A local copy, so that the content lambdas below capture the controller. They run later, on
      // each composition, not during this call.
      NavHostController navController = this.navController;
      // Kind 1 and every value other than 0 and 2 fall to default and leave the builder empty.
      switch(this.kind) {
      // The KYC flow: six destinations, each under a VerifyKycRoute class.
      case 0: {
         // The start screen shows a spinner and moves on to the address form or the main tabs.
         Function4 startContent = (scope, entry, composer, changed) -> { VerifyKycStartScreenKt.VerifyKycStartScreen(navController, (Composer)composer, 0); return Unit.INSTANCE; };
         // Every destination is built the same way: the builder's ComposeNavigator, an empty type
         // map since no custom argument types are declared, and the wrapped content.
         ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(VerifyKycRoute.Start.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1722330471, true, startContent));
         // builder.destination builds the destination and adds it to the graph being built.
         builder.destination(destination);
         // The main tabs, the address form with its country picker, the tax residency question and the SSN.
         Function4 mainContent = (scope, entry, composer, changed) -> { VerifyKycMainRouteKt.VerifyKycMainRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // From here on, each screen also receives its NavBackStackEntry; the start screen gets
         // only the controller.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(VerifyKycRoute.Main.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1722330472, true, mainContent)));
         Function4 addressContent = (scope, entry, composer, changed) -> { VerifyKycFlowScreensKt.VerifyKycAddressFormRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // The address form. It is registered apart from the country picker below, which has its
         // own route.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(VerifyKycRoute.AddressForm.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1722330473, true, addressContent)));
         Function4 countryContent = (scope, entry, composer, changed) -> { VerifyKycFlowScreensKt.VerifyKycSelectCountryRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // The country picker, a destination of its own under VerifyKycRoute.SelectCountry.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(VerifyKycRoute.SelectCountry.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1722330474, true, countryContent)));
         Function4 taxContent = (scope, entry, composer, changed) -> { VerifyKycFlowScreensKt.VerifyKycTaxResidencyRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // The tax residency question, under VerifyKycRoute.TaxResidency.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(VerifyKycRoute.TaxResidency.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1722330475, true, taxContent)));
         Function4 ssnContent = (scope, entry, composer, changed) -> { VerifyKycFlowScreensKt.VerifyKycAddSsnRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // AddSsn is the last destination added for kind 0.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(VerifyKycRoute.AddSsn.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(-1722330476, true, ssnContent)));
         // Returns so that case 0 adds nothing more.
         return Unit.INSTANCE;
      }
      // The sign-up flow: three destinations, each under an AuthRoute class.
      case 2: {
         // The two form pages and the confirm-email page share the graph's sign-up view model.
         Function4 stepOneContent = (scope, entry, composer, changed) -> { SignUpRouteContentKt.SignUpStep1Content(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // The first form page, built with the same navigator and empty type map as the KYC
         // destinations.
         ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.SignUpStep1.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(1409311722, true, stepOneContent));
         // Added before the other pages.
         builder.destination(destination);
         Function4 stepTwoContent = (scope, entry, composer, changed) -> { SignUpRouteContentKt.SignUpStep2Content(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // The second form page gets the same controller and its own back stack entry.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.SignUpStep2.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(1409311723, true, stepTwoContent)));
         Function4 confirmEmailContent = (scope, entry, composer, changed) -> { SignUpRouteContentKt.ConfirmEmailContent(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // The confirm-email page is the last destination added for kind 2.
         builder.destination(new ComposeNavigatorDestinationBuilder(builder.getProvider().getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(AuthRoute.ConfirmEmail.class), MapsKt.emptyMap(), (Function4)new ComposableLambdaImpl(1409311724, true, confirmEmailContent)));
         // Kind 2 ends after ConfirmEmail.
         return Unit.INSTANCE;
      }
      // Any other kind returns without touching the builder, so the graph gets no destinations
      // from this call.
      default:
         return Unit.INSTANCE;
      }
   }
}
