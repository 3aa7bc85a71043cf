/*
 * Supplies the view-model factory setup for an activity scope: a map of view-model class names
 * this graph can build, and a ViewModelGraphBuilder tied to the app component and the
 * retained-scope ApplicationModule. createFactory joins a freshly built copy of that map with a
 * fresh builder and passes both to the library's InternalFactoryFactory. Nothing is cached here,
 * so each createFactory, viewModelClasses or createViewModelBuilder call repeats its work and
 * returns new objects. The two fields are fixed at construction and shared by every builder this
 * instance makes.
 */
package app.di;

import app.address2keys.Address2KeyHolder;
import app.addresskeys.Address1KeyHolder;
import app.avatarkeys.AvatarKeyHolder;
import app.citykeys.CityKeyHolder;
import app.countrykeys.CountryKeyHolder;
import app.countrypickerkeys.CountryPickerKeyHolder;
import app.flowkeys.FlowKeyHolder;
import app.measurementkeys.MeasurementKeyHolder;
import app.namekeys.NameKeyHolder;
import app.passwordkeys.PasswordKeyHolder;
import app.residentkeys.ResidentStatusKeyHolder;
import app.viewmodelgraph.ViewModelGraphBuilder;
import app.writer.ParcelWriter;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ViewModelModule extends ActivityScopeComponent {
   /**
    * Passed unchanged to each ViewModelGraphBuilder created here, in both createFactory and
    * createViewModelBuilder.
    */
   public final AppComponent component;
   /**
    * The retained-scope module this graph sits under; each builder receives it as its second
    * constructor argument.
    */
   public final ApplicationModule factory;

   public ViewModelModule(AppComponent component, ApplicationModule factory) {
      this.component = component;
      this.factory = factory;
   }

   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory createFactory() {
      Map<Class<?>, Boolean> map = this.viewModelClasses();
      ApplicationModule factory = this.factory;
      AppComponent component = this.component;
      ViewModelGraphBuilder builder = new ViewModelGraphBuilder(component, factory);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, builder);
   }

   @Override
   public final Map<Class<?>, Boolean> viewModelClasses() {
      // 60 equals the number of entries put below; change it together with the list.
      // Entries are sorted by simple class name regardless of package, so
      // CompleteAccountSetupViewModel sits between BuyCryptoViewModel and CountryPickerViewModel.
      ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(60);
      // The static field reads below may trigger class initialization.
      int marker;
      // If this method is the first code to touch Address1KeyHolder, this read is when that class
      // initializes; moving or dropping reads shifts that moment.
      marker = Address1KeyHolder.keyMarker;
      // AccountChangeAddress1ViewModel and AccountChangeAddress2ViewModel differ by one character
      // and are still separate keys, since keys compare as whole strings.
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeAddress1ViewModel", Boolean.TRUE);
      marker = Address2KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeAddress2ViewModel", Boolean.TRUE);
      marker = CityKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeCityViewModel", Boolean.TRUE);
      marker = CountryKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel", Boolean.TRUE);
      marker = NameKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel", Boolean.TRUE);
      marker = PasswordKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel", Boolean.TRUE);
      // The Phone and State entries have no static read before them; a put does not depend on any
      // read that precedes it.
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel", Boolean.TRUE);
      marker = ParcelWriter.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel", Boolean.TRUE);
      marker = CountryPickerKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountCountryPickerViewModel", Boolean.TRUE);
      marker = AvatarKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel", Boolean.TRUE);
      marker = FlowKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel", Boolean.TRUE);
      marker = ResidentStatusKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountResidentStatusViewModel", Boolean.TRUE);
      marker = MeasurementKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel", Boolean.TRUE);
      marker = Address1KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel", Boolean.TRUE);
      marker = MeasurementKeyHolder.keyMarker;
      // The list leaves the account package here; the package part of each key has to name the
      // package that class really sits in, which differs from entry to entry.
      builder.put("com.lordavo.app.feature.applock.viewmodel.AppLockViewModel", Boolean.TRUE);
      marker = MeasurementKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel", Boolean.TRUE);
      marker = Address2KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel", Boolean.TRUE);
      marker = MeasurementKeyHolder.keyMarker;
      // This CountryPickerViewModel under verifykyc and AccountCountryPickerViewModel under
      // account are distinct keys; only two identical strings would collide in buildOrThrow.
      builder.put("com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel", Boolean.TRUE);
      marker = CityKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.deposit.viewmodel.DepositViewModel", Boolean.TRUE);
      marker = Address2KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.auth.forgotpassword.viewmodel.ForgotPasswordViewModel", Boolean.TRUE);
      marker = FlowKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.holds.viewmodel.HoldsViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.home.viewmodel.HomeViewModel", Boolean.TRUE);
      marker = ParcelWriter.keyMarker;
      builder.put("com.lordavo.app.feature.home.viewmodel.MainViewModel", Boolean.TRUE);
      marker = AvatarKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel", Boolean.TRUE);
      marker = NameKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.news.viewmodel.NewsListViewModel", Boolean.TRUE);
      marker = NameKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel", Boolean.TRUE);
      marker = ResidentStatusKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel", Boolean.TRUE);
      marker = NameKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel", Boolean.TRUE);
      marker = PasswordKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel", Boolean.TRUE);
      marker = MeasurementKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.products.viewmodel.ProductsViewModel", Boolean.TRUE);
      marker = CityKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.savings.viewmodel.SavingsViewModel", Boolean.TRUE);
      marker = AvatarKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel", Boolean.TRUE);
      marker = Address2KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel", Boolean.TRUE);
      marker = Address2KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.auth.welcome.viewmodel.SplashViewModel", Boolean.TRUE);
      marker = Address2KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel", Boolean.TRUE);
      marker = CityKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel", Boolean.TRUE);
      marker = CountryKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel", Boolean.TRUE);
      // Moving entries within the list changes only iteration order, never which names match.
      builder.put("com.lordavo.app.feature.transactions.viewmodel.TransactionDetailViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel", Boolean.TRUE);
      marker = ParcelWriter.keyMarker;
      builder.put("com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel", Boolean.TRUE);
      builder.put("com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel", Boolean.TRUE);
      marker = Address1KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycStartViewModel", Boolean.TRUE);
      marker = CountryPickerKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel", Boolean.TRUE);
      marker = MeasurementKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel", Boolean.TRUE);
      marker = ParcelWriter.keyMarker;
      builder.put("com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel", Boolean.TRUE);
      marker = PasswordKeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel", Boolean.TRUE);
      marker = Address1KeyHolder.keyMarker;
      builder.put("com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel", Boolean.TRUE);
      // Guava's buildOrThrow rejects a repeated key with IllegalArgumentException. Adding a second
      // WalletsViewModel entry, for instance, would make every viewModelClasses call, and so
      // createFactory, throw here. The built map keeps put order when iterated.
      ImmutableMap<String, Boolean> map = builder.buildOrThrow();
      // Wraps the name-keyed map as the Class-keyed map the signature returns; only strings are
      // held, so none of the 60 classes is loaded at this point.
      return LazyClassKeyMap.of(map);
   }

   @Override
   public final ViewModelGraphBuilder createViewModelBuilder() {
      ApplicationModule factory = this.factory;
      AppComponent component = this.component;
      return new ViewModelGraphBuilder(component, factory);
   }
}
