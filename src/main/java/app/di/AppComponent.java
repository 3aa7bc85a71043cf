package app.di;

import app.account.domain.AccountRepository;
import app.account.repository.AccountRepositoryImpl;
import app.account.repository.MockAccountRepository;
import app.account.repository.MockUserFactory;
import app.account.repository.MockVerificationStore;

import app.auth.domain.AuthRepository;
import app.auth.passkey.PasskeyStatusUseCase;
import auth.ConfirmSignInUseCase;
import app.auth.remote.AuthApi;
import auth.api.ProfileApi;
import app.auth.repository.AuthRepositoryImpl;
import app.auth.repository.MockAuthMethodsProvider;
import app.auth.repository.MockAuthRepository;

import app.biometric.BiometricPromptCompat;

import app.compose.node.AppContainer;
import app.compose.node.NetworkHelper;

import app.config.ConfigLambda;

import app.crypto.api.CryptoApiService;
import app.crypto.repository.CryptoRepositoryImpl;

import app.currency.api.CurrencyRemoteDataSource;
import V9.CurrencyPreferences;
import V9.CurrencyRepositoryImpl;
import app.currency.domain.CurrencyRepository;
import currency.usecase.GetCryptoPickerAssetsUseCase;
import currency.usecase.GetCurrenciesUseCase;

import app.deposit.api.DepositConfirmApi;
import app.deposit.api.DepositPaymentApi;
import app.deposit.continuations.DepositRepositoryImpl;

import app.di.module.AccountModule;
import app.di.module.AuthModule;
import app.di.module.CoroutineModule;
import app.di.module.CryptoModule;
import app.di.module.CurrencyModule;
import app.di.module.CurrencySource;
import app.di.module.DepositModule;
import app.di.module.EarningModule;
import app.di.module.ExchangeModule;
import app.di.module.GeoModule;
import app.di.module.KycModule;
import app.di.module.NotificationModule;
import app.di.module.WalletModule;
import app.di.module.WithdrawalModule;

import app.earning.api.AccountStore;
import app.earning.api.EarningRemoteSource;
import home.repository.EarningRepositoryImpl;
import home.repository.HoldsRepositoryImpl;
import app.earning.domain.EarningRepository;

import app.exchange.api.ExchangeApi;
import exchange.repository.ExchangeRepositoryImpl;

import faceid.FaceIdPreferences;

import feedback.FeedbackApi;

import app.geo.api.GeoApi;
import geo.repository.GeoRestrictionRepositoryImpl;
import app.geo.domain.GeoRestrictionRepository;
import guard.StateHolder;
import app.geo.usecase.EnforceGeoAccessUseCase;
import app.geo.usecase.GeoRemoteSource;
import app.geo.usecase.ResolveGeoCheckEmailUseCase;

import app.installations.MultiServiceHelper;

import app.kyc.api.KycDocumentApi;
import app.kyc.api.SumSubApi;
import app.kyc.data.KycStatusRepositoryImpl;
import app.verification2.MockKycStatusRepository;
import app.verification2.MockSumSubRepository;
import app.verification2.SumSubRepositoryImpl;
import app.kyc.domain.KycStatusRepository;
import app.kyc.domain.SumSubRepository;

import app.network.AccessTokenRefresher;
import app.network.ApiUrlProvider;
import app.network.ApiUrlResolver;
import app.network.AuthHeaderInterceptor;
import app.network.AuthInterceptor;
import app.network.ContextInterceptor;
import app.network.ResponseInterceptor;
import app.network.TokenAuthenticator;

import blog.api.BlogApi;
import news.repository.NewsRepositoryImpl;
import app.news.domain.NewsRepository;

import app.notification.NotificationHelper;
import app.notification.Notifier;
import app.notifications.remote.NotificationApi;
import notifications.repository.NotificationsRepositoryImpl;
import app.notification.domain.NotificationsRepository;
import app.notification.usecase.DeletePushTokenUseCase;
import app.notification.usecase.RegisterPushTokenUseCase;

import app.orders.api.OrdersApi;

import app.core.passkey.PasskeyCredentialManager;
import app.passkey.PasskeyRepository;

import payment.PaymentRequestApi;
import app.paymentrequest.repository.PaymentRequestRepositoryImpl;
import app.payment.domain.PaymentRequestRepository;

import notifications3.PushRegistrationCoordinator;

import savings2.SavingsApi;
import app.savings.repository.SavingsRepositoryImpl;
import actions.ActionHandler;

import app.alrarex.repository.AlraRexRepositoryImpl;

import app.selriro.repository.SelriRoRepositoryImpl;

import app.session3.SessionCleanup;
import app.session3.SessionExpirationSink;

import app.storage.AppPreferences;
import app.storage.CompletionStore;
import app.storage.ConfigStore;

import app.core.util.TelemetryManager;

import tickets.api.TicketApi;
import app.tickets.fetch.TicketsRepositoryImpl;
import app.tickets.domain.TicketsRepository;

import app.toast.ToastSink;

import app.buycrypto.repository.CryptoTradeRepository;

import app.transactions.api.TransactionsApi;
import app.transactions.data.WithdrawalTransactionsRepository;
import app.transactions.domain.TransactionsRepository;

import twofa.api.TwoFaApi;
import app.twofa.TwoFactorRepository;

import app.ui.components.DeferredAction2;
import app.ui.components.ProviderFunction;

import app.session.UserSessionState;

import app.wallet.api.WalletApi;
import app.wallets.repository.WalletsRepositoryImpl;
import app.wallet.domain.WalletsRepository;
import holders.ProfileHolder;

import app.withdrawal.api.ApiService;
import app.withdrawal.repository.WithdrawalSettingsRepository;

import Dg.E_2;

import Of.r_2;

import Rf.A_2;
import Rf.y_2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lordavo.app.UexApp;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;

import yf.D_2;
import yf.H0_2;
import yf.V_2;
import yf.z_2;

/**
 * Dagger singleton component; each binding is created by {@link ComponentProvider} from its index.
 */
public final class AppComponent extends WithdrawalRepositoryImpl {

    /**
     * Cases 0, 1, 3, 16, 36, 47, 48, 69 and 84 cast the container's context to AndroidContext. A
     * context of another type fails there with ClassCastException at first use, not at
     * construction.
     */
    public final AppContainer container;
    /**
     * This self-reference is handed to ServiceGraph and NetworkHelper; each call to those getters
     * builds a new wrapper around this same component.
     */
    public final AppComponent provideRepository = this;

    /**
     * Each binding field is tied to what it builds only by the index it is created with in the
     * constructor. The switch in ComponentProvider.get decides the type, so the field name does
     * not describe the binding.
     */
    public final xe.d_2<ConfigStore> configStore;
    public final xe.d_2<AuthHeaderInterceptor> authInterceptor;
    /**
     * Raw holder for the HTTP client. It starts empty and receives its delegate in the
     * constructor; cases 0, 7 and 55 read the client through it.
     */
    public final xe.a_2 clientHolder;
    public final xe.d_2<Of.b_2> jsonAdapter;
    public final xe.d_2<E_2> provideSyncManager;
    public final xe.d_2<AuthApi> createNetworkHelper;
    public final xe.d_2<D_2> apiSource;
    public final xe.d_2<SessionExpirationSink> tokenStore;
    public final xe.d_2<AccessTokenRefresher> createFeedBuilder;
    public final xe.d_2<AuthInterceptor> createOrderRequest;
    public final xe.d_2<TokenAuthenticator> createLoader;
    public final xe.d_2<I4.f_2> createCache;
    public final xe.d_2<UserSessionState> createLocalCache;
    public final xe.d_2<TelemetryManager> cacheManager;
    public final xe.d_2<ToastSink> settingsStore2;
    public final xe.d_2<Notifier> notifier;
    public final xe.d_2<NotificationApi> pushRegistry;
    public final xe.d_2<z_2> scheduler;
    public final xe.d_2<NotificationsRepositoryImpl> eventSource;
    public final xe.d_2<NotificationsRepository> logger;
    public final xe.d_2<PushRegistrationCoordinator> authManager;
    public final xe.d_2<ProfileApi> userRepo;
    /**
     * Bare ComponentProviders build a new instance on every get(). These and their counterparts
     * below are read only by the selecting cases 22, 40, 85 and 89.
     */
    public final ComponentProvider primaryFactory;
    public final xe.d_2<MockVerificationStore> localStore;
    public final ComponentProvider fallbackFactory;
    public final xe.d_2<AccountRepository> profileSource;
    public final xe.d_2<WalletApi> subscriptionSource;
    public final xe.d_2<AccountStore> accountStore;
    public final xe.d_2<ApiUrlResolver> requestLogger;
    public final xe.d_2<ApiUrlProvider> sessionStore;
    public final xe.d_2<WalletsRepositoryImpl> timeSource;
    public final xe.d_2<CurrencyRemoteDataSource> refreshCoordinator;
    public final xe.d_2<CurrencyRepositoryImpl> converterFactory;
    public final xe.d_2<CurrencyRepository> requestFactory;
    public final xe.d_2<HoldsRepositoryImpl> subscriptionClient;
    public final xe.d_2<CurrencyPreferences> resourceFactory;
    public final xe.d_2<SessionCleanup> repository;
    public final xe.d_2<GeoApi> reportSource;
    public final xe.d_2<GeoRestrictionRepositoryImpl> ratingSource;
    public final ComponentProvider primaryProvider;
    public final ComponentProvider secondaryProvider;
    public final xe.d_2<AuthRepository> walletService;
    public final xe.d_2<StateHolder> syncManager;
    public final xe.d_2<TwoFaApi> ratingRepo;
    public final xe.d_2<TwoFactorRepository> ratingCache;
    public final xe.d_2<PasskeyCredentialManager> playlistSource;
    public final xe.d_2<PasskeyRepository> playlistStore;
    public final xe.d_2<FaceIdPreferences> notificationSource;
    public final xe.d_2<BiometricPromptCompat> navigator;
    public final xe.d_2<MockAuthMethodsProvider> activityProvider;
    public final xe.d_2<OrdersApi> contactSource;
    public final xe.d_2<DepositPaymentApi> scoreSource;
    public final xe.d_2<E_2> secondaryRetrofit;
    public final xe.d_2<DepositConfirmApi> scoreStore;
    public final xe.d_2<DepositRepositoryImpl> matchSource;
    public final xe.d_2<ExchangeApi> trackSource;
    public final xe.d_2<ExchangeRepositoryImpl> trackStore;
    public final xe.d_2<CryptoTradeRepository> rosterSource;
    public final xe.d_2<TicketApi> statsSource;
    public final xe.d_2<TicketsRepositoryImpl> statsStore;
    public final xe.d_2<TicketsRepository> bannerSource;
    public final xe.d_2<FeedbackApi> newsSource;
    public final xe.d_2<EarningRemoteSource> profileStore;
    public final xe.d_2<EarningRepositoryImpl> profileCache;
    public final xe.d_2<EarningRepository> mediaSource;
    public final xe.d_2<BlogApi> tagSource;
    public final xe.d_2<NewsRepositoryImpl> tagStore;
    public final xe.d_2<NewsRepository> inboxSource;
    public final xe.d_2<PaymentRequestApi> mediaStore;
    public final xe.d_2<TransactionsApi> mediaRepo;
    public final xe.d_2<WithdrawalTransactionsRepository> transactionsStore;
    public final xe.d_2<TransactionsRepository> threadStore;
    public final xe.d_2<PaymentRequestRepositoryImpl> threadSource;
    public final xe.d_2<PaymentRequestRepository> searchSource;
    public final xe.d_2<GetCryptoPickerAssetsUseCase> searchIndex;
    public final xe.d_2<CryptoApiService> filterSource;
    public final xe.d_2<CryptoRepositoryImpl> filterStore;
    public final xe.d_2<SavingsApi> sortSource;
    public final xe.d_2<SavingsRepositoryImpl> sortStore;
    public final xe.d_2<ActionHandler> pagerSource;
    public final xe.d_2<ApiService> pagerStore;
    public final xe.d_2<WithdrawalSettingsRepository> pagerCache;
    public final xe.d_2<AlraRexRepositoryImpl> viewSource;
    public final xe.d_2<SelriRoRepositoryImpl> viewStore;
    public final xe.d_2<CompletionStore> tickerSource;
    public final xe.d_2<KycDocumentApi> tickerStore;
    public final ComponentProvider mainProvider;
    public final ComponentProvider debugProvider;
    public final xe.d_2<KycStatusRepository> settingsSource;
    public final xe.d_2<SumSubApi> settingsStore;
    public final ComponentProvider cacheProvider;
    public final ComponentProvider remoteProvider;
    public final xe.d_2<SumSubRepository> settingsCache;

    /**
     * Raw ComponentProvider and holder types are used, and every case casts its result to T. An
     * index paired with a field of the wrong type is not caught at compile time and fails with
     * ClassCastException where the value is used.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AppComponent(AppContainer container) {
        this.container = container;
        // Only wrapper objects are created here; no get() runs in the constructor. Cases read
        // fields of the component when they run, so nothing may call get() before construction
        // completes, or it would see fields still null.
        this.configStore = MultiServiceHelper.toObservableWithIndex(this, 3);
        this.authInterceptor = MultiServiceHelper.toObservableWithIndex(this, 2);
        this.clientHolder = new xe.a_2<>();
        this.jsonAdapter = MultiServiceHelper.toObservableWithIndex(this, 8);
        this.provideSyncManager = MultiServiceHelper.toObservableWithIndex(this, 7);
        this.createNetworkHelper = MultiServiceHelper.toObservableWithIndex(this, 6);
        this.apiSource = MultiServiceHelper.toObservableWithIndex(this, 10);
        this.tokenStore = MultiServiceHelper.toObservableWithIndex(this, 9);
        this.createFeedBuilder = MultiServiceHelper.toObservableWithIndex(this, 5);
        this.createOrderRequest = MultiServiceHelper.toObservableWithIndex(this, 4);
        this.createLoader = MultiServiceHelper.toObservableWithIndex(this, 11);
        // binds the delegate of the HTTP client provider exactly once
        xe.a_2 holder = clientHolder;
        // The client provider depends on 2, 4 and 11, and those reach the client again through the
        // AuthApi provider. The holder lets the bindings that read the client (0, 7, 55) exist
        // before the client provider does; it is completed here.
        xe.d_2 clientProvider = MultiServiceHelper.toObservableWithIndex(this, 1);
        // Setting the delegate twice throws IllegalStateException, so this assignment must happen
        // once per component.
        if (holder.a != null) {
            throw new IllegalStateException();
        }
        holder.a = clientProvider;
        this.createCache = MultiServiceHelper.toObservableWithIndex(this, 0);
        this.createLocalCache = MultiServiceHelper.toObservableWithIndex(this, 13);
        this.cacheManager = MultiServiceHelper.toObservableWithIndex(this, 12);
        this.settingsStore2 = MultiServiceHelper.toObservableWithIndex(this, 14);
        this.notifier = MultiServiceHelper.toObservableWithIndex(this, 16);
        this.pushRegistry = MultiServiceHelper.toObservableWithIndex(this, 19);
        this.scheduler = MultiServiceHelper.toObservableWithIndex(this, 20);
        this.eventSource = MultiServiceHelper.toObservableWithIndex(this, 18);
        this.logger = MultiServiceHelper.toObservableWithIndex(this, 17);
        this.authManager = MultiServiceHelper.toObservableWithIndex(this, 15);
        this.userRepo = MultiServiceHelper.toObservableWithIndex(this, 24);
        this.primaryFactory = new ComponentProvider<>(this, 23);
        this.localStore = MultiServiceHelper.toObservableWithIndex(this, 26);
        this.fallbackFactory = new ComponentProvider<>(this, 25);
        this.profileSource = MultiServiceHelper.toObservableWithIndex(this, 22);
        this.subscriptionSource = MultiServiceHelper.toObservableWithIndex(this, 28);
        this.accountStore = MultiServiceHelper.toObservableWithIndex(this, 29);
        this.requestLogger = MultiServiceHelper.toObservableWithIndex(this, 31);
        this.sessionStore = MultiServiceHelper.toObservableWithIndex(this, 30);
        this.timeSource = MultiServiceHelper.toObservableWithIndex(this, 27);
        this.refreshCoordinator = MultiServiceHelper.toObservableWithIndex(this, 35);
        this.converterFactory = MultiServiceHelper.toObservableWithIndex(this, 34);
        this.requestFactory = MultiServiceHelper.toObservableWithIndex(this, 33);
        this.subscriptionClient = MultiServiceHelper.toObservableWithIndex(this, 32);
        this.resourceFactory = MultiServiceHelper.toObservableWithIndex(this, 36);
        this.repository = MultiServiceHelper.toObservableWithIndex(this, 21);
        this.reportSource = MultiServiceHelper.toObservableWithIndex(this, 39);
        this.ratingSource = MultiServiceHelper.toObservableWithIndex(this, 38);
        this.primaryProvider = new ComponentProvider<>(this, 41);
        this.secondaryProvider = new ComponentProvider<>(this, 42);
        this.walletService = MultiServiceHelper.toObservableWithIndex(this, 40);
        this.syncManager = MultiServiceHelper.toObservableWithIndex(this, 37);
        this.ratingRepo = MultiServiceHelper.toObservableWithIndex(this, 44);
        this.ratingCache = MultiServiceHelper.toObservableWithIndex(this, 43);
        this.playlistSource = MultiServiceHelper.toObservableWithIndex(this, 46);
        this.playlistStore = MultiServiceHelper.toObservableWithIndex(this, 45);
        this.notificationSource = MultiServiceHelper.toObservableWithIndex(this, 47);
        this.navigator = MultiServiceHelper.toObservableWithIndex(this, 48);
        // Bindings 49 to 73 are wrapped with xe.b_2.a rather than toObservableWithIndex; the index
        // still selects the case.
        this.activityProvider = xe.b_2.a(new ComponentProvider<>(this, 49));
        this.contactSource = xe.b_2.a(new ComponentProvider<>(this, 51));
        this.scoreSource = xe.b_2.a(new ComponentProvider<>(this, 52));
        this.secondaryRetrofit = xe.b_2.a(new ComponentProvider<>(this, 55));
        this.scoreStore = xe.b_2.a(new ComponentProvider<>(this, 54));
        this.matchSource = xe.b_2.a(new ComponentProvider<>(this, 53));
        this.trackSource = xe.b_2.a(new ComponentProvider<>(this, 57));
        this.trackStore = xe.b_2.a(new ComponentProvider<>(this, 56));
        this.rosterSource = xe.b_2.a(new ComponentProvider<>(this, 50));
        this.statsSource = xe.b_2.a(new ComponentProvider<>(this, 60));
        this.statsStore = xe.b_2.a(new ComponentProvider<>(this, 59));
        this.bannerSource = xe.b_2.a(new ComponentProvider<>(this, 58));
        this.newsSource = xe.b_2.a(new ComponentProvider<>(this, 61));
        this.profileStore = xe.b_2.a(new ComponentProvider<>(this, 64));
        this.profileCache = xe.b_2.a(new ComponentProvider<>(this, 63));
        this.mediaSource = xe.b_2.a(new ComponentProvider<>(this, 62));
        this.tagSource = xe.b_2.a(new ComponentProvider<>(this, 67));
        this.tagStore = xe.b_2.a(new ComponentProvider<>(this, 66));
        this.inboxSource = xe.b_2.a(new ComponentProvider<>(this, 65));
        this.mediaStore = xe.b_2.a(new ComponentProvider<>(this, 70));
        this.mediaRepo = xe.b_2.a(new ComponentProvider<>(this, 73));
        this.transactionsStore = xe.b_2.a(new ComponentProvider<>(this, 72));
        this.threadStore = xe.b_2.a(new ComponentProvider<>(this, 71));
        this.threadSource = xe.b_2.a(new ComponentProvider<>(this, 69));
        this.searchSource = xe.b_2.a(new ComponentProvider<>(this, 68));
        this.searchIndex = MultiServiceHelper.toObservableWithIndex(this, 74);
        this.filterSource = MultiServiceHelper.toObservableWithIndex(this, 76);
        this.filterStore = MultiServiceHelper.toObservableWithIndex(this, 75);
        this.sortSource = MultiServiceHelper.toObservableWithIndex(this, 79);
        this.sortStore = MultiServiceHelper.toObservableWithIndex(this, 78);
        this.pagerSource = MultiServiceHelper.toObservableWithIndex(this, 77);
        this.pagerStore = MultiServiceHelper.toObservableWithIndex(this, 82);
        this.pagerCache = MultiServiceHelper.toObservableWithIndex(this, 81);
        this.viewSource = MultiServiceHelper.toObservableWithIndex(this, 80);
        this.viewStore = MultiServiceHelper.toObservableWithIndex(this, 83);
        this.tickerSource = MultiServiceHelper.toObservableWithIndex(this, 84);
        this.tickerStore = MultiServiceHelper.toObservableWithIndex(this, 87);
        this.mainProvider = new ComponentProvider<>(this, 86);
        this.debugProvider = new ComponentProvider<>(this, 88);
        this.settingsSource = MultiServiceHelper.toObservableWithIndex(this, 85);
        this.settingsStore = MultiServiceHelper.toObservableWithIndex(this, 91);
        this.cacheProvider = new ComponentProvider<>(this, 90);
        this.remoteProvider = new ComponentProvider<>(this, 92);
        this.settingsCache = MultiServiceHelper.toObservableWithIndex(this, 89);
    }

    /**
     * Returns a new ServiceGraph on each call.
     */
    @Override public final ServiceGraph getGraph() {
        return new ServiceGraph(provideRepository);
    }

    @Override public final SessionCleanup getSessionCleanup() {
        return repository.get();
    }

    @Override public final ToastSink getToastSink() {
        return settingsStore2.get();
    }

    @Override public final PushRegistrationCoordinator getPushRegistrationCoordinator() {
        return authManager.get();
    }

    @Override public final SessionExpirationSink getSessionExpirationSink() {
        return tokenStore.get();
    }

    /**
     * Uses createCache directly when it already is an oe.a_2, so it is not wrapped twice;
     * otherwise it wraps it in xe.b_2, and a null field fails in requireNonNull. app.services is
     * resolved here, which builds TelemetryManager with its scope (10) and UserSessionState (13).
     */
    @Override public final void injectApp(UexApp app) {
        xe.d_2<I4.f_2> imageLoader = this.createCache;
        app.componentProvider = imageLoader instanceof oe.a_2 ? (oe.a_2) imageLoader : new xe.b_2<>(Objects.requireNonNull(imageLoader));
        app.services = cacheManager.get();
    }

    @Override public final StateHolder getStateHolder() {
        return syncManager.get();
    }

    /**
     * Builds a new NetworkHelper on each call.
     */
    @Override public final NetworkHelper getNetworkHelper() {
        return new NetworkHelper(12, provideRepository);
    }

    /**
     * Each create* method builds a fresh use case per call; only the repositories it reads come
     * from bindings. The Companion.getClass() call only touches the module companion, and its
     * result is discarded.
     */
    public final GetCurrenciesUseCase createGetCurrenciesUseCase() {
        CurrencyRepository currencyRepository = converterFactory.get();
        CurrencyModule.Companion.getClass();
        return new GetCurrenciesUseCase(currencyRepository);
    }

    /**
     * Building this use case resolves the geo repository (38), the account repository with its
     * mock-or-real choice (22), the auth repository with its own choice (40), the preferences (3)
     * and SessionCleanup (21), so the first call pulls in most of the network stack.
     */
    public final EnforceGeoAccessUseCase createEnforceGeoAccessUseCase() {
        GeoRestrictionRepository geoRepository = ratingSource.get();
        GeoModule.Companion.getClass();
        GeoRemoteSource remoteSource = new GeoRemoteSource(geoRepository);
        ResolveGeoCheckEmailUseCase resolveEmailUseCase = createResolveGeoCheckEmailUseCase();
        PasskeyStatusUseCase passkeyStatusUseCase = createPasskeyStatusUseCase();
        AppPreferences preferences = configStore.get();
        SessionCleanup sessionCleanup = repository.get();
        return new EnforceGeoAccessUseCase(remoteSource, resolveEmailUseCase, passkeyStatusUseCase, preferences, sessionCleanup);
    }

    public final GetCurrenciesUseCase createGetCurrenciesUseCaseOnce() {
        CurrencyRepository currencyRepository = trackStore.get();
        CurrencyModule.Companion.getClass();
        return new GetCurrenciesUseCase(currencyRepository);
    }

    public final ProfileHolder createProfileHolder() {
        WalletsRepository walletsRepository = timeSource.get();
        WalletModule.Companion.getClass();
        return new ProfileHolder(walletsRepository);
    }

    public final PasskeyStatusUseCase createPasskeyStatusUseCase() {
        AuthRepository authRepository = walletService.get();
        AuthModule.Companion.getClass();
        return new PasskeyStatusUseCase(authRepository);
    }

    /**
     * The account repository is binding 22, so whether this use case reads the mock or the real
     * repository follows the same flag check as the rest of the component.
     */
    public final ResolveGeoCheckEmailUseCase createResolveGeoCheckEmailUseCase() {
        AppPreferences preferences = configStore.get();
        AccountRepository accountRepository = profileSource.get();
        z_2 dispatcher = scheduler.get();
        GeoModule.Companion.getClass();
        return new ResolveGeoCheckEmailUseCase(preferences, accountRepository, dispatcher);
    }

    public final ConfirmSignInUseCase createPasskeySyncUseCase() {
        AuthRepository authRepository = walletService.get();
        AuthModule.Companion.getClass();
        return new ConfirmSignInUseCase(authRepository);
    }

    /** Creates the binding registered under {@code index}. */
    public static final class ComponentProvider<T> implements xe.d_2<T> {
        public final AppComponent component;
        public final int index;

        public ComponentProvider(AppComponent component, int index) {
            this.component = component;
            this.index = index;
        }

        /**
         * Each call runs the case again; sharing depends on the wrapper around the provider, not
         * on this method. An index with no case throws AssertionError carrying the index, so a new
         * field needs a case with the same number.
         */
        @SuppressWarnings("unchecked") @Override public final T get() {
            AppComponent c = component;
            switch (index) {
                case 0: {
                    AndroidContext context = (AndroidContext) c.container.context;
                    A_2 client = (A_2) c.clientHolder.get();
                    I4.f_2.a_2 builder = new I4.f_2.a_2(context);
                    // The image loader uses the client built by case 1, so image requests go
                    // through the same interceptors and authenticator as API calls.
                    builder.e = new kotlin.h_2<>(client);
                    I4.b_2.a_2 components = new I4.b_2.a_2();
                    K4.s_2.a_2 decoderFactory = new K4.s_2.a_2(false);
                    components.e.add(decoderFactory);
                    builder.f = components.c();
                    builder.c = LazyKt.lazy(new DeferredAction2(5, context));
                    builder.d = LazyKt.lazy(new ProviderFunction(3, context));
                    X4.a_2.a_3 transitionFactory = new X4.a_2.a_3(100, 2);
                    // copies the default request options, replacing only the transition
                    T4.b_2 defaults = builder.b;
                    z_2 interceptorDispatcher = defaults.a;
                    T4.a_2 diskCachePolicy = defaults.n;
                    T4.a_2 networkCachePolicy = defaults.o;
                    z_2 fetcherDispatcher = defaults.b;
                    z_2 decoderDispatcher = defaults.c;
                    z_2 transformationDispatcher = defaults.d;
                    U4.c_2 precision = defaults.f;
                    Bitmap.Config bitmapConfig = defaults.g;
                    boolean allowHardware = defaults.h;
                    boolean allowRgb565 = defaults.i;
                    Drawable placeholder = defaults.j_2;
                    Drawable error = defaults.k;
                    Drawable fallback = defaults.l;
                    T4.a_2 memoryCachePolicy = defaults.m;
                    // The constructor takes memoryCachePolicy, diskCachePolicy and
                    // networkCachePolicy in that order, which differs from the order they are read
                    // above. Swapping arguments of the same type still compiles and mixes the
                    // policies.
                    builder.b = new T4.b_2(interceptorDispatcher, fetcherDispatcher, decoderDispatcher, transformationDispatcher, transitionFactory, precision, bitmapConfig, allowHardware, allowRgb565, placeholder, error, fallback, memoryCachePolicy, diskCachePolicy, networkCachePolicy);
                    return (T) builder.a();
                }
                case 1: {
                    AndroidContext context = (AndroidContext) c.container.context;
                    ContextInterceptor contextInterceptor = new ContextInterceptor(context);
                    AuthHeaderInterceptor headerInterceptor = c.authInterceptor.get();
                    AuthInterceptor authInterceptor = c.createOrderRequest.get();
                    TokenAuthenticator authenticator = c.createLoader.get();
                    A_2.a_2 builder = new A_2.a_2();
                    TimeUnit unit = TimeUnit.SECONDS;
                    builder.a(unit);
                    builder.b(30L, unit);
                    builder.c(30L, unit);
                    // Interceptors are appended in a fixed order: context, auth header, auth, then
                    // response. Moving one changes which of them sees a request first.
                    ArrayList interceptors = builder.c;
                    interceptors.add(contextInterceptor);
                    interceptors.add(headerInterceptor);
                    interceptors.add(authInterceptor);
                    interceptors.add(new ResponseInterceptor());
                    // The authenticator is kept apart from the interceptor list. Like the auth
                    // interceptor (4), it depends on the token refresher (5).
                    builder.g = authenticator;
                    return (T) new A_2(builder);
                }
                case 2: return (T) new AuthHeaderInterceptor(c.configStore.get());
                case 3: return (T) new ConfigStore((AndroidContext) c.container.context);
                case 4: return (T) new AuthInterceptor(c.configStore.get(), c.createFeedBuilder.get(), c.jsonAdapter.get());
                // The AuthApi provider is passed itself, not its value. AuthApi comes from the API
                // builder (7), which needs the client (1), which needs this refresher through 4
                // and 11. Calling get() here would re-enter this case while it is still being
                // built.
                case 5: return (T) new AccessTokenRefresher(c.configStore.get(), c.createNetworkHelper, c.tokenStore.get());
                case 6: {
                    E_2 retrofit = c.provideSyncManager.get();
                    AuthModule.Companion.getClass();
                    return (T) retrofit.b(AuthApi.class);
                }
                // Main API builder, using the shared client and the JSON instance from case 8 with
                // an application/json converter. Every API interface here except DepositConfirmApi
                // is created from it.
                case 7: {
                    A_2 client = (A_2) c.clientHolder.get();
                    Of.b_2 json = c.jsonAdapter.get();
                    E_2.b_2 builder = new E_2.b_2();
                    builder.b("https://api.app.example/api/");
                    builder.a = client;
                    Pattern pattern = y_2.d;
                    y_2 mediaType = y_2.a_2.a("application/json");
                    Fg.d_2.a_2 serializer = new Fg.d_2.a_2(json);
                    builder.a(new Fg.b_2(mediaType, serializer));
                    return (T) builder.c();
                }
                case 8: return (T) r_2.a(new ConfigLambda(12));
                case 9: return (T) new SessionExpirationSink(c.apiSource.get());
                case 10: {
                    // The scope is built from the shared CoroutineModule.job, the dispatcher V_2.a
                    // and a Sentry Kotlin context element. job.getClass() makes a null job fail
                    // here, and every scope built this way is tied to that one job.
                    H0_2 job = CoroutineModule.job;
                    Ff.c_2 dispatcher = V_2.a;
                    job.getClass();
                    return (T) yf.E_2.a(CoroutineContext.a_2.a(job, dispatcher).plus(new io.sentry.kotlin.a_2(0)));
                }
                case 11: return (T) new TokenAuthenticator(c.configStore.get(), c.createFeedBuilder.get());
                case 12: return (T) new TelemetryManager(c.apiSource.get(), c.createLocalCache.get());
                case 13: return (T) new UserSessionState();
                case 14: return (T) new ToastSink(c.apiSource.get());
                case 15: {
                    AppPreferences preferences = c.configStore.get();
                    NotificationHelper notificationHelper = c.notifier.get();
                    NotificationsRepository registerRepository = c.logger.get();
                    NotificationModule.Companion.getClass();
                    RegisterPushTokenUseCase registerUseCase = new RegisterPushTokenUseCase(registerRepository);
                    NotificationsRepository deleteRepository = c.logger.get();
                    DeletePushTokenUseCase deleteUseCase = new DeletePushTokenUseCase(deleteRepository);
                    return (T) new PushRegistrationCoordinator(preferences, notificationHelper, registerUseCase, deleteUseCase);
                }
                case 16: return (T) new Notifier((AndroidContext) c.container.context);
                // This interface binding returns the implementation binding (18). Cases 58, 62,
                // 65, 68, 71 and 77 follow the same pattern, so each interface resolves through
                // the implementation's field rather than constructing its own instance.
                case 17: {
                    NotificationsRepositoryImpl notificationsRepository = c.eventSource.get();
                    NotificationModule.Companion.getClass();
                    return (T) notificationsRepository;
                }
                case 18: return (T) new NotificationsRepositoryImpl(c.pushRegistry.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 19: {
                    E_2 retrofit = c.provideSyncManager.get();
                    NotificationModule.Companion.getClass();
                    return (T) retrofit.b(NotificationApi.class);
                }
                case 20: {
                    H0_2 job = CoroutineModule.job;
                    Ff.c_2 defaultDispatcher = V_2.a;
                    Ff.b_2 ioDispatcher = Ff.b_2.b;
                    // A null dispatcher throws here instead of being injected into every
                    // repository that takes this binding.
                    if (ioDispatcher == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) ioDispatcher;
                }
                // SessionCleanup depends on the account (22), wallets (27), holds (32), currency
                // repository (34) and currency preferences (36) bindings. If any of them fails to
                // build, building this fails too.
                case 21: return (T) new SessionCleanup(c.configStore.get(), c.profileSource.get(), c.timeSource.get(), c.subscriptionClient.get(), c.converterFactory.get(), c.resourceFactory.get());
                case 22: {
                    // Only the chosen provider's case runs, so the other implementation and its
                    // own dependencies are not built for this call. The same parseFlags check
                    // selects in cases 40, 85 and 89.
                    ComponentProvider realProvider = c.primaryFactory;
                    ComponentProvider mockProvider = c.fallbackFactory;
                    AccountModule.Companion.getClass();
                    // mock implementation when mock flags are present
                    return (T) (MockUserFactory.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                case 23: return (T) new AccountRepositoryImpl(c.userRepo.get(), c.configStore.get(), c.createLocalCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 24: {
                    E_2 retrofit = c.provideSyncManager.get();
                    AccountModule.Companion.getClass();
                    return (T) retrofit.b(ProfileApi.class);
                }
                case 25: return (T) new MockAccountRepository(c.createLocalCache.get(), c.localStore.get());
                case 26: return (T) new MockVerificationStore(c.createLocalCache.get());
                case 27: return (T) new WalletsRepositoryImpl(c.subscriptionSource.get(), c.accountStore.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 28: {
                    E_2 retrofit = c.provideSyncManager.get();
                    WalletModule.Companion.getClass();
                    return (T) retrofit.b(WalletApi.class);
                }
                case 29: {
                    E_2 retrofit = c.provideSyncManager.get();
                    EarningModule.Companion.getClass();
                    return (T) retrofit.b(AccountStore.class);
                }
                // ApiUrlProvider resolves to the ApiUrlResolver binding (31), so both types yield
                // what that binding yields.
                case 30: return (T) c.requestLogger.get();
                case 31: return (T) new ApiUrlResolver();
                case 32: return (T) new HoldsRepositoryImpl(c.accountStore.get(), c.requestFactory.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 33: {
                    CurrencyRepositoryImpl currencyRepository = c.converterFactory.get();
                    CurrencyModule.Companion.getClass();
                    return (T) new CurrencySource(currencyRepository);
                }
                case 34: return (T) new CurrencyRepositoryImpl(c.refreshCoordinator.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 35: {
                    E_2 retrofit = c.provideSyncManager.get();
                    CurrencyModule.Companion.getClass();
                    return (T) retrofit.b(CurrencyRemoteDataSource.class);
                }
                case 36: return (T) new CurrencyPreferences((AndroidContext) c.container.context);
                case 37: {
                    // Building the state holder runs createEnforceGeoAccessUseCase, which resolves
                    // several other bindings; see that method.
                    EnforceGeoAccessUseCase useCase = c.createEnforceGeoAccessUseCase();
                    GeoModule.Companion.getClass();
                    return (T) new StateHolder(useCase);
                }
                case 38: return (T) new GeoRestrictionRepositoryImpl(c.reportSource.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 39: {
                    E_2 retrofit = c.provideSyncManager.get();
                    GeoModule.Companion.getClass();
                    return (T) retrofit.b(GeoApi.class);
                }
                case 40: {
                    ComponentProvider realProvider = c.primaryProvider;
                    ComponentProvider mockProvider = c.secondaryProvider;
                    AuthModule.Companion.getClass();
                    return (T) (MockUserFactory.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                case 41: return (T) new AuthRepositoryImpl(c.createNetworkHelper.get(), c.userRepo.get(), c.profileSource.get(), c.configStore.get(), c.authManager.get(), c.repository.get(), c.cacheManager.get(), c.jsonAdapter.get(), c.scheduler.get(), c.apiSource.get());
                case 42: return (T) new MockAuthRepository(c.profileSource.get(), c.localStore.get(), c.configStore.get(), c.repository.get(), c.apiSource.get());
                case 43: return (T) new TwoFactorRepository(c.ratingRepo.get(), c.jsonAdapter.get());
                case 44: return (T) c.provideSyncManager.get().b(TwoFaApi.class);
                case 45: return (T) new PasskeyRepository(c.ratingRepo.get(), c.playlistSource.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 46: return (T) new PasskeyCredentialManager(c.jsonAdapter.get());
                case 47: return (T) new FaceIdPreferences((AndroidContext) c.container.context);
                case 48: return (T) new BiometricPromptCompat((AndroidContext) c.container.context);
                case 49: return (T) new MockAuthMethodsProvider();
                case 50: return (T) new CryptoTradeRepository(c.contactSource.get(), c.scoreSource.get(), c.matchSource.get(), c.trackStore.get(), c.converterFactory.get(), c.trackStore.get(), c.jsonAdapter.get());
                case 51: return (T) c.provideSyncManager.get().b(OrdersApi.class);
                case 52: {
                    E_2 retrofit = c.provideSyncManager.get();
                    DepositModule.Companion.getClass();
                    return (T) retrofit.b(DepositPaymentApi.class);
                }
                case 53: return (T) new DepositRepositoryImpl(c.scoreSource.get(), c.scoreStore.get(), c.jsonAdapter.get(), c.sessionStore.get(), c.scheduler.get());
                case 54: {
                    // DepositConfirmApi is the only API created from the second builder (55).
                    E_2 retrofit = c.secondaryRetrofit.get();
                    DepositModule.Companion.getClass();
                    return (T) retrofit.b(DepositConfirmApi.class);
                }
                // Same as case 7 except for the base URL. Both share the client and the JSON
                // instance, so converter changes must be made in both.
                case 55: {
                    A_2 client = (A_2) c.clientHolder.get();
                    Of.b_2 json = c.jsonAdapter.get();
                    E_2.b_2 builder = new E_2.b_2();
                    builder.b("https://app.example/api/");
                    builder.a = client;
                    Pattern pattern = y_2.d;
                    y_2 mediaType = y_2.a_2.a("application/json");
                    Fg.d_2.a_2 serializer = new Fg.d_2.a_2(json);
                    builder.a(new Fg.b_2(mediaType, serializer));
                    return (T) builder.c();
                }
                case 56: return (T) new ExchangeRepositoryImpl(c.trackSource.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 57: {
                    E_2 retrofit = c.provideSyncManager.get();
                    ExchangeModule.Companion.getClass();
                    return (T) retrofit.b(ExchangeApi.class);
                }
                case 58: return (T) c.statsStore.get();
                case 59: return (T) new TicketsRepositoryImpl(c.statsSource.get(), c.sessionStore.get(), c.createLocalCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 60: return (T) c.provideSyncManager.get().b(TicketApi.class);
                case 61: {
                    E_2 retrofit = c.provideSyncManager.get();
                    ExchangeModule.Companion.getClass();
                    return (T) retrofit.b(FeedbackApi.class);
                }
                case 62: {
                    Ze.a_2 earningProvider = c.profileCache;
                    EarningModule.Companion.getClass();
                    return (T) earningProvider.get();
                }
                case 63: return (T) new EarningRepositoryImpl(c.profileStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 64: {
                    E_2 retrofit = c.provideSyncManager.get();
                    EarningModule.Companion.getClass();
                    return (T) retrofit.b(EarningRemoteSource.class);
                }
                case 65: return (T) c.tagStore.get();
                case 66: return (T) new NewsRepositoryImpl(c.tagSource.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 67: return (T) c.provideSyncManager.get().b(BlogApi.class);
                case 68: return (T) c.threadSource.get();
                case 69: return (T) new PaymentRequestRepositoryImpl(c.mediaStore.get(), c.threadStore.get(), c.jsonAdapter.get(), c.scheduler.get(), (AndroidContext) c.container.context);
                case 70: return (T) c.provideSyncManager.get().b(PaymentRequestApi.class);
                case 71: return (T) c.transactionsStore.get();
                case 72: return (T) new WithdrawalTransactionsRepository(c.mediaRepo.get(), c.sessionStore.get(), c.converterFactory.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 73: return (T) c.provideSyncManager.get().b(TransactionsApi.class);
                // Both arguments are built fresh through the create* methods. The repositories
                // beneath them come from bindings 34 and 27.
                case 74: return (T) new GetCryptoPickerAssetsUseCase(c.createGetCurrenciesUseCase(), c.createProfileHolder());
                case 75: return (T) new CryptoRepositoryImpl(c.filterSource.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 76: {
                    E_2 retrofit = c.provideSyncManager.get();
                    CryptoModule.Companion.getClass();
                    return (T) retrofit.b(CryptoApiService.class);
                }
                case 77: return (T) c.sortStore.get();
                case 78: return (T) new SavingsRepositoryImpl(c.sortSource.get(), c.threadStore.get(), c.jsonAdapter.get(), c.createGetCurrenciesUseCase(), c.scheduler.get());
                case 79: return (T) c.provideSyncManager.get().b(SavingsApi.class);
                case 80: return (T) new AlraRexRepositoryImpl(c.contactSource.get(), c.pagerCache.get(), c.jsonAdapter.get());
                case 81: return (T) new WithdrawalSettingsRepository(c.pagerStore.get(), c.filterSource.get(), c.ratingCache.get(), c.jsonAdapter.get(), c.sessionStore.get(), c.scheduler.get());
                case 82: {
                    E_2 retrofit = c.provideSyncManager.get();
                    WithdrawalModule.Companion.getClass();
                    return (T) retrofit.b(ApiService.class);
                }
                case 83: return (T) new SelriRoRepositoryImpl(c.pagerStore.get(), c.ratingCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 84: return (T) new CompletionStore((AndroidContext) c.container.context);
                case 85: {
                    ComponentProvider realProvider = c.mainProvider;
                    ComponentProvider mockProvider = c.debugProvider;
                    KycModule.Companion.getClass();
                    return (T) (MockUserFactory.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                case 86: return (T) new KycStatusRepositoryImpl(c.tickerStore.get(), c.createLocalCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 87: return (T) c.provideSyncManager.get().b(KycDocumentApi.class);
                case 88: return (T) new MockKycStatusRepository(c.localStore.get());
                case 89: {
                    ComponentProvider realProvider = c.cacheProvider;
                    ComponentProvider mockProvider = c.remoteProvider;
                    KycModule.Companion.getClass();
                    return (T) (MockUserFactory.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                case 90: return (T) new SumSubRepositoryImpl(c.settingsStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 91: return (T) c.provideSyncManager.get().b(SumSubApi.class);
                case 92: return (T) new MockSumSubRepository(c.localStore.get());
                default: throw new AssertionError(index);
            }
        }
    }
}
