/*
 * Builds the view models for the app's screens from the dependencies held by one AppComponent,
 * plus one SavedStateHandle given to the factory. The constructor makes one ViewModelCreator per
 * screen, each tagged with a fixed integer index. Calling get() on a creator switches on that
 * index, fetches providers from the component, wraps them in use cases or holders and constructs
 * the result. buildFactoryMap() publishes creators 0 to 55 under their view model class names.
 * buildExtraFactoryMap() publishes the assisted factories from creators 56 to 59, which take a
 * runtime argument from the caller. The helper methods at the end wrap profileSource in fresh use
 * cases that many cases share.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress1ViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeAddress2ViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeCityViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountCountryPickerViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountResidentStatusViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel;
import com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel;
import com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel;
import com.lordavo.app.feature.applock.viewmodel.AppLockViewModel;
import com.lordavo.app.feature.auth.forgotpassword.viewmodel.ForgotPasswordViewModel;
import com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel;
import com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel;
import com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel;
import com.lordavo.app.feature.auth.welcome.viewmodel.SplashViewModel;
import com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel;
import com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel;
import com.lordavo.app.feature.deposit.viewmodel.DepositViewModel;
import com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel;
import com.lordavo.app.feature.holds.viewmodel.HoldsViewModel;
import com.lordavo.app.feature.home.viewmodel.HomeViewModel;
import com.lordavo.app.feature.home.viewmodel.MainViewModel;
import com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel;
import com.lordavo.app.feature.news.viewmodel.NewsListViewModel;
import com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel;
import com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel;
import com.lordavo.app.feature.products.viewmodel.ProductsViewModel;
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel;
import com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel;
import com.lordavo.app.feature.savings.viewmodel.SavingsViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;
import com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel;
import com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel;
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel;
import com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionDetailViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel;
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel;
import com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycStartViewModel;
import com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel;
import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel;
import com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel;

import account.DeleteAvatarUseCase;
import account.GetAccountUseCase;
import account.GetAvatarUseCase;
import account.GetCountriesUseCase;
import account.GetKycDetailsUseCase;
import account.GetProfileUseCase;
import account.GetUserUseCase;
import app.address.PersonalInformationUpdateUseCase;
import app.address.ProfileAddressUpdateUseCase;
import account.SignOutUseCase;
import account.UpdateSsnUseCase;
import account.UploadAvatarUseCase;
import actions.ActionHandler;
import app.news.domain.NewsRepository;
import addresses.DepositAddressRepository;
import alerts.DeleteNotificationUseCase;
import alerts.GetNotificationsUseCase;
import alerts.MarkAllNotificationsReadUseCase;
import alerts.MarkNotificationReadUseCase;
import api.RemoteApi;
import auth.CheckEmailUseCase;
import app.auth.passkey.CompleteLoginWithPasskeyUseCase;
import auth.ConfirmSignInUseCase;
import auth.ConfirmTwoFactorSetupUseCase;
import auth.GetTwoFactorSettingsUseCase;
import app.auth.passkey.PasskeyLoginUseCase;
import app.auth.passkey.PasskeyStatusUseCase;
import auth.ResetPasswordUseCase;
import auth.RestoreSessionUseCase;
import auth.SendSignUpCodeUseCase;
import auth.SendVerificationCodeUseCase;
import auth.SetupTwoFactorUseCase;
import auth.SignInUseCase;
import auth.SignUpUseCase;
import auth.VerifyCodeUseCase;
import app.auth.api.AuthApi;
import app.biometric.BiometricPromptCompat;
import buycrypto.BuyCryptoRepository;
import app.clients.ClientHolder;
import app.clients.ServiceHolder;
import app.clients.ServiceHolderFactory;
import app.account.contract.IdStore;
import app.account.contract.SessionHandler;
import currency.usecase.GetCryptoPickerAssetsUseCase;
import currency.usecase.GetCurrenciesUseCase;
import app.deposit2.CheckDepositAvailabilityUseCase;
import app.deposit2.DepositAccountWrapper;
import app.deposit2.DepositFeesWrapper;
import app.deposit2.DepositHistoryWrapper;
import app.deposit2.DepositLimitsWrapper;
import app.deposit2.DepositReceiptWrapper;
import app.deposit2.DepositRequestWrapper;
import app.deposit2.DepositSettingsWrapper;
import app.deposit2.DepositStatusWrapper;
import app.deposit2.DepositTermsWrapper;
import kotlinx.serialization.json.Json;
import exchange.remote.ExchangeRemoteApi;
import faceid.FaceIdPreferences;
import feedback.FeedbackApi;
import app.geo.usecase.EnforceGeoAccessUseCase;
import app.geo.usecase.ResolveGeoCheckEmailUseCase;
import withdrawal.transactions.TransactionsApi;
import holders.ConfigHolder;
import holders.DeviceHolder;
import holders.LocaleHolder;
import holders.ProfileHolder;
import holders.SessionHolder;
import holders.TokenHolder;
import interest.GetSavingsByProductIdUseCase;
import interest.GetSavingsIntroUseCase;
import interest.GetSavingsOrderHistoryUseCase;
import interest.GetSavingsPromotionUseCase;
import interest.RefreshSavingsProfileUseCase;
import interest.RefreshSavingsPromotionsUseCase;
import interest.RefreshSavingsWalletUseCase;
import app.kyc.api2.KycApi;
import ledger.TransactionMapper;
import ledger.TransactionRepository;
import ledger.TransactionSource;
import app.network.UrlResolver;
import app.buycrypto.state.FeeHolder;
import app.buycrypto.state.LimitHolder;
import app.buycrypto.state.QuoteHolder;
import app.buycrypto.state.RateHolder;
import app.buycrypto.state.WalletHolder;
import Db.TicketRemoteDataSource;
import verifykyc.usecase.LaunchSumSubVerificationUseCase;
import verifykyc.usecase.SumSubConfigHolder;
import verifykyc.usecase.SumSubRepositoryHolder;
import verifykyc.usecase.SumSubStatusHolder;
import verifykyc.usecase.SumSubTokenProviderHolder;
import app.operations.OperationsApi;
import app.passkey.PasskeyRepository;
import passkeys.DeletePasskeyUseCase;
import passkeys.GetPasskeysUseCase;
import app.holders.ResultHolderB;
import passkeys.RegisterPasskeyUseCase;
import app.payment.api.PaymentApi;
import app.paymentrequest.PaymentRequest;
import receive.GetDepositAddressUseCase;
import remote.RemoteLoadApi;
import remote.RemoteSubmitApi;
import app.feedback.CheckFeedbackUseCase;
import app.feedback.SubmitFeedbackUseCase;
import app.savings.model.SavingsDataHolder;
import app.savings.model.SavingsLocalHolder;
import app.savings.model.SavingsRecordHolder;
import app.savings.model.SavingsRemoteHolder;
import app.core.passkey.PasskeyApi;
import app.wallet.service.WalletCurrencySource;
import app.wallet.service.WalletService;
import app.storage.CompletionStore;
import com.lordavo.app.session.SessionStore;
import currencyapi.CurrencyApi;
import app.toast.ToastSink;
import app.transaction.Transaction;
import app.twofa.TwoFactorRepository;
import app.account.flow.AccountChangeTimeZoneUiState;
import app.account.flow.AccountResidentStatusUiState;
import app.nav.callbacks.ContentLauncher;
import app.nav.callbacks.ContentRepository;
import app.wallets.contract.WalletsActions;
import app.passkey.service.ApiService;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Objects;

/**
 * Every field is assigned once in the constructor and never changed. Three things must agree for
 * each screen: the index a field's creator is given, the case with that number in
 * ViewModelCreator.get(), and the class name the field is registered under in buildFactoryMap() or
 * buildExtraFactoryMap(). Adding a screen therefore needs a new field, a new index, a new case and
 * a new map entry together. If any one of them is missed, the screen gets no creator or gets an
 * object of another class.
 */
public final class AppViewModelFactory extends ViewModelFactoryBase {

    /**
     * Source of every provider the creators read. Each ViewModelCreator is also handed this same
     * object as its component, so inside get() the expressions component and owner.appComponent
     * refer to one instance. Cases that mix the two, such as the avatar or deposit cases,
     * therefore behave exactly as if they used only one of them.
     */
    public final AppComponent appComponent;
    /**
     * Read only by case 52, which passes it to WalletDetailViewModel. No other creator touches it,
     * so any view model that needs saved state must be given it in its own case, the way case 52
     * does.
     */
    public final SavedStateHandle savedStateHandle;
    /**
     * Index 9, the account country picker. Fields are declared roughly in name order, while
     * indexes follow the entry order of buildFactoryMap(). The declaration order therefore says
     * nothing about which case a field's creator runs; the constructor assignment is the only
     * place that fixes the pairing.
     */
    public final ViewModelCreator accountCountryPickerFactory;
    public final ViewModelCreator accountFlowFactory;
    public final ViewModelCreator accountSsnFactory;
    public final ViewModelCreator appLockFactory;
    public final ViewModelCreator buyCryptoFactory;
    public final ViewModelCreator changeAddress1Factory;
    public final ViewModelCreator changeAddress2Factory;
    public final ViewModelCreator changeCityFactory;
    public final ViewModelCreator changeCountryFactory;
    public final ViewModelCreator changeNameFactory;
    public final ViewModelCreator changePasswordFactory;
    public final ViewModelCreator changePhoneFactory;
    public final ViewModelCreator changeStateFactory;
    public final ViewModelCreator changeTimeZoneFactory;
    public final ViewModelCreator completeAccountSetupFactory;
    public final ViewModelCreator createTicketFactory;
    public final ViewModelCreator depositFactory;
    public final ViewModelCreator editAvatarFactory;
    public final ViewModelCreator exchangeFactory;
    public final ViewModelCreator forgotPasswordFactory;
    public final ViewModelCreator holdsFactory;
    public final ViewModelCreator homeFactory;
    /**
     * Index 26. Its view model gets only user data from createAddressApi() and the toast sink.
     */
    public final ViewModelCreator mainFactory;
    public final ViewModelCreator newsDetailFactory;
    public final ViewModelCreator newsListFactory;
    public final ViewModelCreator notificationsFactory;
    public final ViewModelCreator passkeysFactory;
    public final ViewModelCreator paymentRequestCreateFactory;
    public final ViewModelCreator paymentRequestListFactory;
    public final ViewModelCreator productsFactory;
    public final ViewModelCreator telvaRoFactory;
    public final ViewModelCreator residentStatusFactory;
    public final ViewModelCreator savingsFactory;
    public final ViewModelCreator savingsPromotionFactory;
    public final ViewModelCreator securityVerificationFactory;
    public final ViewModelCreator alraRexFactory;
    public final ViewModelCreator selriRoFactory;
    public final ViewModelCreator signInFactory;
    public final ViewModelCreator signUpFactory;
    public final ViewModelCreator splashFactory;
    public final ViewModelCreator ticketChatFactory;
    public final ViewModelCreator ticketDetailFactory;
    public final ViewModelCreator ticketsListFactory;
    public final ViewModelCreator transactionsFactory;
    /**
     * The four assisted factory fields are typed as Provider of a Factory rather than
     * ViewModelCreator, because the constructor stores the SingleCheck wrapper returned for
     * indexes 56 to 59, not the creator itself.
     */
    public final Provider<PaymentRequestDetailViewModel.Factory> paymentRequestDetailFactory;
    public final Provider<PaymentRequestReceiptViewModel.Factory> paymentRequestReceiptFactory;
    public final Provider<TransactionDetailViewModel.Factory> transactionDetailFactory;
    public final Provider<TransactionReceiptViewModel.Factory> transactionReceiptFactory;
    /**
     * Index 14, the account two factor settings screen. Do not confuse it with
     * twoFactorSetupFactory at index 47 or twoFactorVerificationFactory at index 15. Each of these
     * three builds a different view model from different dependencies.
     */
    public final ViewModelCreator twoFactorSettingsFactory;
    public final ViewModelCreator twoFactorSetupFactory;
    public final ViewModelCreator twoFactorVerificationFactory;
    public final ViewModelCreator welviRoFactory;
    public final ViewModelCreator verifyAddressFactory;
    /**
     * Index 19, the country picker used by the KYC flow. It is a separate creator and class from
     * accountCountryPickerFactory at index 9. The two take different dependencies, so swapping the
     * fields would give a screen an object of the wrong class.
     */
    public final ViewModelCreator verifyKycCountryPickerFactory;
    public final ViewModelCreator verifyKycFactory;
    public final ViewModelCreator verifyKycStartFactory;
    public final ViewModelCreator walletDetailFactory;
    public final ViewModelCreator walletsFactory;
    public final ViewModelCreator withdrawCashFactory;
    public final ViewModelCreator withdrawalSettingsFactory;

    /**
     * The constructor only stores arguments and makes creators. Building a ViewModelCreator
     * fetches nothing from the component, so no provider runs until some creator's get() is
     * called. Each creator receives this while later fields are still unassigned. That works only
     * because creators just keep the reference and nothing calls get() before the constructor
     * returns.
     */
    public AppViewModelFactory(AppComponent appComponent, ViewModelLifecycle viewModelLifecycle, SavedStateHandle savedStateHandle) {
        this.appComponent = appComponent;
        this.savedStateHandle = savedStateHandle;
        // Assigned out of index order, with index 9 before index 0. The order of these statements
        // has no effect, since each creator only records its component, owner and index. What
        // matters is that the number written here matches the case of the same number in get().
        this.accountCountryPickerFactory = new ViewModelCreator<>(appComponent, this, 9);
        // Indexes 0 to 55 equal the position of each field's entry in buildFactoryMap(), counting
        // from zero. For example, changeAddress1Factory is the first entry and
        // withdrawalSettingsFactory the last, at 55. That list is the quickest way to find the
        // case for a screen.
        this.changeAddress1Factory = new ViewModelCreator<>(appComponent, this, 0);
        this.changeAddress2Factory = new ViewModelCreator<>(appComponent, this, 1);
        this.changeCityFactory = new ViewModelCreator<>(appComponent, this, 2);
        this.changeCountryFactory = new ViewModelCreator<>(appComponent, this, 3);
        this.changeNameFactory = new ViewModelCreator<>(appComponent, this, 4);
        this.changePasswordFactory = new ViewModelCreator<>(appComponent, this, 5);
        this.changePhoneFactory = new ViewModelCreator<>(appComponent, this, 6);
        this.changeStateFactory = new ViewModelCreator<>(appComponent, this, 7);
        this.changeTimeZoneFactory = new ViewModelCreator<>(appComponent, this, 8);
        this.editAvatarFactory = new ViewModelCreator<>(appComponent, this, 10);
        this.accountFlowFactory = new ViewModelCreator<>(appComponent, this, 11);
        this.residentStatusFactory = new ViewModelCreator<>(appComponent, this, 12);
        this.accountSsnFactory = new ViewModelCreator<>(appComponent, this, 13);
        this.twoFactorSettingsFactory = new ViewModelCreator<>(appComponent, this, 14);
        this.twoFactorVerificationFactory = new ViewModelCreator<>(appComponent, this, 15);
        this.appLockFactory = new ViewModelCreator<>(appComponent, this, 16);
        this.buyCryptoFactory = new ViewModelCreator<>(appComponent, this, 17);
        this.completeAccountSetupFactory = new ViewModelCreator<>(appComponent, this, 18);
        this.verifyKycCountryPickerFactory = new ViewModelCreator<>(appComponent, this, 19);
        this.createTicketFactory = new ViewModelCreator<>(appComponent, this, 20);
        this.depositFactory = new ViewModelCreator<>(appComponent, this, 21);
        this.exchangeFactory = new ViewModelCreator<>(appComponent, this, 22);
        this.forgotPasswordFactory = new ViewModelCreator<>(appComponent, this, 23);
        this.holdsFactory = new ViewModelCreator<>(appComponent, this, 24);
        this.homeFactory = new ViewModelCreator<>(appComponent, this, 25);
        this.mainFactory = new ViewModelCreator<>(appComponent, this, 26);
        this.newsDetailFactory = new ViewModelCreator<>(appComponent, this, 27);
        this.newsListFactory = new ViewModelCreator<>(appComponent, this, 28);
        this.notificationsFactory = new ViewModelCreator<>(appComponent, this, 29);
        this.passkeysFactory = new ViewModelCreator<>(appComponent, this, 30);
        this.paymentRequestCreateFactory = new ViewModelCreator<>(appComponent, this, 31);
        this.paymentRequestListFactory = new ViewModelCreator<>(appComponent, this, 32);
        this.productsFactory = new ViewModelCreator<>(appComponent, this, 33);
        this.telvaRoFactory = new ViewModelCreator<>(appComponent, this, 34);
        this.savingsPromotionFactory = new ViewModelCreator<>(appComponent, this, 35);
        this.savingsFactory = new ViewModelCreator<>(appComponent, this, 36);
        this.securityVerificationFactory = new ViewModelCreator<>(appComponent, this, 37);
        this.alraRexFactory = new ViewModelCreator<>(appComponent, this, 38);
        this.selriRoFactory = new ViewModelCreator<>(appComponent, this, 39);
        this.signInFactory = new ViewModelCreator<>(appComponent, this, 40);
        this.signUpFactory = new ViewModelCreator<>(appComponent, this, 41);
        this.splashFactory = new ViewModelCreator<>(appComponent, this, 42);
        this.ticketChatFactory = new ViewModelCreator<>(appComponent, this, 43);
        this.ticketDetailFactory = new ViewModelCreator<>(appComponent, this, 44);
        this.ticketsListFactory = new ViewModelCreator<>(appComponent, this, 45);
        this.transactionsFactory = new ViewModelCreator<>(appComponent, this, 46);
        this.twoFactorSetupFactory = new ViewModelCreator<>(appComponent, this, 47);
        this.welviRoFactory = new ViewModelCreator<>(appComponent, this, 48);
        this.verifyAddressFactory = new ViewModelCreator<>(appComponent, this, 49);
        this.verifyKycStartFactory = new ViewModelCreator<>(appComponent, this, 50);
        this.verifyKycFactory = new ViewModelCreator<>(appComponent, this, 51);
        this.walletDetailFactory = new ViewModelCreator<>(appComponent, this, 52);
        this.walletsFactory = new ViewModelCreator<>(appComponent, this, 53);
        this.withdrawCashFactory = new ViewModelCreator<>(appComponent, this, 54);
        this.withdrawalSettingsFactory = new ViewModelCreator<>(appComponent, this, 55);
        // Indexes 56 to 59 yield assisted factories rather than view models. Each one is passed
        // through SingleCheck.provider before it is stored, and buildExtraFactoryMap() reads these four
        // fields.
        this.paymentRequestDetailFactory = SingleCheck.provider(new ViewModelCreator<>(appComponent, this, 56));
        this.paymentRequestReceiptFactory = SingleCheck.provider(new ViewModelCreator<>(appComponent, this, 57));
        this.transactionDetailFactory = SingleCheck.provider(new ViewModelCreator<>(appComponent, this, 58));
        this.transactionReceiptFactory = SingleCheck.provider(new ViewModelCreator<>(appComponent, this, 59));
    }

    /**
     * A single class serves every screen. The index chosen at construction decides which branch of
     * get() runs. T is unchecked: the compiler does not tie the index to the stored type. A
     * creator registered under the wrong class name would return an object of another type, and
     * that would only surface as a ClassCastException where a caller uses the result.
     */
    public static final class ViewModelCreator<T> implements Provider<T> {

        /**
         * Same object as owner.appComponent, because AppViewModelFactory passes its own
         * appComponent to every creator it makes.
         */
        public final AppComponent component;
        /**
         * Gives get() access to the owner's four profileSource helper methods and, in case 52, to
         * savedStateHandle. Nothing else on the owner is read.
         */
        public final AppViewModelFactory owner;
        /**
         * Fixed at construction. The only values the constructor passes are 0 to 59. Any other
         * value is accepted here and fails only later, when get() reaches the default branch.
         */
        public final int index;

        public ViewModelCreator(AppComponent component, AppViewModelFactory owner, int index) {
            this.component = component;
            this.owner = owner;
            this.index = index;
        }

        // Each index builds one view model; indexes 56 to 59 build assisted factories instead.
        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Each call to get() for indexes 0 to 55 constructs a new view model together with new
            // use cases and holders. Whether the objects fetched from the component's providers
            // are new or shared depends on how those providers are scoped. Every case, including
            // the four factories, fetches a ToastSink from settingsStore2 and passes it on. The
            // unchecked cast to T lets one switch expression return all these unrelated types.
            return (T) switch (index) {
                case 0 -> {
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    ProfileAddressUpdateUseCase profileAddressUpdateUseCase = owner.createVerificationApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangeAddress1ViewModel(getProfileUseCase, profileAddressUpdateUseCase, toastSink);
                }
                case 1 -> {
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    ProfileAddressUpdateUseCase profileAddressUpdateUseCase = owner.createVerificationApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangeAddress2ViewModel(getProfileUseCase, profileAddressUpdateUseCase, toastSink);
                }
                case 2 -> {
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    ProfileAddressUpdateUseCase profileAddressUpdateUseCase = owner.createVerificationApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangeCityViewModel(getProfileUseCase, profileAddressUpdateUseCase, toastSink);
                }
                // Country change takes the usual three dependencies plus a GetCountriesUseCase
                // placed first. That use case is built here around profileSource because no owner
                // helper returns one. Cases 9 and 19 build their own GetCountriesUseCase the same
                // way.
                case 3 -> {
                    KycApi kycApi1 = owner.appComponent.profileSource.get();
                    GetCountriesUseCase getCountriesUseCase = new GetCountriesUseCase(kycApi1);
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    ProfileAddressUpdateUseCase profileAddressUpdateUseCase = owner.createVerificationApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangeCountryViewModel(getCountriesUseCase, getProfileUseCase, profileAddressUpdateUseCase, toastSink);
                }
                // Name change, and phone change in case 6, take PersonalInformationUpdateUseCase
                // instead of the address updater. It is built directly around profileSource, since
                // none of the owner helpers produces it.
                case 4 -> {
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    KycApi kycApi2 = owner.appComponent.profileSource.get();
                    PersonalInformationUpdateUseCase personalInformationUpdateUseCase = new PersonalInformationUpdateUseCase(kycApi2);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangeNameViewModel(getProfileUseCase, personalInformationUpdateUseCase, toastSink);
                }
                // Unlike the other account edit cases, password change receives the KycApi from
                // profileSource directly rather than a use case wrapping it. It also gets the
                // TwoFactorRepository from ratingCache, the same provider the security-related
                // cases use.
                case 5 -> {
                    KycApi kycApi3 = component.profileSource.get();
                    TwoFactorRepository twoFactorRepository = component.ratingCache.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangePasswordViewModel(kycApi3, twoFactorRepository, toastSink);
                }
                case 6 -> {
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    KycApi kycApi4 = owner.appComponent.profileSource.get();
                    PersonalInformationUpdateUseCase useCaseB = new PersonalInformationUpdateUseCase(kycApi4);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangePhoneViewModel(getProfileUseCase, useCaseB, toastSink);
                }
                case 7 -> {
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    ProfileAddressUpdateUseCase profileAddressUpdateUseCase = owner.createVerificationApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountChangeStateViewModel(getProfileUseCase, profileAddressUpdateUseCase, toastSink);
                }
                case 8 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    // The time zone screen takes no profile or update use case, only the toast
                    // sink and a starting UI state whose single constructor argument is null. It
                    // is built with the toast sink first and the state second.
                    AccountChangeTimeZoneUiState accountChangeTimeZoneUiState = new AccountChangeTimeZoneUiState(null);
                    yield new AccountChangeTimeZoneViewModel(toastSink, accountChangeTimeZoneUiState);
                }
                // The account country picker gets countries and the profile reader, but unlike
                // case 3 no updater is passed to its constructor. Its countries come from a fresh
                // GetCountriesUseCase around profileSource.
                case 9 -> {
                    KycApi kycApi5 = owner.appComponent.profileSource.get();
                    GetCountriesUseCase getCountriesUseCase = new GetCountriesUseCase(kycApi5);
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    owner.createVerificationApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountCountryPickerViewModel(getCountriesUseCase, getProfileUseCase, toastSink);
                }
                case 10 -> {
                    // The cast throws ClassCastException if container.context is not an
                    // AndroidContext. Every case that needs a context repeats this same cast:
                    // cases 10, 20, 21, 22, 31, 39, 41, 43, 44, 51, 52 and 55, and factories 56,
                    // 57 and 59.
                    AndroidContext androidContext1 = (AndroidContext) component.container.context;
                    KycApi kycApi6 = owner.appComponent.profileSource.get();
                    // The get, upload and delete avatar use cases each wrap the result of a
                    // separate profileSource.get() call. appComponent2 is just another name for
                    // component. The three use cases are passed after the context and before the
                    // toast sink.
                    GetAvatarUseCase getAvatarUseCase = new GetAvatarUseCase(kycApi6);
                    AppComponent appComponent2 = owner.appComponent;
                    KycApi kycApi7 = appComponent2.profileSource.get();
                    UploadAvatarUseCase uploadAvatarUseCase = new UploadAvatarUseCase(kycApi7);
                    KycApi kycApi8 = appComponent2.profileSource.get();
                    DeleteAvatarUseCase deleteAvatarUseCase = new DeleteAvatarUseCase(kycApi8);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountEditAvatarViewModel(androidContext1, getAvatarUseCase, uploadAvatarUseCase, deleteAvatarUseCase, toastSink);
                }
                // The account flow screen gathers user data, sign-out, passkey, face ID
                // preference, biometric prompt, two-factor and passkey settings sources, plus the
                // passkey status and geo email pair noted below. All are passed in the order
                // fetched, with the toast sink last.
                case 11 -> {
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    KycApi kycApi = owner.appComponent.profileSource.get();
                    SignOutUseCase signOutUseCase = new SignOutUseCase(kycApi);
                    PasskeyRepository passkeyRepository = component.playlistStore.get();
                    // ResultHolderB wraps the PasskeyRepository from playlistStore. It fills the
                    // constructor slot that the local name calls getPasskeysUseCase. Case 30
                    // instead builds GetPasskeysUseCase from the same playlistStore provider.
                    ResultHolderB getPasskeysUseCase = new ResultHolderB(passkeyRepository);
                    FaceIdPreferences faceIdPreferences = component.notificationSource.get();
                    BiometricPromptCompat useCaseBiometricPrompt = component.navigator.get();
                    TwoFactorRepository twoFactorRepository = component.ratingCache.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    // createPasskeyStatusUseCase() and createResolveGeoCheckEmailUseCase() run on
                    // each call. The same pair of calls also feeds cases 16, 47 and 48.
                    PasskeyStatusUseCase passkeyStatusUseCase = component.createPasskeyStatusUseCase();
                    ResolveGeoCheckEmailUseCase resolveGeoCheckEmailUseCase = component.createResolveGeoCheckEmailUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountFlowViewModel(getUserUseCase, signOutUseCase, getPasskeysUseCase, faceIdPreferences, useCaseBiometricPrompt, twoFactorRepository, securitySettings, passkeyStatusUseCase, resolveGeoCheckEmailUseCase, toastSink);
                }
                case 12 -> {
                    KycApi kycApi9 = owner.appComponent.profileSource.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    // Resident status works like time zone in case 8. Its starting UI state is
                    // built from null and false, and only the toast sink and that state reach the
                    // view model.
                    AccountResidentStatusUiState accountResidentStatusUiState = new AccountResidentStatusUiState(null, false);
                    yield new AccountResidentStatusViewModel(toastSink, accountResidentStatusUiState);
                }
                case 13 -> {
                    KycApi kycApi10 = owner.appComponent.profileSource.get();
                    // UpdateSsnUseCase wraps profileSource and is the screen's only dependency
                    // besides the toast sink.
                    UpdateSsnUseCase updateSsnUseCase = new UpdateSsnUseCase(kycApi10);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountSsnViewModel(updateSsnUseCase, toastSink);
                }
                case 14 -> {
                    GetAccountUseCase getAccountUseCase = owner.createAccountApi();
                    // The two-factor settings reader is built from the WalletCurrencySource
                    // provided by activityProvider, not from profileSource. Account data still
                    // comes through createAccountApi().
                    WalletCurrencySource cardService = owner.appComponent.activityProvider.get();
                    GetTwoFactorSettingsUseCase getTwoFactorSettingsUseCase = new GetTwoFactorSettingsUseCase(cardService);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountTwoFactorSettingsViewModel(getAccountUseCase, getTwoFactorSettingsUseCase, toastSink);
                }
                case 15 -> {
                    // createPasskeySyncUseCase() returns a ConfirmSignInUseCase. Cases 37 and 40 get
                    // theirs the same way.
                    ConfirmSignInUseCase confirmSignInUseCase = component.createPasskeySyncUseCase();
                    // Sending and verifying the code each wrap their own walletService.get()
                    // result. Whether the two WalletService references are the same object depends
                    // on how walletService is scoped in the component.
                    WalletService walletService = component.walletService.get();
                    SendVerificationCodeUseCase sendVerificationCodeUseCase = new SendVerificationCodeUseCase(walletService);
                    WalletService walletService2 = component.walletService.get();
                    VerifyCodeUseCase verifyCodeUseCase = new VerifyCodeUseCase(walletService2);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AccountTwoFactorVerificationViewModel(confirmSignInUseCase, sendVerificationCodeUseCase, verifyCodeUseCase, toastSink);
                }
                // App lock takes the session store from configStore, the face ID preferences and
                // biometric prompt also used by case 11, and the passkey status and geo email
                // pair. The toast sink is last.
                case 16 -> {
                    SessionStore sessionStore = component.configStore.get();
                    FaceIdPreferences faceIdPreferences2 = component.notificationSource.get();
                    BiometricPromptCompat useCaseBiometricPrompt2 = component.navigator.get();
                    PasskeyStatusUseCase passkeyStatusUseCase2 = component.createPasskeyStatusUseCase();
                    ResolveGeoCheckEmailUseCase resolveGeoCheckEmailUseCase2 = component.createResolveGeoCheckEmailUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AppLockViewModel(sessionStore, faceIdPreferences2, useCaseBiometricPrompt2, passkeyStatusUseCase2, resolveGeoCheckEmailUseCase2, toastSink);
                }
                case 17 -> {
                    // Buy crypto combines the repository from rosterSource, a deposit settings
                    // wrapper over matchSource, the id store from resourceFactory and user data.
                    // It also takes the two-factor repository and passkey settings pair that cases
                    // 11, 22, 38, 39 and 54 receive as well, and the session store.
                    BuyCryptoRepository buyCryptoRepository = component.rosterSource.get();
                    PaymentApi paymentApi = owner.appComponent.matchSource.get();
                    DepositSettingsWrapper depositSettingsWrapper = new DepositSettingsWrapper(paymentApi);
                    IdStore idStoreLoginRepository = component.resourceFactory.get();
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    TwoFactorRepository twoFactorRepository2 = component.ratingCache.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    SessionStore sessionStore2 = component.configStore.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new BuyCryptoViewModel(buyCryptoRepository, depositSettingsWrapper, idStoreLoginRepository, getUserUseCase, twoFactorRepository2, securitySettings, sessionStore2, toastSink);
                }
                case 18 -> {
                    // Complete account setup needs only account data and the toast sink. Its
                    // account data comes from createAccountApi(), as in cases 14, 48, 49, 50 and
                    // 51.
                    GetAccountUseCase getAccountUseCase = owner.createAccountApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new CompleteAccountSetupViewModel(getAccountUseCase, toastSink);
                }
                // The KYC country picker takes just a fresh GetCountriesUseCase over profileSource
                // and the toast sink. This is a smaller set than the account picker at index 9,
                // which also gets the profile reader.
                case 19 -> {
                    KycApi kycApi11 = owner.appComponent.profileSource.get();
                    GetCountriesUseCase getCountriesUseCase = new GetCountriesUseCase(kycApi11);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new CountryPickerViewModel(getCountriesUseCase, toastSink);
                }
                case 20 -> {
                    // The ticket screens in cases 20, 43, 44 and 45 all use the CurrencyApi from
                    // bannerSource. Create ticket, chat and detail also get the context; the
                    // tickets list does not.
                    AndroidContext androidContext2 = (AndroidContext) component.container.context;
                    CurrencyApi currencyApi = component.bannerSource.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new CreateTicketViewModel(androidContext2, currencyApi, toastSink);
                }
                case 21 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    // Deposit, savings and sell take their currencies from createGetCurrenciesUseCase(), while
                    // exchange and the payment request screens use createGetCurrenciesUseCaseOnce(). Both
                    // return a GetCurrenciesUseCase.
                    GetCurrenciesUseCase getCurrenciesUseCase2 = component.createGetCurrenciesUseCase();
                    // Each deposit wrapper wraps its own matchSource.get() call, made in the order
                    // written. That order only decides the sequence of provider calls.
                    // appComponent3 is the same component as component.
                    PaymentApi paymentApi2 = owner.appComponent.matchSource.get();
                    DepositTermsWrapper depositTermsWrapper = new DepositTermsWrapper(paymentApi2);
                    AppComponent appComponent3 = owner.appComponent;
                    PaymentApi paymentApi3 = appComponent3.matchSource.get();
                    DepositFeesWrapper depositFeesWrapper = new DepositFeesWrapper(paymentApi3);
                    PaymentApi paymentApi4 = appComponent3.matchSource.get();
                    DepositStatusWrapper depositStatusWrapper = new DepositStatusWrapper(paymentApi4);
                    PaymentApi paymentApi5 = appComponent3.matchSource.get();
                    PaymentApi paymentApi6 = appComponent3.matchSource.get();
                    DepositSettingsWrapper depositSettingsWrapper2 = new DepositSettingsWrapper(paymentApi6);
                    PaymentApi paymentApi7 = appComponent3.matchSource.get();
                    DepositHistoryWrapper depositHistoryWrapper = new DepositHistoryWrapper(paymentApi7);
                    PaymentApi paymentApi8 = appComponent3.matchSource.get();
                    DepositReceiptWrapper depositReceiptWrapper = new DepositReceiptWrapper(paymentApi8);
                    PaymentApi paymentApi9 = appComponent3.matchSource.get();
                    DepositRequestWrapper depositRequestWrapper = new DepositRequestWrapper(paymentApi9);
                    PaymentApi paymentApi10 = appComponent3.matchSource.get();
                    DepositAccountWrapper depositAccountWrapper = new DepositAccountWrapper(paymentApi10);
                    PaymentApi paymentApi11 = appComponent3.matchSource.get();
                    DepositLimitsWrapper depositLimitsWrapper = new DepositLimitsWrapper(paymentApi11);
                    KycApi kycApi12 = appComponent3.profileSource.get();
                    AndroidContext androidContext3 = (AndroidContext) appComponent3.container.context;
                    // Deposit availability is the one deposit dependency built from profileSource
                    // rather than matchSource, and it also needs the context. The id store and
                    // session store follow it. The toast sink is the first constructor argument
                    // here, not the last.
                    CheckDepositAvailabilityUseCase checkDepositAvailabilityUseCase = new CheckDepositAvailabilityUseCase(kycApi12, androidContext3);
                    IdStore idStoreLoginRepository2 = component.resourceFactory.get();
                    SessionStore sessionStore3 = component.configStore.get();
                    yield new DepositViewModel(toastSink, getCurrenciesUseCase2, depositTermsWrapper, depositFeesWrapper, depositStatusWrapper, depositSettingsWrapper2, depositHistoryWrapper, depositReceiptWrapper, depositRequestWrapper, depositAccountWrapper, depositLimitsWrapper, checkDepositAvailabilityUseCase, idStoreLoginRepository2, sessionStore3);
                }
                case 22 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    AndroidContext androidContext4 = (AndroidContext) component.container.context;
                    GetCurrenciesUseCase getCurrenciesUseCase3 = component.createGetCurrenciesUseCaseOnce();
                    // ServiceHolderFactory takes no constructor arguments. ClientHolder and
                    // ServiceHolder each wrap a separate trackStore.get() result of type AuthApi.
                    ServiceHolderFactory serviceHolderFactory = new ServiceHolderFactory();
                    AuthApi authApi = component.trackStore.get();
                    ClientHolder clientHolder = new ClientHolder(authApi);
                    AuthApi authApi2 = component.trackStore.get();
                    ServiceHolder serviceHolder = new ServiceHolder(authApi2);
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    TwoFactorRepository twoFactorRepository3 = component.ratingCache.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    AppComponent appComponent4 = owner.appComponent;
                    FeedbackApi feedbackApi = appComponent4.newsSource.get();
                    Json errorMapper = appComponent4.jsonAdapter.get();
                    // Submit and check feedback each get their own FeedbackApi from newsSource and
                    // Json from jsonAdapter, fetched in that order through appComponent4, which is
                    // the same component.
                    SubmitFeedbackUseCase submitFeedbackUseCase = new SubmitFeedbackUseCase(feedbackApi, errorMapper);
                    FeedbackApi feedbackApi2 = appComponent4.newsSource.get();
                    Json errorMapper2 = appComponent4.jsonAdapter.get();
                    CheckFeedbackUseCase checkFeedbackUseCase = new CheckFeedbackUseCase(feedbackApi2, errorMapper2);
                    yield new ExchangeViewModel(toastSink, androidContext4, getCurrenciesUseCase3, serviceHolderFactory, clientHolder, serviceHolder, getUserUseCase, twoFactorRepository3, securitySettings, submitFeedbackUseCase, checkFeedbackUseCase);
                }
                case 23 -> {
                    WalletService walletService4 = component.walletService.get();
                    ResetPasswordUseCase resetPasswordUseCase = new ResetPasswordUseCase(walletService4);
                    // createEnforceGeoAccessUseCase() is called once by each of cases 23, 37, 40,
                    // 41 and 42, always placed after the case's other use cases and before the
                    // toast sink. Reset password wraps walletService like the other sign-in use
                    // cases.
                    EnforceGeoAccessUseCase enforceGeoAccessUseCase = component.createEnforceGeoAccessUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new ForgotPasswordViewModel(resetPasswordUseCase, enforceGeoAccessUseCase, toastSink);
                }
                case 24 -> {
                    RemoteLoadApi remoteLoadApi = owner.appComponent.subscriptionClient.get();
                    // Holds reads through a SavingsRecordHolder over subscriptionClient. Home in
                    // case 25 and wallets in case 53 build the same holder type from the same
                    // provider.
                    SavingsRecordHolder savingsRecordHolder = new SavingsRecordHolder(remoteLoadApi);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new HoldsViewModel(savingsRecordHolder, toastSink);
                }
                case 25 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    // Home builds two holders over the RemoteLoadApi from subscriptionClient and
                    // two over the RemoteSubmitApi from mediaSource. Each holder gets its own
                    // provider call. They are passed in the order built, after the toast sink and
                    // before the fee holder and profile holder.
                    RemoteLoadApi remoteLoadApi2 = owner.appComponent.subscriptionClient.get();
                    SavingsRecordHolder savingsRecordHolder2 = new SavingsRecordHolder(remoteLoadApi2);
                    AppComponent appComponent5 = owner.appComponent;
                    RemoteLoadApi remoteLoadApi3 = appComponent5.subscriptionClient.get();
                    SavingsDataHolder savingsPromotionDataHolder = new SavingsDataHolder(remoteLoadApi3);
                    RemoteSubmitApi remoteSubmitApi = appComponent5.mediaSource.get();
                    SavingsLocalHolder savingsPromotionLocalHolder = new SavingsLocalHolder(remoteSubmitApi);
                    RemoteSubmitApi remoteSubmitApi2 = appComponent5.mediaSource.get();
                    SavingsRemoteHolder savingsRemoteHolder = new SavingsRemoteHolder(remoteSubmitApi2);
                    // FeeHolder wraps the news repository (inboxSource), as do LimitHolder,
                    // RateHolder, WalletHolder and QuoteHolder in cases 27 and 28.
                    NewsRepository amountValidatePaymentRequestUseCase = appComponent5.inboxSource.get();
                    FeeHolder feeHolder = new FeeHolder(amountValidatePaymentRequestUseCase);
                    // createProfileHolder() returns a ProfileHolder. WalletsViewModel in case 53 receives
                    // one the same way.
                    ProfileHolder confirmPasskeySignInUseCase = component.createProfileHolder();
                    yield new HomeViewModel(toastSink, savingsRecordHolder2, savingsPromotionDataHolder, savingsPromotionLocalHolder, savingsRemoteHolder, feeHolder, confirmPasskeySignInUseCase);
                }
                case 26 -> {
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new MainViewModel(getUserUseCase, toastSink);
                }
                case 27 -> {
                    // News detail uses limit, rate and wallet holders. News list in case 28 uses
                    // rate and quote holders, so RateHolder is the only holder type both screens
                    // share. Each holder gets its own inboxSource.get() call.
                    NewsRepository amountValidatePaymentRequestUseCase2 = owner.appComponent.inboxSource.get();
                    LimitHolder limitHolder = new LimitHolder(amountValidatePaymentRequestUseCase2);
                    AppComponent appComponent6 = owner.appComponent;
                    NewsRepository amountValidatePaymentRequestUseCase3 = appComponent6.inboxSource.get();
                    RateHolder rateHolder = new RateHolder(amountValidatePaymentRequestUseCase3);
                    NewsRepository amountValidatePaymentRequestUseCase4 = appComponent6.inboxSource.get();
                    WalletHolder walletHolder = new WalletHolder(amountValidatePaymentRequestUseCase4);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new NewsDetailViewModel(limitHolder, rateHolder, walletHolder, toastSink);
                }
                case 28 -> {
                    NewsRepository amountValidatePaymentRequestUseCase5 = owner.appComponent.inboxSource.get();
                    RateHolder rateHolder2 = new RateHolder(amountValidatePaymentRequestUseCase5);
                    NewsRepository amountValidatePaymentRequestUseCase6 = owner.appComponent.inboxSource.get();
                    QuoteHolder quoteHolder = new QuoteHolder(amountValidatePaymentRequestUseCase6);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new NewsListViewModel(rateHolder2, quoteHolder, toastSink);
                }
                case 29 -> {
                    // logger yields a TicketRemoteDataSource. Each of the four notification use
                    // cases wraps its own call to it, and they are passed in the order fetch, mark
                    // one read, mark all read, delete.
                    TicketRemoteDataSource ticketRemoteDataSource = component.logger.get();
                    GetNotificationsUseCase getNotificationsUseCase = new GetNotificationsUseCase(ticketRemoteDataSource);
                    TicketRemoteDataSource ticketRemoteDataSource2 = component.logger.get();
                    MarkNotificationReadUseCase markNotificationReadUseCase = new MarkNotificationReadUseCase(ticketRemoteDataSource2);
                    TicketRemoteDataSource ticketRemoteDataSource3 = component.logger.get();
                    MarkAllNotificationsReadUseCase markAllNotificationsReadUseCase = new MarkAllNotificationsReadUseCase(ticketRemoteDataSource3);
                    TicketRemoteDataSource ticketRemoteDataSource4 = component.logger.get();
                    DeleteNotificationUseCase deleteNotificationUseCase = new DeleteNotificationUseCase(ticketRemoteDataSource4);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new NotificationsViewModel(getNotificationsUseCase, markNotificationReadUseCase, markAllNotificationsReadUseCase, deleteNotificationUseCase, toastSink);
                }
                case 30 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    // Passkey management builds the get, register and delete use cases, each from
                    // its own playlistStore.get() call. It adds user data and the two-factor
                    // repository, but not the passkey settings from playlistSource.
                    PasskeyRepository passkeyRepository = component.playlistStore.get();
                    GetPasskeysUseCase getPasskeysUseCase = new GetPasskeysUseCase(passkeyRepository);
                    PasskeyRepository passkeyRepository2 = component.playlistStore.get();
                    RegisterPasskeyUseCase registerPasskeyUseCase = new RegisterPasskeyUseCase(passkeyRepository2);
                    PasskeyRepository passkeyRepository3 = component.playlistStore.get();
                    DeletePasskeyUseCase deletePasskeyUseCase = new DeletePasskeyUseCase(passkeyRepository3);
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    TwoFactorRepository twoFactorRepository4 = component.ratingCache.get();
                    yield new PasskeysViewModel(toastSink, getPasskeysUseCase, registerPasskeyUseCase, deletePasskeyUseCase, getUserUseCase, twoFactorRepository4);
                }
                case 31 -> {
                    // Creating and listing payment requests both read the RemoteApi from
                    // searchSource and the currency use case from
                    // createGetCurrenciesUseCaseOnce(). Only creation also gets the id store and
                    // the context.
                    RemoteApi remoteApi = component.searchSource.get();
                    GetCurrenciesUseCase getCurrenciesUseCase4 = component.createGetCurrenciesUseCaseOnce();
                    IdStore idStoreLoginRepository3 = component.resourceFactory.get();
                    AndroidContext androidContext5 = (AndroidContext) component.container.context;
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new PaymentRequestCreateViewModel(remoteApi, getCurrenciesUseCase4, idStoreLoginRepository3, androidContext5, toastSink);
                }
                case 32 -> {
                    RemoteApi remoteApi2 = component.searchSource.get();
                    GetCurrenciesUseCase getCurrenciesUseCase5 = component.createGetCurrenciesUseCaseOnce();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new PaymentRequestListViewModel(remoteApi2, getCurrenciesUseCase5, toastSink);
                }
                case 33 -> {
                    // Products takes nothing but the toast sink.
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new ProductsViewModel(toastSink);
                }
                case 34 -> {
                    // TelvaRo gets picker assets straight from the searchIndex provider rather
                    // than building a use case. It adds a GetDepositAddressUseCase over the
                    // filterStore repository and the id store. Case 39 reads the same searchIndex
                    // provider.
                    GetCryptoPickerAssetsUseCase getCryptoPickerAssetsUseCase = component.searchIndex.get();
                    DepositAddressRepository depositAddressRepository = component.filterStore.get();
                    GetDepositAddressUseCase getDepositAddressUseCase = new GetDepositAddressUseCase(depositAddressRepository);
                    IdStore idStoreLoginRepository4 = component.resourceFactory.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new TelvaRoViewModel(getCryptoPickerAssetsUseCase, getDepositAddressUseCase, idStoreLoginRepository4, toastSink);
                }
                case 35 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    // Savings promotion and savings in case 36 share four use cases built over
                    // pagerSource: get by product id, refresh profile, refresh wallet and refresh
                    // promotions. Promotion adds GetSavingsPromotionUseCase. Each gets its own
                    // pagerSource.get() call.
                    ActionHandler savingsApi = component.pagerSource.get();
                    GetSavingsByProductIdUseCase getSavingsByProductIdUseCase = new GetSavingsByProductIdUseCase(savingsApi);
                    ActionHandler savingsApi2 = component.pagerSource.get();
                    RefreshSavingsProfileUseCase refreshSavingsProfileUseCase = new RefreshSavingsProfileUseCase(savingsApi2);
                    ActionHandler savingsApi3 = component.pagerSource.get();
                    RefreshSavingsWalletUseCase refreshSavingsWalletUseCase = new RefreshSavingsWalletUseCase(savingsApi3);
                    ActionHandler savingsApi4 = component.pagerSource.get();
                    RefreshSavingsPromotionsUseCase refreshSavingsPromotionsUseCase = new RefreshSavingsPromotionsUseCase(savingsApi4);
                    ActionHandler savingsApi5 = component.pagerSource.get();
                    GetSavingsPromotionUseCase getSavingsPromotionUseCase = new GetSavingsPromotionUseCase(savingsApi5);
                    GetCurrenciesUseCase getCurrenciesUseCase6 = component.createGetCurrenciesUseCase();
                    yield new SavingsPromotionViewModel(toastSink, getSavingsByProductIdUseCase, refreshSavingsProfileUseCase, refreshSavingsWalletUseCase, refreshSavingsPromotionsUseCase, getSavingsPromotionUseCase, getCurrenciesUseCase6);
                }
                // Savings builds the same four shared use cases as case 35, then intro and order
                // history, again each over its own pagerSource.get(). Currencies come last, from
                // createGetCurrenciesUseCase().
                case 36 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    ActionHandler savingsApi6 = component.pagerSource.get();
                    GetSavingsByProductIdUseCase getSavingsByProductIdUseCase = new GetSavingsByProductIdUseCase(savingsApi6);
                    ActionHandler savingsApi7 = component.pagerSource.get();
                    RefreshSavingsProfileUseCase refreshSavingsProfileUseCase = new RefreshSavingsProfileUseCase(savingsApi7);
                    ActionHandler savingsApi8 = component.pagerSource.get();
                    RefreshSavingsWalletUseCase refreshSavingsWalletUseCase = new RefreshSavingsWalletUseCase(savingsApi8);
                    ActionHandler savingsApi9 = component.pagerSource.get();
                    RefreshSavingsPromotionsUseCase refreshSavingsPromotionsUseCase = new RefreshSavingsPromotionsUseCase(savingsApi9);
                    ActionHandler savingsApi10 = component.pagerSource.get();
                    GetSavingsIntroUseCase getSavingsIntroUseCase = new GetSavingsIntroUseCase(savingsApi10);
                    ActionHandler savingsApi11 = component.pagerSource.get();
                    GetSavingsOrderHistoryUseCase getSavingsOrderHistoryUseCase = new GetSavingsOrderHistoryUseCase(savingsApi11);
                    GetCurrenciesUseCase getCurrenciesUseCase7 = component.createGetCurrenciesUseCase();
                    yield new SavingsViewModel(toastSink, getSavingsByProductIdUseCase, refreshSavingsProfileUseCase, refreshSavingsWalletUseCase, refreshSavingsPromotionsUseCase, getSavingsIntroUseCase, getSavingsOrderHistoryUseCase, getCurrenciesUseCase7);
                }
                case 37 -> {
                    // Security verification combines the confirm sign-in use case with the geo
                    // access check and the toast sink, in that order.
                    ConfirmSignInUseCase confirmSignInUseCase2 = component.createPasskeySyncUseCase();
                    EnforceGeoAccessUseCase enforceGeoAccessUseCase2 = component.createEnforceGeoAccessUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new SecurityVerificationViewModel(confirmSignInUseCase2, enforceGeoAccessUseCase2, toastSink);
                }
                case 38 -> {
                    // AlraRex takes the ExchangeRemoteApi from viewSource, currencies from
                    // createGetCurrenciesUseCase(), the id store and user data. It also gets the
                    // two-factor and passkey settings pair.
                    ExchangeRemoteApi exchangeRemoteApi = component.viewSource.get();
                    GetCurrenciesUseCase getCurrenciesUseCase8 = component.createGetCurrenciesUseCase();
                    IdStore idStoreLoginRepository5 = component.resourceFactory.get();
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    TwoFactorRepository twoFactorRepository5 = component.ratingCache.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new AlraRexViewModel(exchangeRemoteApi, getCurrenciesUseCase8, idStoreLoginRepository5, getUserUseCase, twoFactorRepository5, securitySettings, toastSink);
                }
                case 39 -> {
                    GetCryptoPickerAssetsUseCase getCryptoPickerAssetsUseCase2 = component.searchIndex.get();
                    IdStore idStoreLoginRepository6 = component.resourceFactory.get();
                    // OperationsApi comes from viewStore, a different provider from the viewSource
                    // used in case 38. The context is passed second to last, just before the toast
                    // sink.
                    OperationsApi operationsApi = component.viewStore.get();
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    TwoFactorRepository twoFactorRepository6 = component.ratingCache.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    AndroidContext androidContext6 = (AndroidContext) component.container.context;
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new SelriRoViewModel(getCryptoPickerAssetsUseCase2, idStoreLoginRepository6, operationsApi, getUserUseCase, twoFactorRepository6, securitySettings, androidContext6, toastSink);
                }
                case 40 -> {
                    // Sign-in builds four use cases over walletService: sign-in, passkey login,
                    // complete passkey login and email check. The two passkey use cases each take
                    // their own WalletService, PasskeyApi and Json, fetched in that order.
                    WalletService walletService5 = component.walletService.get();
                    SignInUseCase signInUseCase = new SignInUseCase(walletService5);
                    WalletService walletService6 = component.walletService.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    Json errorMapper3 = component.jsonAdapter.get();
                    PasskeyLoginUseCase passkeyLoginUseCase = new PasskeyLoginUseCase(walletService6, securitySettings, errorMapper3);
                    WalletService walletService7 = component.walletService.get();
                    PasskeyApi securitySettings2 = component.playlistSource.get();
                    Json errorMapper4 = component.jsonAdapter.get();
                    CompleteLoginWithPasskeyUseCase completeLoginWithPasskeyUseCase = new CompleteLoginWithPasskeyUseCase(walletService7, securitySettings2, errorMapper4);
                    WalletService walletService8 = component.walletService.get();
                    CheckEmailUseCase checkEmailUseCase = new CheckEmailUseCase(walletService8);
                    ConfirmSignInUseCase confirmSignInUseCase3 = component.createPasskeySyncUseCase();
                    EnforceGeoAccessUseCase enforceGeoAccessUseCase3 = component.createEnforceGeoAccessUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new SignInViewModel(signInUseCase, passkeyLoginUseCase, completeLoginWithPasskeyUseCase, checkEmailUseCase, confirmSignInUseCase3, enforceGeoAccessUseCase3, toastSink);
                }
                case 41 -> {
                    // Sign-up wraps walletService twice, once in SignUpUseCase and once in
                    // SendSignUpCodeUseCase. It adds the geo access check and the context.
                    WalletService authPrefs = component.walletService.get();
                    SignUpUseCase signUpUseCase = new SignUpUseCase(authPrefs);
                    WalletService authPrefs2 = component.walletService.get();
                    SendSignUpCodeUseCase sendSignUpCodeUseCase = new SendSignUpCodeUseCase(authPrefs2);
                    EnforceGeoAccessUseCase enforceGeoAccessUseCase4 = component.createEnforceGeoAccessUseCase();
                    AndroidContext androidContext7 = (AndroidContext) component.container.context;
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new SignUpViewModel(signUpUseCase, sendSignUpCodeUseCase, enforceGeoAccessUseCase4, androidContext7, toastSink);
                }
                case 42 -> {
                    WalletService authPrefs3 = component.walletService.get();
                    // Splash gets RestoreSessionUseCase over walletService and the geo access
                    // check, the same pair of sources the other sign-in cases draw on.
                    RestoreSessionUseCase restoreSessionUseCase = new RestoreSessionUseCase(authPrefs3);
                    EnforceGeoAccessUseCase enforceGeoAccessUseCase5 = component.createEnforceGeoAccessUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new SplashViewModel(restoreSessionUseCase, enforceGeoAccessUseCase5, toastSink);
                }
                case 43 -> {
                    AndroidContext androidContext8 = (AndroidContext) component.container.context;
                    CurrencyApi currencyApi2 = component.bannerSource.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new TicketChatViewModel(androidContext8, currencyApi2, toastSink);
                }
                case 44 -> {
                    AndroidContext androidContext9 = (AndroidContext) component.container.context;
                    CurrencyApi currencyApi3 = component.bannerSource.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new TicketDetailViewModel(androidContext9, currencyApi3, toastSink);
                }
                case 45 -> {
                    CurrencyApi currencyApi4 = component.bannerSource.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new TicketsListViewModel(currencyApi4, toastSink);
                }
                case 46 -> {
                    TransactionsApi transactionsApi = component.threadStore.get();
                    // TransactionSource and TransactionMapper each wrap their own
                    // threadStore.get() result. Case 52 builds the same pair the same way.
                    TransactionSource transactionRemoteDataSource = new TransactionSource(transactionsApi);
                    TransactionsApi transactionsApi2 = component.threadStore.get();
                    TransactionMapper transactionRemoteMapper = new TransactionMapper(transactionsApi2);
                    SessionHandler networkErrorHandler = component.requestFactory.get();
                    // The component's sessionStore provider yields a UrlResolver, while
                    // configStore is the provider that yields SessionStore in cases 16, 17, 21 and
                    // 47. The names must not be used to guess the type.
                    UrlResolver urlCheckerImpl = component.sessionStore.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new TransactionsViewModel(transactionRemoteDataSource, transactionRemoteMapper, urlCheckerImpl, toastSink);
                }
                case 47 -> {
                    // Two-factor setup pairs SetupTwoFactorUseCase and
                    // ConfirmTwoFactorSetupUseCase, both over walletService. It takes the passkey
                    // status and geo email pair between them, then the session store and toast
                    // sink.
                    WalletService walletService9 = component.walletService.get();
                    SetupTwoFactorUseCase setupTwoFactorUseCase = new SetupTwoFactorUseCase(walletService9);
                    PasskeyStatusUseCase passkeyStatusUseCase3 = component.createPasskeyStatusUseCase();
                    ResolveGeoCheckEmailUseCase passkeyRegisterResultParserUseCase = component.createResolveGeoCheckEmailUseCase();
                    WalletService walletService10 = component.walletService.get();
                    ConfirmTwoFactorSetupUseCase confirmTwoFactorSetupUseCase = new ConfirmTwoFactorSetupUseCase(walletService10);
                    SessionStore sessionStore4 = component.configStore.get();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new TwoFactorSetupViewModel(setupTwoFactorUseCase, passkeyStatusUseCase3, passkeyRegisterResultParserUseCase, confirmTwoFactorSetupUseCase, sessionStore4, toastSink);
                }
                case 48 -> {
                    GetAccountUseCase getAccountUseCase = owner.createAccountApi();
                    // WelviRo receives the CompletionStore from tickerSource along with account
                    // data and the passkey status and geo email pair. The local names do not match
                    // the types they hold; the types are what the constructor relies on.
                    CompletionStore profileRepositoryImpl = component.tickerSource.get();
                    PasskeyStatusUseCase fetchedAccountDataResultUseCaseA = component.createPasskeyStatusUseCase();
                    ResolveGeoCheckEmailUseCase accountAssetsValidator = component.createResolveGeoCheckEmailUseCase();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new WelviRoViewModel(getAccountUseCase, profileRepositoryImpl, fetchedAccountDataResultUseCaseA, accountAssetsValidator, toastSink);
                }
                case 49 -> {
                    // Address verification is the only case that calls three of the owner's
                    // helpers: address updater, account data and profile reader, passed in that
                    // order.
                    ProfileAddressUpdateUseCase profileAddressUpdateUseCase7 = owner.createVerificationApi();
                    GetAccountUseCase getAccountUseCase = owner.createAccountApi();
                    GetProfileUseCase getProfileUseCase = owner.createProfileApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new VerifyAddressViewModel(profileAddressUpdateUseCase7, getAccountUseCase, getProfileUseCase, toastSink);
                }
                case 50 -> {
                    GetAccountUseCase getAccountUseCase = owner.createAccountApi();
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new VerifyKycStartViewModel(getAccountUseCase, toastSink);
                }
                case 51 -> {
                    AndroidContext androidContext10 = (AndroidContext) component.container.context;
                    // Three holders are built from the ContentRepository given by settingsSource
                    // and two from the ContentLauncher given by settingsCache, each over its own
                    // provider call. The KYC details use case wraps profileSource.
                    ContentRepository contentRepository = owner.appComponent.settingsSource.get();
                    SumSubTokenProviderHolder sumSubTokenProviderHolder = new SumSubTokenProviderHolder(contentRepository);
                    AppComponent appComponent7 = owner.appComponent;
                    ContentRepository contentRepository2 = appComponent7.settingsSource.get();
                    SumSubConfigHolder sumSubConfigHolder = new SumSubConfigHolder(contentRepository2);
                    ContentRepository contentRepository3 = appComponent7.settingsSource.get();
                    SumSubStatusHolder sumSubStatusHolder = new SumSubStatusHolder(contentRepository3);
                    GetAccountUseCase getAccountUseCase = owner.createAccountApi();
                    KycApi kycApi13 = appComponent7.profileSource.get();
                    GetKycDetailsUseCase getKycDetailsUseCase = new GetKycDetailsUseCase(kycApi13);
                    ContentLauncher contentLauncher = appComponent7.settingsCache.get();
                    SumSubRepositoryHolder sumSubRepositoryHolder = new SumSubRepositoryHolder(contentLauncher);
                    ContentLauncher contentLauncher2 = appComponent7.settingsCache.get();
                    LaunchSumSubVerificationUseCase launchSumSubVerificationUseCase = new LaunchSumSubVerificationUseCase(contentLauncher2);
                    ToastSink toastSink = component.settingsStore2.get();
                    yield new VerifyKycViewModel(androidContext10, sumSubTokenProviderHolder, sumSubConfigHolder, sumSubStatusHolder, getAccountUseCase, getKycDetailsUseCase, sumSubRepositoryHolder, launchSumSubVerificationUseCase, toastSink);
                }
                case 52 -> {
                    SavedStateHandle savedStateHandle2 = owner.savedStateHandle;
                    ToastSink toastSink = component.settingsStore2.get();
                    AndroidContext androidContext11 = (AndroidContext) component.container.context;
                    UrlResolver urlCheckerImpl2 = component.sessionStore.get();
                    WalletsActions walletsRepositoryImpl = component.timeSource.get();
                    // The token, device, session, locale and config holders each wrap a separate
                    // WalletsActions from timeSource. The config holder's call goes through
                    // owner.appComponent, which is the same component.
                    TokenHolder tokenHolder = new TokenHolder(walletsRepositoryImpl);
                    WalletsActions walletsRepositoryImpl2 = component.timeSource.get();
                    DeviceHolder deviceHolder = new DeviceHolder(walletsRepositoryImpl2);
                    WalletsActions walletsRepositoryImpl3 = component.timeSource.get();
                    SessionHolder sessionHolder = new SessionHolder(walletsRepositoryImpl3);
                    WalletsActions walletsRepositoryImpl4 = component.timeSource.get();
                    LocaleHolder localeHolder = new LocaleHolder(walletsRepositoryImpl4);
                    WalletsActions walletsRepositoryImpl5 = owner.appComponent.timeSource.get();
                    ConfigHolder configHolder = new ConfigHolder(walletsRepositoryImpl5);
                    DepositAddressRepository walletsPrefs = component.filterStore.get();
                    TransactionsApi transactionsApi3 = component.threadStore.get();
                    // The transaction source and mapper are built exactly as in case 46 and are
                    // passed last, after the five holders.
                    TransactionSource transactionRemoteDataSource2 = new TransactionSource(transactionsApi3);
                    TransactionsApi transactionsApi4 = component.threadStore.get();
                    TransactionMapper transactionRemoteMapper2 = new TransactionMapper(transactionsApi4);
                    yield new WalletDetailViewModel(savedStateHandle2, toastSink, androidContext11, urlCheckerImpl2, tokenHolder, deviceHolder, sessionHolder, localeHolder, configHolder, transactionRemoteDataSource2, transactionRemoteMapper2);
                }
                case 53 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    ProfileHolder loadPricesOnceUseCase = component.createProfileHolder();
                    RemoteLoadApi remoteLoadApi4 = owner.appComponent.subscriptionClient.get();
                    // Wallets reuses holder types from home: a SavingsRecordHolder over
                    // subscriptionClient and a SavingsLocalHolder over mediaSource. It also takes
                    // the ConfigHolder type that case 52 uses, here over timeSource through
                    // appComponent8, which is the same component.
                    SavingsRecordHolder savingsRecordHolder3 = new SavingsRecordHolder(remoteLoadApi4);
                    AppComponent appComponent8 = owner.appComponent;
                    RemoteSubmitApi remoteSubmitApi3 = appComponent8.mediaSource.get();
                    SavingsLocalHolder savingsPromotionLocalHolder2 = new SavingsLocalHolder(remoteSubmitApi3);
                    WalletsActions walletsRepositoryImpl6 = appComponent8.timeSource.get();
                    ConfigHolder configHolder2 = new ConfigHolder(walletsRepositoryImpl6);
                    yield new WalletsViewModel(toastSink, loadPricesOnceUseCase, savingsRecordHolder3, savingsPromotionLocalHolder2, configHolder2);
                }
                case 54 -> {
                    ToastSink toastSink = component.settingsStore2.get();
                    // Both withdrawal screens, cases 54 and 55, get ApiService from pagerCache, a
                    // provider separate from the pagerSource the savings cases use.
                    ApiService walletRepositoryImpl = component.pagerCache.get();
                    GetUserUseCase getUserUseCase = owner.createAddressApi();
                    TwoFactorRepository twoFactorRepository7 = component.ratingCache.get();
                    PasskeyApi securitySettings = component.playlistSource.get();
                    yield new WithdrawCashViewModel(toastSink, walletRepositoryImpl, getUserUseCase, twoFactorRepository7, securitySettings);
                }
                case 55 -> {
                    AndroidContext androidContext12 = (AndroidContext) component.container.context;
                    ToastSink toastSink = component.settingsStore2.get();
                    ApiService walletRepositoryImpl2 = component.pagerCache.get();
                    // Withdrawal settings receives the KycApi from profileSource directly, as
                    // password change does in case 5, after the context, toast sink and
                    // ApiService.
                    KycApi kycApi14 = component.profileSource.get();
                    yield new WithdrawalSettingsViewModel(androidContext12, toastSink, walletRepositoryImpl2, kycApi14);
                }
                // Returns a factory, not a view model. The PaymentRequest comes from whoever calls
                // create(). The other dependencies are fetched from the component on each create()
                // call rather than when the factory is made, so every detail view model gets
                // freshly fetched provider results.
                case 56 -> new PaymentRequestDetailViewModel.Factory() {
                    @Override
                    public final PaymentRequestDetailViewModel create(PaymentRequest paymentRequest) {
                        // Argument order differs between the two payment request models: detail
                        // takes the context before the toast sink, while the receipt model in case
                        // 57 takes it after.
                        return new PaymentRequestDetailViewModel(paymentRequest, ViewModelCreator.this.component.searchSource.get(), ViewModelCreator.this.component.createGetCurrenciesUseCaseOnce(), (AndroidContext) ViewModelCreator.this.component.container.context, ViewModelCreator.this.component.settingsStore2.get());
                    }
                };
                // The receipt factory takes only a String id, not a PaymentRequest object, and
                // passes it as the first constructor argument ahead of the RemoteApi and
                // currencies.
                case 57 -> new PaymentRequestReceiptViewModel.Factory() {
                    @Override
                    public final PaymentRequestReceiptViewModel create(String paymentRequestId) {
                        return new PaymentRequestReceiptViewModel(paymentRequestId, ViewModelCreator.this.component.searchSource.get(), ViewModelCreator.this.component.createGetCurrenciesUseCaseOnce(), ViewModelCreator.this.component.settingsStore2.get(), (AndroidContext) ViewModelCreator.this.component.container.context);
                    }
                };
                // Transaction detail gets a new TransactionRepository over threadStore on each
                // create() call, not the TransactionSource and TransactionMapper pair used by
                // cases 46 and 52.
                case 58 -> new TransactionDetailViewModel.Factory() {
                    @Override
                    public final TransactionDetailViewModel create(Transaction transaction) {
                        TransactionsApi transactionsApi = ViewModelCreator.this.component.threadStore.get();
                        TransactionRepository transactionRepository = new TransactionRepository(transactionsApi);
                        ToastSink toastSink = ViewModelCreator.this.component.settingsStore2.get();
                        return new TransactionDetailViewModel(transaction, transactionRepository, toastSink);
                    }
                };
                // The receipt factory takes an int transaction id, while detail in case 58 takes a
                // whole Transaction. Both wrap threadStore in a new TransactionRepository per
                // call, and only the receipt also needs the context.
                case 59 -> new TransactionReceiptViewModel.Factory() {
                    @Override
                    public final TransactionReceiptViewModel create(int transactionId) {
                        TransactionsApi transactionsApi = ViewModelCreator.this.component.threadStore.get();
                        TransactionRepository transactionRepository = new TransactionRepository(transactionsApi);
                        ToastSink toastSink = ViewModelCreator.this.component.settingsStore2.get();
                        AndroidContext androidContext = (AndroidContext) ViewModelCreator.this.component.container.context;
                        return new TransactionReceiptViewModel(transactionId, transactionRepository, toastSink, androidContext);
                    }
                };
                // Reached only for an index outside 0 to 59, which the owner's constructor never
                // passes. AssertionError(Object) turns the index into its message, so a creator
                // made with index 60 fails with the message 60 on its first get().
                default -> {
                    throw new AssertionError(index);
                }
            };
        }
    }

    @Override
    public final Map<Class<?>, javax.inject.Provider<ViewModel>> buildFactoryMap() {
        // The expected size of 56 matches the entries below, one for each of indexes 0 to 55. It
        // only presizes the builder; adding a screen without raising it still works.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(56);
        // Keys are fully qualified class name strings rather than Class objects, which the raw
        // builder type lets through. LazyClassKeyMap.of then answers lookups by Class. A view
        // model that is renamed or moved needs its string updated here by hand, or its screen
        // finds no creator.
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeAddress1ViewModel", this.changeAddress1Factory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeAddress2ViewModel", this.changeAddress2Factory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeCityViewModel", this.changeCityFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeCountryViewModel", this.changeCountryFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeNameViewModel", this.changeNameFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangePasswordViewModel", this.changePasswordFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangePhoneViewModel", this.changePhoneFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeStateViewModel", this.changeStateFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountChangeTimeZoneViewModel", this.changeTimeZoneFactory);
        // Entries are in creator index order. The account country picker at index 9 sits tenth,
        // right after the time zone screen at index 8.
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountCountryPickerViewModel", this.accountCountryPickerFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountEditAvatarViewModel", this.editAvatarFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel", this.accountFlowFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountResidentStatusViewModel", this.residentStatusFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountSsnViewModel", this.accountSsnFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountTwoFactorSettingsViewModel", this.twoFactorSettingsFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.AccountTwoFactorVerificationViewModel", this.twoFactorVerificationFactory);
        builder.put("com.lordavo.app.feature.applock.viewmodel.AppLockViewModel", this.appLockFactory);
        builder.put("com.lordavo.app.feature.buycrypto.viewmodel.BuyCryptoViewModel", this.buyCryptoFactory);
        builder.put("com.lordavo.app.feature.account.viewmodel.CompleteAccountSetupViewModel", this.completeAccountSetupFactory);
        // The KYC country picker at index 19 is registered separately from the account picker at
        // index 9. Each key must point at the field whose case builds that exact class.
        builder.put("com.lordavo.app.feature.verifykyc.viewmodel.CountryPickerViewModel", this.verifyKycCountryPickerFactory);
        builder.put("com.lordavo.app.feature.tickets.viewmodel.CreateTicketViewModel", this.createTicketFactory);
        builder.put("com.lordavo.app.feature.deposit.viewmodel.DepositViewModel", this.depositFactory);
        builder.put("com.lordavo.app.feature.exchange.viewmodel.ExchangeViewModel", this.exchangeFactory);
        builder.put("com.lordavo.app.feature.auth.forgotpassword.viewmodel.ForgotPasswordViewModel", this.forgotPasswordFactory);
        builder.put("com.lordavo.app.feature.holds.viewmodel.HoldsViewModel", this.holdsFactory);
        builder.put("com.lordavo.app.feature.home.viewmodel.HomeViewModel", this.homeFactory);
        builder.put("com.lordavo.app.feature.home.viewmodel.MainViewModel", this.mainFactory);
        builder.put("com.lordavo.app.feature.news.viewmodel.NewsDetailViewModel", this.newsDetailFactory);
        builder.put("com.lordavo.app.feature.news.viewmodel.NewsListViewModel", this.newsListFactory);
        builder.put("com.lordavo.app.feature.notifications.viewmodel.NotificationsViewModel", this.notificationsFactory);
        builder.put("com.lordavo.app.feature.passkey.viewmodel.PasskeysViewModel", this.passkeysFactory);
        builder.put("com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestCreateViewModel", this.paymentRequestCreateFactory);
        builder.put("com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestListViewModel", this.paymentRequestListFactory);
        builder.put("com.lordavo.app.feature.products.viewmodel.ProductsViewModel", this.productsFactory);
        builder.put("com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel", this.telvaRoFactory);
        builder.put("com.lordavo.app.feature.savings.viewmodel.SavingsPromotionViewModel", this.savingsPromotionFactory);
        builder.put("com.lordavo.app.feature.savings.viewmodel.SavingsViewModel", this.savingsFactory);
        builder.put("com.lordavo.app.feature.auth.login.viewmodel.SecurityVerificationViewModel", this.securityVerificationFactory);
        builder.put("com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel", this.alraRexFactory);
        builder.put("com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel", this.selriRoFactory);
        builder.put("com.lordavo.app.feature.auth.login.viewmodel.SignInViewModel", this.signInFactory);
        builder.put("com.lordavo.app.feature.auth.register.viewmodel.SignUpViewModel", this.signUpFactory);
        builder.put("com.lordavo.app.feature.auth.welcome.viewmodel.SplashViewModel", this.splashFactory);
        builder.put("com.lordavo.app.feature.tickets.viewmodel.TicketChatViewModel", this.ticketChatFactory);
        builder.put("com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel", this.ticketDetailFactory);
        builder.put("com.lordavo.app.feature.tickets.viewmodel.TicketsListViewModel", this.ticketsListFactory);
        builder.put("com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel", this.transactionsFactory);
        builder.put("com.lordavo.app.feature.common.viewmodel.TwoFactorSetupViewModel", this.twoFactorSetupFactory);
        builder.put("com.lordavo.app.feature.welviro.viewmodel.WelviRoViewModel", this.welviRoFactory);
        builder.put("com.lordavo.app.feature.verifykyc.viewmodel.VerifyAddressViewModel", this.verifyAddressFactory);
        builder.put("com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycStartViewModel", this.verifyKycStartFactory);
        builder.put("com.lordavo.app.feature.verifykyc.viewmodel.VerifyKycViewModel", this.verifyKycFactory);
        builder.put("com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel", this.walletDetailFactory);
        builder.put("com.lordavo.app.feature.wallets.viewmodel.WalletsViewModel", this.walletsFactory);
        builder.put("com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawCashViewModel", this.withdrawCashFactory);
        builder.put("com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel", this.withdrawalSettingsFactory);
        // buildOrThrow() throws IllegalArgumentException if the same class name was put twice. A
        // duplicated entry therefore fails when the map is built rather than quietly replacing
        // another creator.
        return LazyClassKeyMap.of(builder.buildOrThrow());
    }

    // Assisted factories, keyed by the view model they create.
    @Override
    public final Map<Class<?>, Object> buildExtraFactoryMap() {
        // Calling get() on each SingleCheck provider builds its factory on the first call and
        // returns that stored object afterwards. Repeated calls to this method hand out the same
        // four factories. Class names sit at even positions of the array and factories at odd
        // ones.
        Object[] entries = new Object[]{"com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel", this.paymentRequestDetailFactory.get(), "com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel", this.paymentRequestReceiptFactory.get(), "com.lordavo.app.feature.transactions.viewmodel.TransactionDetailViewModel", this.transactionDetailFactory.get(), "com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel", this.transactionReceiptFactory.get()};
        // Each null check uses the view model's class name as its message. A factory that came
        // back null would fail here with a NullPointerException naming that screen.
        Objects.requireNonNull(entries[1], "com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel");
        Objects.requireNonNull(entries[3], "com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestReceiptViewModel");
        Objects.requireNonNull(entries[5], "com.lordavo.app.feature.transactions.viewmodel.TransactionDetailViewModel");
        Objects.requireNonNull(entries[7], "com.lordavo.app.feature.transactions.viewmodel.TransactionReceiptViewModel");
        // ImmutableMap.of with four pairs throws IllegalArgumentException if two keys are equal.
        // The raw Map cast is needed because the array elements are typed Object.
        return LazyClassKeyMap.of((Map) ImmutableMap.of(entries[0], entries[1], entries[2], entries[3], entries[4], entries[5], entries[6], entries[7]));
    }

    /**
     * Returns a new GetUserUseCase on every call, wrapping whatever profileSource.get() returns at
     * that moment. Used by cases 11, 17, 22, 26, 30, 38, 39 and 54.
     */
    public final GetUserUseCase createAddressApi() {
        return new GetUserUseCase(this.appComponent.profileSource.get());
    }

    /**
     * Returns a new GetAccountUseCase over profileSource on every call. Used by cases 14, 18, 48,
     * 49, 50 and 51.
     */
    public final GetAccountUseCase createAccountApi() {
        return new GetAccountUseCase(this.appComponent.profileSource.get());
    }

    /**
     * Returns a new GetProfileUseCase over profileSource on every call. Used by cases 0, 1, 2, 3,
     * 4, 6, 7, 9 and 49.
     */
    public final GetProfileUseCase createProfileApi() {
        return new GetProfileUseCase(this.appComponent.profileSource.get());
    }

    /**
     * Returns a new ProfileAddressUpdateUseCase over profileSource on every call. Called from
     * cases 0, 1, 2, 3, 7, 9 and 49. Name and phone changes use PersonalInformationUpdateUseCase
     * instead.
     */
    public final ProfileAddressUpdateUseCase createVerificationApi() {
        return new ProfileAddressUpdateUseCase(this.appComponent.profileSource.get());
    }
}
