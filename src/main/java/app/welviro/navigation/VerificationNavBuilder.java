package app.welviro.navigation;

import B0.a_2;
import T3.A_2;
import T3.O_2;
import T3.S_2;
import T3.V_2;
import T3.b0_2;
import U3.d_2;
import U3.e_2;
import U3.s_2;
import app.buycrypto.screen.NavGraphRegistration;
import com.lordavo.app.navigation.routes.AuthRoute$SignIn;
import com.lordavo.app.navigation.routes.GraphRoute$Auth;
import com.lordavo.app.navigation.routes.GraphRoute$Main;
import com.lordavo.app.navigation.routes.GraphRoute$Splash;
import com.lordavo.app.navigation.routes.GraphRoute$WelviRoFlow;
import com.lordavo.app.navigation.routes.GraphRoute$VerifyKycFlow;
import com.lordavo.app.navigation.routes.MainRoute$Home;
import com.lordavo.app.navigation.routes.NewsRoute$Detail;
import com.lordavo.app.navigation.routes.WelviRoRoute$Address;
import com.lordavo.app.navigation.routes.WelviRoRoute$Complete;
import com.lordavo.app.navigation.routes.WelviRoRoute$Identity;
import com.lordavo.app.navigation.routes.WelviRoRoute$Intro;
import com.lordavo.app.navigation.routes.WelviRoRoute$PersonalInfo;
import com.lordavo.app.navigation.routes.WelviRoRoute$PersonalInfoSsn;
import com.lordavo.app.navigation.routes.WelviRoRoute$SelectCountry;
import com.lordavo.app.navigation.routes.WelviRoRoute$SelectState;
import com.lordavo.app.navigation.routes.WelviRoRoute$Start;
import com.lordavo.app.navigation.routes.WelviRoRoute$Tier2;
import com.lordavo.app.navigation.routes.WelviRoRoute$TwoFactorCode;
import com.lordavo.app.navigation.routes.WelviRoRoute$TwoFactorSetup;
import com.lordavo.app.navigation.routes.VerifyKycRoute$Start;
import com.lordavo.app.navigation.routes.WelcomeRoute$Welcome;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.y_2;
import kotlin.jvm.functions.Function1;
import main.MainGraphContent;
import app.alrarex.actions.ConditionalNavigationAction;
import nf.u_2;
import app.screens.ScreenContent;
import app.navigation.host.SplashScreenHost;
import verifykyc.navigation.AuthSignUpFlowContent;
import app.account.callbacks.AccountFlowContent;

/**
 * kind chooses the job. 0 builds the verification gate graph, 1 opens a news detail, and 3 builds
 * the root graph. Kinds 2, 4 and every other value apply identical options.
 */
public final class VerificationNavBuilder implements Function1 {
   public final int kind;
   public final S_2 navController;

   public VerificationNavBuilder(final S_2 navController, final int kind) {
      this.kind = kind;
      this.navController = navController;
   }

   @Override
   public final Object invoke(final Object value) {
      switch(this.kind) {
      // Every destination below follows the same pattern. An e_2 takes the route class, the y_2.a
      // type map and content wrapped in a_2. The argument loop runs zero times because the list is
      // empty, so a route that needs arguments must fill that list.
      case 0: {
         O_2 builder = (O_2)value;
         S_2 navController = this.navController;
         WelviRoStartContent startContent = new WelviRoStartContent(navController);
         Iterable arguments = CollectionsKt.emptyList();
         y_2 typeMap = y_2.a;
         b0_2 provider = builder.g;
         // Each destination passes a_2 its own integer. Keep that integer distinct for any
         // destination added here.
         e_2 destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$Start.class), typeMap, new a_2(true, 1926346127, startContent));
         Iterator iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         // ScreenContent is shared; kind 1 is the variant registered for the intro route.
         ScreenContent introContent = new ScreenContent(1, navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$Intro.class), typeMap, new a_2(true, -1313460026, introContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         WelviRoContent3 personalInfoContent = new WelviRoContent3(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$PersonalInfo.class), typeMap, new a_2(true, -1881432249, personalInfoContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         PersonalInfoSsnContent ssnContent = new PersonalInfoSsnContent(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$PersonalInfoSsn.class), typeMap, new a_2(true, 1845562824, ssnContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         WelviRoScreen identityContent = new WelviRoScreen(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$Identity.class), typeMap, new a_2(true, 1277590601, identityContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         WelviRoContent addressContent = new WelviRoContent(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$Address.class), typeMap, new a_2(true, 709618378, addressContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         // The Tier2 route is rendered by VerifyKycContent.
         VerifyKycContent tier2Content = new VerifyKycContent(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$Tier2.class), typeMap, new a_2(true, 141646155, tier2Content));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         WelviRoContent2 twoFactorSetupContent = new WelviRoContent2(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$TwoFactorSetup.class), typeMap, new a_2(true, -426326068, twoFactorSetupContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         WelviRoFlowContent twoFactorCodeContent = new WelviRoFlowContent(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$TwoFactorCode.class), typeMap, new a_2(true, -994298291, twoFactorCodeContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         WelviRoScreenContent completeContent = new WelviRoScreenContent(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$Complete.class), typeMap, new a_2(true, -1562270514, completeContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         // SelectCountry is rendered by VerifyAddressRoute and SelectState by
         // VerifyAddressOnlyRoute, despite the class names.
         VerifyAddressRoute selectCountryContent = new VerifyAddressRoute(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$SelectCountry.class), typeMap, new a_2(true, 460847900, selectCountryContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         VerifyAddressOnlyRoute selectStateContent = new VerifyAddressOnlyRoute(navController);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelviRoRoute$SelectState.class), typeMap, new a_2(true, -107124323, selectStateContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         return Unit.INSTANCE;
      }
      case 1: {
         // value must be a String, or the cast throws ClassCastException.
         NewsRoute$Detail detail = new NewsRoute$Detail((String)value);
         S_2 navController = this.navController;
         ConditionalNavigationAction options = new ConditionalNavigationAction(true, 2);
         navController.p(detail, options);
         return Unit.INSTANCE;
      }
      case 2: {
         // Cases 2, 4 and default are identical; keep them in step. navController.k() is read at
         // invoke time, so the graph current at navigation time is used.
         V_2 options = (V_2)value;
         V_2.a(options, this.navController.k().f);
         options.b = true;
         return Unit.INSTANCE;
      }
      // The root graph registers Splash and Welcome as plain destinations, then four nested
      // graphs. Each nested graph gets its start route and graph class.
      case 3: {
         O_2 builder = (O_2)value;
         S_2 navController = this.navController;
         SplashScreenHost splashContent = new SplashScreenHost(navController);
         Iterable arguments = CollectionsKt.emptyList();
         y_2 typeMap = y_2.a;
         b0_2 provider = builder.g;
         e_2 destination = new e_2(provider.b(d_2.class), u_2.a(GraphRoute$Splash.class), typeMap, new a_2(true, 1623181347, splashContent));
         Iterator iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         AccountFlowContent welcomeContent = new AccountFlowContent(navController, 1);
         arguments = CollectionsKt.emptyList();
         typeMap = y_2.a;
         destination = new e_2(provider.b(d_2.class), u_2.a(WelcomeRoute$Welcome.class), typeMap, new a_2(true, -1031757300, welcomeContent));
         iterator = arguments.iterator();

         while(iterator.hasNext()) {
            destination.b((A_2)iterator.next());
         }

         builder.e(destination);
         AuthRoute$SignIn signIn = AuthRoute$SignIn.INSTANCE;
         NavGraphRegistration authGraph = new NavGraphRegistration(navController, 4);
         List authLinks = CollectionsKt.emptyList();
         // typeMap still holds y_2.a, so every nested graph shares the type map used above.
         s_2.a(builder, signIn, u_2.a(GraphRoute$Auth.class), typeMap, authLinks, authGraph);
         WelviRoRoute$Start gateStart = WelviRoRoute$Start.INSTANCE;
         // The gate graph is built by this class with kind 0, so case 0 runs when this nested
         // graph is built.
         VerificationNavBuilder gateGraph = new VerificationNavBuilder(navController, 0);
         List gateLinks = CollectionsKt.emptyList();
         s_2.a(builder, gateStart, u_2.a(GraphRoute$WelviRoFlow.class), typeMap, gateLinks, gateGraph);
         VerifyKycRoute$Start kycStart = VerifyKycRoute$Start.INSTANCE;
         AuthSignUpFlowContent kycGraph = new AuthSignUpFlowContent(navController, 0);
         List kycLinks = CollectionsKt.emptyList();
         s_2.a(builder, kycStart, u_2.a(GraphRoute$VerifyKycFlow.class), typeMap, kycLinks, kycGraph);
         MainRoute$Home home = MainRoute$Home.INSTANCE;
         MainGraphContent mainGraph = new MainGraphContent(navController, 1);
         List mainLinks = CollectionsKt.emptyList();
         s_2.a(builder, home, u_2.a(GraphRoute$Main.class), typeMap, mainLinks, mainGraph);
         return Unit.INSTANCE;
      }
      case 4: {
         V_2 options = (V_2)value;
         V_2.a(options, this.navController.k().f);
         options.b = true;
         return Unit.INSTANCE;
      }
      default: {
         V_2 options = (V_2)value;
         V_2.a(options, this.navController.k().f);
         options.b = true;
         return Unit.INSTANCE;
      }
      }
   }
}
