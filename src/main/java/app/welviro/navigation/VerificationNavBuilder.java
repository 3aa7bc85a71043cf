/*
 * Builds navigation graphs and navigation option blocks around one NavHostController; kind chooses
 * what invoke does and what its argument is. Kind 3 fills the root NavGraphBuilder with Splash and
 * Welcome destinations, then nested Auth, WelviRoFlow, VerifyKycFlow and Main graphs. The
 * WelviRoFlow graph is filled by a second instance with kind 0, which registers twelve
 * verification destinations. Kind 1 takes a String and navigates to a news detail route. Kinds 2,
 * 4 and any other value configure a NavOptionsBuilder that clears the back stack to the graph
 * root.
 */
package app.welviro.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDeepLink;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;
import app.buycrypto.screen.NavGraphRegistration;
import com.lordavo.app.navigation.routes.AuthRoute;
import com.lordavo.app.navigation.routes.GraphRoute;
import com.lordavo.app.navigation.routes.MainRoute;
import com.lordavo.app.navigation.routes.NewsRoute;
import com.lordavo.app.navigation.routes.WelviRoRoute;
import com.lordavo.app.navigation.routes.VerifyKycRoute;
import com.lordavo.app.navigation.routes.WelcomeRoute;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;
import main.MainGraphContent;
import app.alrarex.actions.ConditionalNavigationAction;
import app.screens.ScreenContent;
import app.navigation.host.SplashScreenHostKt;
import verifykyc.navigation.AuthSignUpFlowContent;
import app.account.callbacks.AccountFlowContent;

public final class VerificationNavBuilder implements Function1<Object, Unit> {
   /**
    * Values 0, 1 and 3 each have their own branch; 2, 4 and every unlisted value share the options
    * behaviour, so a new kind needs its own case or it falls into that branch.
    */
   public final int kind;
   /**
    * Captured by every destination lambda and passed on to each nested graph builder, so all
    * screens in these graphs navigate through this one controller.
    */
   public final NavHostController navController;

   public VerificationNavBuilder(final NavHostController navController, final int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Unit invoke(final Object value) {
      switch(this.kind) {
      // Every destination below follows the same pattern. A ComposeNavigatorDestinationBuilder takes
      // the route class, the empty type map and content wrapped in a ComposableLambdaImpl. The
      // argument loop runs zero times because the list is empty, so a route that needs arguments
      // must fill that list.
      case 0: {
         // value must be a NavGraphBuilder here, as in kind 3; any other argument throws
         // ClassCastException on this cast.
         NavGraphBuilder builder = (NavGraphBuilder)value;
         // Copied to a local so each lambda captures the controller itself rather than this
         // instance.
         NavHostController navController = this.navController;
         // The lambda ignores the scope and changed arguments it receives and always passes 0 as
         // the changed flags to the route composable.
         Function4 startContent = (scope, entry, composer, changed) -> { WelviRoRouteKt.WelviRoRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         // A fresh empty list and map are taken for each destination; both are the Kotlin standard
         // library's shared immutable empty instances.
         Iterable arguments = CollectionsKt.emptyList();
         Map typeMap = MapsKt.emptyMap();
         // The provider is read once and reused; each getNavigator(ComposeNavigator.class) call
         // throws IllegalStateException if the host registered no ComposeNavigator.
         NavigatorProvider provider = builder.getProvider();
         // Each destination passes ComposableLambdaImpl its own integer. Keep that integer distinct
         // for any destination added here.
         ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.Start.class), typeMap, (Function4)new ComposableLambdaImpl(1926346127, true, startContent));
         Iterator iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         // Building the destination registers nothing until it is passed to builder.destination;
         // without this call the route would be unknown and navigating to it would fail.
         builder.destination(destination);
         // The content object is created once per graph build, outside the lambda, so every
         // composition of the Intro entry reuses this instance.
         ScreenContent introScreen = new ScreenContent(1, navController);
         // introContent forwards the AnimatedContentScope it receives to the shared ScreenContent,
         // unlike the destinations that call a composable directly.
         Function4 introContent = (scope, entry, composer, changed) -> { introScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.Intro.class), typeMap, (Function4)new ComposableLambdaImpl(-1313460026, true, introContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         WelviRoContent3 personalInfoScreen = new WelviRoContent3(navController);
         Function4 personalInfoContent = (scope, entry, composer, changed) -> { personalInfoScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.PersonalInfo.class), typeMap, (Function4)new ComposableLambdaImpl(-1881432249, true, personalInfoContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         PersonalInfoSsnContent ssnScreen = new PersonalInfoSsnContent(navController);
         Function4 ssnContent = (scope, entry, composer, changed) -> { ssnScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.PersonalInfoSsn.class), typeMap, (Function4)new ComposableLambdaImpl(1845562824, true, ssnContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         // Identity, like Start, Complete, SelectCountry and SelectState, calls a top-level
         // composable directly rather than going through a content object.
         Function4 identityContent = (scope, entry, composer, changed) -> { WelviRoScreenKt.WelviRoScreen(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.Identity.class), typeMap, (Function4)new ComposableLambdaImpl(1277590601, true, identityContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         WelviRoContent addressScreen = new WelviRoContent(navController);
         Function4 addressContent = (scope, entry, composer, changed) -> { addressScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.Address.class), typeMap, (Function4)new ComposableLambdaImpl(709618378, true, addressContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         VerifyKycContent tier2Screen = new VerifyKycContent(navController);
         Function4 tier2Content = (scope, entry, composer, changed) -> { tier2Screen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.Tier2.class), typeMap, (Function4)new ComposableLambdaImpl(141646155, true, tier2Content));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         WelviRoContent2 twoFactorSetupScreen = new WelviRoContent2(navController);
         Function4 twoFactorSetupContent = (scope, entry, composer, changed) -> { twoFactorSetupScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.TwoFactorSetup.class), typeMap, (Function4)new ComposableLambdaImpl(-426326068, true, twoFactorSetupContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         // TwoFactorCode is registered after TwoFactorSetup, but registration order does not
         // sequence screens; which one comes next is decided where navigate is called.
         WelviRoFlowContent twoFactorCodeScreen = new WelviRoFlowContent(navController);
         Function4 twoFactorCodeContent = (scope, entry, composer, changed) -> { twoFactorCodeScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.TwoFactorCode.class), typeMap, (Function4)new ComposableLambdaImpl(-994298291, true, twoFactorCodeContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         Function4 completeContent = (scope, entry, composer, changed) -> { WelviRoScreenContentKt.WelviRoScreenContent(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.Complete.class), typeMap, (Function4)new ComposableLambdaImpl(-1562270514, true, completeContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         // The SelectCountry destination renders VerifyAddressRoute, and SelectState below renders
         // VerifyAddressOnlyRoute; each pairing is fixed by the KClass given to its builder.
         Function4 selectCountryContent = (scope, entry, composer, changed) -> { VerifyAddressRouteKt.VerifyAddressRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.SelectCountry.class), typeMap, (Function4)new ComposableLambdaImpl(460847900, true, selectCountryContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         Function4 selectStateContent = (scope, entry, composer, changed) -> { VerifyAddressOnlyRouteKt.VerifyAddressOnlyRoute(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelviRoRoute.SelectState.class), typeMap, (Function4)new ComposableLambdaImpl(-107124323, true, selectStateContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         // Returns after twelve destinations; this branch sets no start destination, which the
         // enclosing navigation call in kind 3 supplies.
         return Unit.INSTANCE;
      }
      case 1: {
         // value is cast to String and becomes the Detail route argument; a non-String throws
         // ClassCastException.
         NewsRoute.Detail detail = new NewsRoute.Detail((String)value);
         NavHostController navController = this.navController;
         // The options block comes from ConditionalNavigationAction built with true and 2 and
         // applies to this one navigation only.
         ConditionalNavigationAction options = new ConditionalNavigationAction(true, 2);
         // The Detail instance is matched to its destination by class, with its String carried as
         // the route argument.
         navController.navigate(detail, options);
         return Unit.INSTANCE;
      }
      case 2: {
         // Cases 2, 4 and default are identical; keep them in step. navController.getGraph() is
         // read at invoke time, so the graph current at navigation time is used.
         NavOptionsBuilder options = (NavOptionsBuilder)value;
         // popUpTo with an empty block keeps inclusive false, so the stack is cleared down to the
         // graph root but the root stays. singleTop then avoids stacking a second copy of a
         // destination already on top. Example: with Splash, Welcome and SignIn above the root,
         // navigating with these options leaves only the new destination above it.
         options.popUpTo(this.navController.getGraph().getId(), popUpTo -> Unit.INSTANCE);
         options.setLaunchSingleTop(true);
         return Unit.INSTANCE;
      }
      case 3: {
         // Same cast rule as kind 0: the argument must be the host's NavGraphBuilder.
         NavGraphBuilder builder = (NavGraphBuilder)value;
         NavHostController navController = this.navController;
         Function4 splashContent = (scope, entry, composer, changed) -> { SplashScreenHostKt.SplashScreenHost(navController, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         Iterable arguments = CollectionsKt.emptyList();
         Map typeMap = MapsKt.emptyMap();
         NavigatorProvider provider = builder.getProvider();
         // Splash and Welcome are direct children of the root graph; the remaining routes live
         // inside the four nested graphs registered below.
         ComposeNavigatorDestinationBuilder destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(GraphRoute.Splash.class), typeMap, (Function4)new ComposableLambdaImpl(1623181347, true, splashContent));
         Iterator iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         AccountFlowContent welcomeScreen = new AccountFlowContent(navController, 1);
         Function4 welcomeContent = (scope, entry, composer, changed) -> { welcomeScreen.invoke((AnimatedContentScope)scope, (NavBackStackEntry)entry, (Composer)composer, 0); return Unit.INSTANCE; };
         arguments = CollectionsKt.emptyList();
         typeMap = MapsKt.emptyMap();
         destination = new ComposeNavigatorDestinationBuilder(provider.getNavigator(ComposeNavigator.class), Reflection.getOrCreateKotlinClass(WelcomeRoute.Welcome.class), typeMap, (Function4)new ComposableLambdaImpl(-1031757300, true, welcomeContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.deepLink((NavDeepLink)iterator.next());
         }

         builder.destination(destination);
         // SignIn.INSTANCE is the start destination of the nested Auth graph, whose destinations
         // NavGraphRegistration built with 4 fills.
         AuthRoute.SignIn signIn = AuthRoute.SignIn.INSTANCE;
         // Each navigation call gets the nested graph's start route, its KClass route, the shared
         // type map and an empty deep-link list. It also gets five nulls for enter, exit,
         // pop-enter, pop-exit and size transitions, so the host defaults apply, and a builder
         // that fills the graph.
         NavGraphRegistration authGraph = new NavGraphRegistration(navController, 4);
         List authLinks = CollectionsKt.emptyList();
         // typeMap still holds the empty map, so every nested graph shares the type map used above.
         NavGraphBuilderKt.navigation(builder, signIn, Reflection.getOrCreateKotlinClass(GraphRoute.Auth.class), typeMap, authLinks, null, null, null, null, null, authGraph);
         WelviRoRoute.Start gateStart = WelviRoRoute.Start.INSTANCE;
         // A new instance with kind 0 fills this nested graph, so the twelve verification
         // destinations share this same controller.
         VerificationNavBuilder gateGraph = new VerificationNavBuilder(navController, 0);
         List gateLinks = CollectionsKt.emptyList();
         NavGraphBuilderKt.navigation(builder, gateStart, Reflection.getOrCreateKotlinClass(GraphRoute.WelviRoFlow.class), typeMap, gateLinks, null, null, null, null, null, gateGraph);
         VerifyKycRoute.Start kycStart = VerifyKycRoute.Start.INSTANCE;
         // The KYC and Main graphs are filled by other classes, each given the controller and a
         // fixed integer, so their destinations are not listed here.
         AuthSignUpFlowContent kycGraph = new AuthSignUpFlowContent(navController, 0);
         List kycLinks = CollectionsKt.emptyList();
         NavGraphBuilderKt.navigation(builder, kycStart, Reflection.getOrCreateKotlinClass(GraphRoute.VerifyKycFlow.class), typeMap, kycLinks, null, null, null, null, null, kycGraph);
         MainRoute.Home home = MainRoute.Home.INSTANCE;
         MainGraphContent mainGraph = new MainGraphContent(navController, 1);
         List mainLinks = CollectionsKt.emptyList();
         NavGraphBuilderKt.navigation(builder, home, Reflection.getOrCreateKotlinClass(GraphRoute.Main.class), typeMap, mainLinks, null, null, null, null, null, mainGraph);
         return Unit.INSTANCE;
      }
      case 4: {
         NavOptionsBuilder options = (NavOptionsBuilder)value;
         options.popUpTo(this.navController.getGraph().getId(), popUpTo -> Unit.INSTANCE);
         options.setLaunchSingleTop(true);
         return Unit.INSTANCE;
      }
      default: {
         NavOptionsBuilder options = (NavOptionsBuilder)value;
         options.popUpTo(this.navController.getGraph().getId(), popUpTo -> Unit.INSTANCE);
         options.setLaunchSingleTop(true);
         return Unit.INSTANCE;
      }
      }
   }
}
