/*
 * Builds and caches every object the app's networking, session, notification, geo, auth and
 * feature repositories need, all within one component instance. Each field wraps a
 * ComponentProvider whose switch builds that binding on demand, reading its dependencies back
 * through the component's fields, and most wrappers are DoubleCheck so the first result is reused.
 * The OkHttpClient is reached through a DelegateFactory because its interceptors need an auth API
 * that in turn needs the client. Four selector bindings pick a mock or a real repository from
 * MockUserFactory flags. The public getters, injectApp and the create methods are the entry
 * points; nothing is built until one of them, or a provider's get, is called.
 */
package app.di;

import app.kyc.api2.KycApi;
import app.account.repository.AccountRepositoryImpl;
import app.account.repository.MockAccountRepository;
import app.account.repository.MockUserFactory;
import app.account.repository.MockVerificationStore;

import app.wallet.service.WalletService;
import app.auth.passkey.PasskeyStatusUseCase;
import auth.ConfirmSignInUseCase;
import auth.api.AuthApi;
import auth.api.ProfileApi;
import app.auth.repository.AuthRepositoryImpl;
import app.auth.repository.MockAuthMethodsProvider;
import app.auth.repository.MockAuthRepository;

import app.biometric.BiometricPromptCompat;

import app.compose.node.AppContainer;
import app.compose.node.NetworkHelper;


import app.crypto.api.CryptoApiService;
import app.crypto.repository.CryptoRepositoryImpl;

import app.currency.api.CurrencyRemoteDataSource;
import V9.CurrencyPreferences;
import V9.CurrencyRepositoryImpl;
import app.account.contract.SessionHandler;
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
import remote.RemoteSubmitApi;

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

import app.kyc.api.KycDocumentApi;
import app.kyc.api.SumSubApi;
import app.verification2.VerifyKycRepositoryImpl;
import app.verification2.MockKycStatusRepository;
import app.verification2.MockSumSubRepository;
import app.verification2.SumSubRepositoryImpl;
import app.nav.callbacks.ContentRepository;
import app.nav.callbacks.ContentLauncher;

import app.network.AccessTokenRefresher;
import app.network.ApiBaseUrls;
import app.network.ApiUrlResolver;
import app.network.AuthHeaderInterceptor;
import app.network.AuthInterceptor;
import app.network.ConnectivityInterceptor;
import app.network.DnsRetryInterceptor;
import app.network.TokenAuthenticator;
import app.network.UrlResolver;

import blog.api.BlogApi;
import news.repository.NewsRepositoryImpl;
import app.news.domain.NewsRepository;

import app.notification.Notifier;
import app.notifications.remote.NotificationApi;
import notifications.repository.NotificationsRepositoryImpl;
import Db.TicketRemoteDataSource;
import app.notification.usecase.DeletePushTokenUseCase;
import app.notification.usecase.RegisterPushTokenUseCase;

import app.orders.api.OrdersApi;

import app.core.passkey.PasskeyCredentialManager;
import app.passkey.PasskeyRepository;

import payment.PaymentRequestApi;
import app.paymentrequest.repository.PaymentRequestRepositoryImpl;
import api.RemoteApi;

import notifications3.PushRegistrationCoordinator;

import savings2.SavingsApi;
import app.savings.repository.SavingsRepositoryImpl;
import actions.ActionHandler;

import app.alrarex.repository.AlraRexRepositoryImpl;

import app.selriro.repository.SelriRoRepositoryImpl;

import app.session3.SessionCleanup;
import app.session3.SessionExpirationSink;

import app.storage.CompletionStore;
import com.lordavo.app.session.SessionStore;

import app.core.util.TelemetryManager;

import tickets.api.TicketApi;
import app.tickets.fetch.TicketsRepositoryImpl;
import currencyapi.CurrencyApi;

import app.toast.ToastSink;

import app.buycrypto.repository.CryptoTradeRepository;

import app.transactions.TransactionsApi;
import app.transactions.data.WithdrawalTransactionsRepository;

import twofa.api.TwoFaApi;
import app.twofa.TwoFactorRepository;


import app.session.UserSessionState;

import app.wallet.api.WalletApi;
import app.wallets.repository.WalletsRepositoryImpl;
import app.wallets.contract.WalletsActions;
import holders.ProfileHolder;

import app.withdrawal.api.ApiService;

import com.lordavo.app.UexApp;

import java.io.File;
import java.util.concurrent.TimeUnit;

import coil.ComponentRegistry;
import coil.ImageLoader;
import coil.decode.SvgDecoder;
import coil.disk.DiskCache;
import coil.memory.MemoryCache;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import io.sentry.kotlin.SentryContext;

import kotlin.Unit;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.kotlinx.serialization.KotlinSerializationConverterFactory;

/**
 * Dagger singleton component; each binding is created by {@link ComponentProvider} from its index.
 */
public final class AppComponent extends WithdrawalRepositoryImpl {

    /**
     * Supplies the context that bindings 0, 1, 3, 16, 36, 47, 48, 69 and 84 cast to
     * AndroidContext; a context of any other type fails with ClassCastException on the first get
     * of those bindings, not at construction.
     */
    public final AppContainer container;
    /**
     * Field initializers run before the constructor body, so the component that ServiceGraph and
     * NetworkHelper receive is this same, already-assigned instance.
     */
    public final AppComponent provideRepository = this;

    public final Provider<SessionStore> configStore;
    public final Provider<AuthHeaderInterceptor> authInterceptor;
    /**
     * Holds the OkHttpClient binding (1) behind a DelegateFactory, so bindings 0, 7 and 55 read
     * the client through this one field; its delegate is attached in the constructor.
     */
    public final DelegateFactory clientHolder;
    /**
     * One Json instance from binding 8, shared by both Retrofit converters and every repository
     * that takes a Json, so a change to its flags changes parsing for all of them.
     */
    public final Provider<Json> jsonAdapter;
    public final Provider<Retrofit> provideSyncManager;
    public final Provider<AuthApi> createNetworkHelper;
    public final Provider<CoroutineScope> apiSource;
    public final Provider<SessionExpirationSink> tokenStore;
    public final Provider<AccessTokenRefresher> createFeedBuilder;
    public final Provider<AuthInterceptor> createOrderRequest;
    public final Provider<TokenAuthenticator> createLoader;
    public final Provider<ImageLoader> createCache;
    public final Provider<UserSessionState> createLocalCache;
    public final Provider<TelemetryManager> cacheManager;
    public final Provider<ToastSink> settingsStore2;
    public final Provider<Notifier> notifier;
    public final Provider<NotificationApi> pushRegistry;
    /**
     * Holds Dispatchers.IO from binding 20; every repository that takes a dispatcher receives this
     * one.
     */
    public final Provider<CoroutineDispatcher> scheduler;
    public final Provider<NotificationsRepositoryImpl> eventSource;
    public final Provider<TicketRemoteDataSource> logger;
    public final Provider<PushRegistrationCoordinator> authManager;
    public final Provider<ProfileApi> userRepo;
    /**
     * Not wrapped in DoubleCheck, so each get builds a new AccountRepositoryImpl (23); it is read
     * only by selector binding 22, whose own caching means it runs at most once.
     */
    public final ComponentProvider primaryFactory;
    public final Provider<MockVerificationStore> localStore;
    /**
     * Raw provider for MockAccountRepository (25), read only by selector binding 22 under the same
     * at-most-once rule.
     */
    public final ComponentProvider fallbackFactory;
    public final Provider<KycApi> profileSource;
    public final Provider<WalletApi> subscriptionSource;
    public final Provider<AccountStore> accountStore;
    public final Provider<ApiUrlResolver> requestLogger;
    /**
     * Resolves through binding 30 to the ApiUrlResolver of binding 31 and is passed to the
     * wallets, currency, deposit, exchange, tickets, news, withdrawal-transactions and withdrawal
     * repositories.
     */
    public final Provider<UrlResolver> sessionStore;
    public final Provider<WalletsRepositoryImpl> timeSource;
    public final Provider<CurrencyRemoteDataSource> refreshCoordinator;
    public final Provider<CurrencyRepositoryImpl> converterFactory;
    public final Provider<SessionHandler> requestFactory;
    public final Provider<HoldsRepositoryImpl> subscriptionClient;
    public final Provider<CurrencyPreferences> resourceFactory;
    public final Provider<SessionCleanup> repository;
    public final Provider<GeoApi> reportSource;
    public final Provider<GeoRestrictionRepositoryImpl> ratingSource;
    /**
     * Raw providers for AuthRepositoryImpl (41) and MockAuthRepository (42); only selector binding
     * 40 calls them, so each is built at most once.
     */
    public final ComponentProvider primaryProvider;
    public final ComponentProvider secondaryProvider;
    public final Provider<WalletService> walletService;
    public final Provider<StateHolder> syncManager;
    public final Provider<TwoFaApi> ratingRepo;
    public final Provider<TwoFactorRepository> ratingCache;
    public final Provider<PasskeyCredentialManager> playlistSource;
    public final Provider<PasskeyRepository> playlistStore;
    public final Provider<FaceIdPreferences> notificationSource;
    public final Provider<BiometricPromptCompat> navigator;
    public final Provider<MockAuthMethodsProvider> activityProvider;
    public final Provider<OrdersApi> contactSource;
    public final Provider<DepositPaymentApi> scoreSource;
    public final Provider<Retrofit> secondaryRetrofit;
    public final Provider<DepositConfirmApi> scoreStore;
    public final Provider<DepositRepositoryImpl> matchSource;
    public final Provider<ExchangeApi> trackSource;
    public final Provider<ExchangeRepositoryImpl> trackStore;
    public final Provider<CryptoTradeRepository> rosterSource;
    public final Provider<TicketApi> statsSource;
    public final Provider<TicketsRepositoryImpl> statsStore;
    public final Provider<CurrencyApi> bannerSource;
    public final Provider<FeedbackApi> newsSource;
    public final Provider<EarningRemoteSource> profileStore;
    public final Provider<EarningRepositoryImpl> profileCache;
    public final Provider<RemoteSubmitApi> mediaSource;
    public final Provider<BlogApi> tagSource;
    public final Provider<NewsRepositoryImpl> tagStore;
    public final Provider<NewsRepository> inboxSource;
    public final Provider<PaymentRequestApi> mediaStore;
    public final Provider<TransactionsApi> mediaRepo;
    public final Provider<WithdrawalTransactionsRepository> transactionsStore;
    public final Provider<withdrawal.transactions.TransactionsApi> threadStore;
    public final Provider<PaymentRequestRepositoryImpl> threadSource;
    public final Provider<RemoteApi> searchSource;
    public final Provider<GetCryptoPickerAssetsUseCase> searchIndex;
    public final Provider<CryptoApiService> filterSource;
    public final Provider<CryptoRepositoryImpl> filterStore;
    public final Provider<SavingsApi> sortSource;
    public final Provider<SavingsRepositoryImpl> sortStore;
    public final Provider<ActionHandler> pagerSource;
    public final Provider<ApiService> pagerStore;
    public final Provider<app.withdrawal.repository.WithdrawalRepositoryImpl> pagerCache;
    public final Provider<AlraRexRepositoryImpl> viewSource;
    public final Provider<SelriRoRepositoryImpl> viewStore;
    public final Provider<CompletionStore> tickerSource;
    public final Provider<KycDocumentApi> tickerStore;
    /**
     * Raw providers for VerifyKycRepositoryImpl (86) and MockKycStatusRepository (88), called only
     * by selector binding 85.
     */
    public final ComponentProvider mainProvider;
    public final ComponentProvider debugProvider;
    public final Provider<ContentRepository> settingsSource;
    public final Provider<SumSubApi> settingsStore;
    /**
     * Raw providers for SumSubRepositoryImpl (90) and MockSumSubRepository (92), called only by
     * selector binding 89.
     */
    public final ComponentProvider cacheProvider;
    public final ComponentProvider remoteProvider;
    public final Provider<ContentLauncher> settingsCache;

    /**
     * Only wraps providers: neither creating a ComponentProvider nor DoubleCheck.provider calls
     * get, so no binding is built here. This is why the indices can be assigned in any order, and
     * why fields read inside get, such as c.clientHolder, are all set by the time anything asks
     * for an instance. Each DoubleCheck wrapper keeps its first result, making that binding one
     * shared instance per component.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public AppComponent(AppContainer container) {
        this.container = container;
        this.configStore = DoubleCheck.provider(new ComponentProvider<>(this, 3));
        this.authInterceptor = DoubleCheck.provider(new ComponentProvider<>(this, 2));
        this.clientHolder = new DelegateFactory<>();
        this.jsonAdapter = DoubleCheck.provider(new ComponentProvider<>(this, 8));
        this.provideSyncManager = DoubleCheck.provider(new ComponentProvider<>(this, 7));
        this.createNetworkHelper = DoubleCheck.provider(new ComponentProvider<>(this, 6));
        this.apiSource = DoubleCheck.provider(new ComponentProvider<>(this, 10));
        this.tokenStore = DoubleCheck.provider(new ComponentProvider<>(this, 9));
        this.createFeedBuilder = DoubleCheck.provider(new ComponentProvider<>(this, 5));
        this.createOrderRequest = DoubleCheck.provider(new ComponentProvider<>(this, 4));
        this.createLoader = DoubleCheck.provider(new ComponentProvider<>(this, 11));
        // binds the delegate of the HTTP client provider exactly once
        DelegateFactory holder = clientHolder;
        // The client graph is circular: client (1) needs AuthInterceptor (4), which needs
        // AccessTokenRefresher (5), which takes the AuthApi provider (6), whose Retrofit (7) reads
        // the client back through clientHolder.
        Provider clientProvider = DoubleCheck.provider(new ComponentProvider<>(this, 1));
        // A DelegateFactory throws if get runs before its delegate is set, so this call must stay
        // in the constructor, ahead of any code that could ask for the client.
        DelegateFactory.setDelegate(holder, clientProvider);
        this.createCache = DoubleCheck.provider(new ComponentProvider<>(this, 0));
        this.createLocalCache = DoubleCheck.provider(new ComponentProvider<>(this, 13));
        this.cacheManager = DoubleCheck.provider(new ComponentProvider<>(this, 12));
        this.settingsStore2 = DoubleCheck.provider(new ComponentProvider<>(this, 14));
        this.notifier = DoubleCheck.provider(new ComponentProvider<>(this, 16));
        this.pushRegistry = DoubleCheck.provider(new ComponentProvider<>(this, 19));
        this.scheduler = DoubleCheck.provider(new ComponentProvider<>(this, 20));
        this.eventSource = DoubleCheck.provider(new ComponentProvider<>(this, 18));
        this.logger = DoubleCheck.provider(new ComponentProvider<>(this, 17));
        this.authManager = DoubleCheck.provider(new ComponentProvider<>(this, 15));
        this.userRepo = DoubleCheck.provider(new ComponentProvider<>(this, 24));
        this.primaryFactory = new ComponentProvider<>(this, 23);
        this.localStore = DoubleCheck.provider(new ComponentProvider<>(this, 26));
        this.fallbackFactory = new ComponentProvider<>(this, 25);
        this.profileSource = DoubleCheck.provider(new ComponentProvider<>(this, 22));
        this.subscriptionSource = DoubleCheck.provider(new ComponentProvider<>(this, 28));
        this.accountStore = DoubleCheck.provider(new ComponentProvider<>(this, 29));
        this.requestLogger = DoubleCheck.provider(new ComponentProvider<>(this, 31));
        this.sessionStore = DoubleCheck.provider(new ComponentProvider<>(this, 30));
        this.timeSource = DoubleCheck.provider(new ComponentProvider<>(this, 27));
        this.refreshCoordinator = DoubleCheck.provider(new ComponentProvider<>(this, 35));
        this.converterFactory = DoubleCheck.provider(new ComponentProvider<>(this, 34));
        this.requestFactory = DoubleCheck.provider(new ComponentProvider<>(this, 33));
        this.subscriptionClient = DoubleCheck.provider(new ComponentProvider<>(this, 32));
        this.resourceFactory = DoubleCheck.provider(new ComponentProvider<>(this, 36));
        this.repository = DoubleCheck.provider(new ComponentProvider<>(this, 21));
        this.reportSource = DoubleCheck.provider(new ComponentProvider<>(this, 39));
        this.ratingSource = DoubleCheck.provider(new ComponentProvider<>(this, 38));
        this.primaryProvider = new ComponentProvider<>(this, 41);
        this.secondaryProvider = new ComponentProvider<>(this, 42);
        this.walletService = DoubleCheck.provider(new ComponentProvider<>(this, 40));
        this.syncManager = DoubleCheck.provider(new ComponentProvider<>(this, 37));
        this.ratingRepo = DoubleCheck.provider(new ComponentProvider<>(this, 44));
        this.ratingCache = DoubleCheck.provider(new ComponentProvider<>(this, 43));
        this.playlistSource = DoubleCheck.provider(new ComponentProvider<>(this, 46));
        this.playlistStore = DoubleCheck.provider(new ComponentProvider<>(this, 45));
        this.notificationSource = DoubleCheck.provider(new ComponentProvider<>(this, 47));
        this.navigator = DoubleCheck.provider(new ComponentProvider<>(this, 48));
        // Bindings 49 to 73 are wrapped the same way; the index selects the case.
        this.activityProvider = DoubleCheck.provider(new ComponentProvider<>(this, 49));
        this.contactSource = DoubleCheck.provider(new ComponentProvider<>(this, 51));
        this.scoreSource = DoubleCheck.provider(new ComponentProvider<>(this, 52));
        this.secondaryRetrofit = DoubleCheck.provider(new ComponentProvider<>(this, 55));
        this.scoreStore = DoubleCheck.provider(new ComponentProvider<>(this, 54));
        this.matchSource = DoubleCheck.provider(new ComponentProvider<>(this, 53));
        this.trackSource = DoubleCheck.provider(new ComponentProvider<>(this, 57));
        this.trackStore = DoubleCheck.provider(new ComponentProvider<>(this, 56));
        this.rosterSource = DoubleCheck.provider(new ComponentProvider<>(this, 50));
        this.statsSource = DoubleCheck.provider(new ComponentProvider<>(this, 60));
        this.statsStore = DoubleCheck.provider(new ComponentProvider<>(this, 59));
        this.bannerSource = DoubleCheck.provider(new ComponentProvider<>(this, 58));
        this.newsSource = DoubleCheck.provider(new ComponentProvider<>(this, 61));
        this.profileStore = DoubleCheck.provider(new ComponentProvider<>(this, 64));
        this.profileCache = DoubleCheck.provider(new ComponentProvider<>(this, 63));
        this.mediaSource = DoubleCheck.provider(new ComponentProvider<>(this, 62));
        this.tagSource = DoubleCheck.provider(new ComponentProvider<>(this, 67));
        this.tagStore = DoubleCheck.provider(new ComponentProvider<>(this, 66));
        this.inboxSource = DoubleCheck.provider(new ComponentProvider<>(this, 65));
        this.mediaStore = DoubleCheck.provider(new ComponentProvider<>(this, 70));
        this.mediaRepo = DoubleCheck.provider(new ComponentProvider<>(this, 73));
        this.transactionsStore = DoubleCheck.provider(new ComponentProvider<>(this, 72));
        this.threadStore = DoubleCheck.provider(new ComponentProvider<>(this, 71));
        this.threadSource = DoubleCheck.provider(new ComponentProvider<>(this, 69));
        this.searchSource = DoubleCheck.provider(new ComponentProvider<>(this, 68));
        this.searchIndex = DoubleCheck.provider(new ComponentProvider<>(this, 74));
        this.filterSource = DoubleCheck.provider(new ComponentProvider<>(this, 76));
        this.filterStore = DoubleCheck.provider(new ComponentProvider<>(this, 75));
        this.sortSource = DoubleCheck.provider(new ComponentProvider<>(this, 79));
        this.sortStore = DoubleCheck.provider(new ComponentProvider<>(this, 78));
        this.pagerSource = DoubleCheck.provider(new ComponentProvider<>(this, 77));
        this.pagerStore = DoubleCheck.provider(new ComponentProvider<>(this, 82));
        this.pagerCache = DoubleCheck.provider(new ComponentProvider<>(this, 81));
        this.viewSource = DoubleCheck.provider(new ComponentProvider<>(this, 80));
        this.viewStore = DoubleCheck.provider(new ComponentProvider<>(this, 83));
        this.tickerSource = DoubleCheck.provider(new ComponentProvider<>(this, 84));
        this.tickerStore = DoubleCheck.provider(new ComponentProvider<>(this, 87));
        this.mainProvider = new ComponentProvider<>(this, 86);
        this.debugProvider = new ComponentProvider<>(this, 88);
        this.settingsSource = DoubleCheck.provider(new ComponentProvider<>(this, 85));
        this.settingsStore = DoubleCheck.provider(new ComponentProvider<>(this, 91));
        this.cacheProvider = new ComponentProvider<>(this, 90);
        this.remoteProvider = new ComponentProvider<>(this, 92);
        this.settingsCache = DoubleCheck.provider(new ComponentProvider<>(this, 89));
    }

    /**
     * Returns a new ServiceGraph on every call; all of them share this component and so its cached
     * bindings.
     */
    @Override public final ServiceGraph getGraph() {
        return new ServiceGraph(provideRepository);
    }

    /**
     * Each of these getters returns the cached singleton; the first call also builds its
     * dependencies. For SessionCleanup that means the account selector (22), wallets (27), holds
     * (32), currency repository (34) and currency preferences (36).
     */
    @Override public final SessionCleanup getSessionCleanup() {
        return repository.get();
    }

    @Override public final ToastSink getToastSink() {
        return settingsStore2.get();
    }

    /**
     * The first call builds binding 15, which pulls in NotificationsRepositoryImpl (18),
     * NotificationApi (19), the main Retrofit (7) and the IO dispatcher (20).
     */
    @Override public final PushRegistrationCoordinator getPushRegistrationCoordinator() {
        return authManager.get();
    }

    /**
     * Built on the shared coroutine scope of binding 10.
     */
    @Override public final SessionExpirationSink getSessionExpirationSink() {
        return tokenStore.get();
    }

    /**
     * Uses createCache directly when it already is a Lazy, so it is not wrapped twice; otherwise
     * it wraps it in DoubleCheck, and a null field fails there. app.services is
     * resolved here, which builds TelemetryManager with its scope (10) and UserSessionState (13).
     */
    @Override public final void injectApp(UexApp app) {
        Provider<ImageLoader> imageLoader = this.createCache;
        // DoubleCheck.provider returns a Lazy, so the app holds the same cached instance as
        // binding 0, and injection itself does not build the ImageLoader; it is built on the app's
        // first get.
        app.componentProvider = imageLoader instanceof Lazy ? (Lazy) imageLoader : DoubleCheck.lazy(imageLoader);
        app.services = cacheManager.get();
    }

    /**
     * The first call builds StateHolder (37) together with the whole geo-access graph that
     * createEnforceGeoAccessUseCase assembles.
     */
    @Override public final StateHolder getStateHolder() {
        return syncManager.get();
    }

    /**
     * Returns a new NetworkHelper on every call, each sharing this component.
     */
    @Override public final NetworkHelper getNetworkHelper() {
        return new NetworkHelper(12, provideRepository);
    }

    /**
     * Builds a new use case on each call around the singleton CurrencyRepositoryImpl (34), typed
     * as SessionHandler. Bindings 74 and 78 call it, so each of them keeps its own use case over
     * the same repository. The Companion.getClass() line throws NullPointerException if the module
     * companion is null.
     */
    public final GetCurrenciesUseCase createGetCurrenciesUseCase() {
        SessionHandler currencyRepository = converterFactory.get();
        CurrencyModule.Companion.getClass();
        return new GetCurrenciesUseCase(currencyRepository);
    }

    /**
     * Builds a new GeoRemoteSource, ResolveGeoCheckEmailUseCase and PasskeyStatusUseCase on each
     * call, while SessionStore and SessionCleanup are the cached singletons. Binding 37 is the
     * shown caller, and its DoubleCheck keeps the result, so in practice this graph is assembled
     * once. A first call can be expensive: SessionCleanup builds several repositories, and the
     * passkey use case resolves the auth repository selector (40).
     */
    public final EnforceGeoAccessUseCase createEnforceGeoAccessUseCase() {
        GeoRestrictionRepository geoRepository = ratingSource.get();
        GeoModule.Companion.getClass();
        // Wraps the singleton GeoRestrictionRepositoryImpl (38), which talks to GeoApi (39)
        // through the main Retrofit.
        GeoRemoteSource remoteSource = new GeoRemoteSource(geoRepository);
        ResolveGeoCheckEmailUseCase resolveEmailUseCase = createResolveGeoCheckEmailUseCase();
        PasskeyStatusUseCase passkeyStatusUseCase = createPasskeyStatusUseCase();
        SessionStore preferences = configStore.get();
        SessionCleanup sessionCleanup = repository.get();
        return new EnforceGeoAccessUseCase(remoteSource, resolveEmailUseCase, passkeyStatusUseCase, preferences, sessionCleanup);
    }

    /**
     * Same shape as createGetCurrenciesUseCase, but the SessionHandler is the
     * ExchangeRepositoryImpl singleton (56); it too builds a new use case on every call.
     */
    public final GetCurrenciesUseCase createGetCurrenciesUseCaseOnce() {
        SessionHandler currencyRepository = trackStore.get();
        CurrencyModule.Companion.getClass();
        return new GetCurrenciesUseCase(currencyRepository);
    }

    /**
     * Builds a new ProfileHolder each call around the WalletsRepositoryImpl singleton (27), typed
     * as WalletsActions; binding 74 uses it.
     */
    public final ProfileHolder createProfileHolder() {
        WalletsActions walletsRepository = timeSource.get();
        WalletModule.Companion.getClass();
        return new ProfileHolder(walletsRepository);
    }

    /**
     * The WalletService comes from selector binding 40, so this use case sees the mock or the real
     * auth repository, depending on the flags.
     */
    public final PasskeyStatusUseCase createPasskeyStatusUseCase() {
        WalletService authRepository = walletService.get();
        AuthModule.Companion.getClass();
        return new PasskeyStatusUseCase(authRepository);
    }

    /**
     * The KycApi here is the account repository chosen by selector 22; the dispatcher is
     * Dispatchers.IO from binding 20.
     */
    public final ResolveGeoCheckEmailUseCase createResolveGeoCheckEmailUseCase() {
        SessionStore preferences = configStore.get();
        KycApi accountRepository = profileSource.get();
        CoroutineDispatcher dispatcher = scheduler.get();
        GeoModule.Companion.getClass();
        return new ResolveGeoCheckEmailUseCase(preferences, accountRepository, dispatcher);
    }

    /**
     * Wraps the same WalletService singleton as createPasskeyStatusUseCase, so both use cases act
     * on one auth repository.
     */
    public final ConfirmSignInUseCase createPasskeySyncUseCase() {
        WalletService authRepository = walletService.get();
        AuthModule.Companion.getClass();
        return new ConfirmSignInUseCase(authRepository);
    }

    /** Creates the binding registered under {@code index}. */
    public static final class ComponentProvider<T> implements Provider<T> {
        /**
         * Back-reference through which every case reads other bindings, so dependencies are
         * resolved lazily through the component's cached fields rather than captured at
         * construction.
         */
        public final AppComponent component;
        /**
         * Valid values are 0 to 92. The value is checked only when get runs, so an unknown index
         * throws AssertionError on first use rather than when the provider is created.
         */
        public final int index;

        public ComponentProvider(AppComponent component, int index) {
            this.component = component;
            this.index = index;
        }

        /**
         * Runs the factory for index on every call; caching lives only in the DoubleCheck
         * wrappers. Cases 17, 30, 58, 62, 65, 68, 71 and 77 return another binding's cached
         * instance, so both fields yield the same object; for example, CurrencyApi (58) is the
         * TicketsRepositoryImpl of 59.
         */
        @SuppressWarnings("unchecked") @Override public final T get() {
            AppComponent c = component;
            switch (index) {
                case 0: {
                    AndroidContext context = (AndroidContext) c.container.context;
                    // Uses the same OkHttpClient as the APIs, so image requests also pass through
                    // the interceptors and the authenticator of binding 1.
                    OkHttpClient client = (OkHttpClient) c.clientHolder.get();
                    ImageLoader.Builder builder = new ImageLoader.Builder(context);
                    builder.okHttpClient(client);
                    ComponentRegistry.Builder components = new ComponentRegistry.Builder();
                    SvgDecoder.Factory decoderFactory = new SvgDecoder.Factory(false);
                    components.add(decoderFactory);
                    builder.components(components.build());
                    // The caches are passed as factories, so the memory and disk caches are
                    // created on first use rather than when the loader is built.
                    builder.memoryCache(() -> new MemoryCache.Builder(context).build());
                    // The disk cache lives in coil_cache under the context's cache dir and takes
                    // two percent of the disk.
                    builder.diskCache(() -> new DiskCache.Builder().directory(new File(context.getCacheDir(), "coil_cache")).maxSizePercent(0.02).build());
                    // copies the default request options, replacing only the transition
                    builder.crossfade(100);
                    return (T) builder.build();
                }
                case 1: {
                    AndroidContext context = (AndroidContext) c.container.context;
                    // A new ConnectivityInterceptor is made each time the client is built; the
                    // other interceptors and the authenticator are shared singletons.
                    ConnectivityInterceptor contextInterceptor = new ConnectivityInterceptor(context);
                    AuthHeaderInterceptor headerInterceptor = c.authInterceptor.get();
                    AuthInterceptor authInterceptor = c.createOrderRequest.get();
                    TokenAuthenticator authenticator = c.createLoader.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    TimeUnit unit = TimeUnit.SECONDS;
                    // Connect, read and write each allow 30 seconds instead of the OkHttp default
                    // of 10, so a stalled read fails after 30 s.
                    builder.connectTimeout(30L, unit);
                    builder.readTimeout(30L, unit);
                    builder.writeTimeout(30L, unit);
                    // Application interceptors run in the order they are added: connectivity, auth
                    // header, AuthInterceptor, then DnsRetryInterceptor before the network, with
                    // responses passing back in reverse.
                    builder.addInterceptor(contextInterceptor);
                    builder.addInterceptor(headerInterceptor);
                    builder.addInterceptor(authInterceptor);
                    builder.addInterceptor(new DnsRetryInterceptor());
                    // OkHttp calls the authenticator when a response is 401 Unauthorized; a
                    // request it returns is sent as a retry, and null gives the 401 to the caller.
                    builder.authenticator(authenticator);
                    return (T) builder.build();
                }
                case 2: return (T) new AuthHeaderInterceptor(c.configStore.get());
                case 3: return (T) new SessionStore((AndroidContext) c.container.context);
                // Shares the cached refresher (5) with TokenAuthenticator (11), so the interceptor
                // path and the 401 path use one refresher.
                case 4: return (T) new AuthInterceptor(c.configStore.get(), c.createFeedBuilder.get(), c.jsonAdapter.get());
                // The AuthApi provider itself is passed, not its value; calling get here would
                // re-enter the client's construction through Retrofit (7) while binding 1 is still
                // being built.
                case 5: return (T) new AccessTokenRefresher(c.configStore.get(), c.createNetworkHelper, c.tokenStore.get());
                case 6: {
                    // Main Retrofit of binding 7; most API interfaces in this switch are created
                    // from it.
                    Retrofit retrofit = c.provideSyncManager.get();
                    AuthModule.Companion.getClass();
                    return (T) retrofit.create(AuthApi.class);
                }
                case 7: {
                    OkHttpClient client = (OkHttpClient) c.clientHolder.get();
                    Json json = c.jsonAdapter.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Retrofit rejects a base URL whose path does not end in a slash with
                    // IllegalArgumentException, so ApiBaseUrls.api() must keep the trailing slash.
                    builder.baseUrl(ApiBaseUrls.api());
                    builder.client(client);
                    MediaType mediaType = MediaType.get("application/json");
                    // Request and response bodies go through the shared Json of binding 8 and are
                    // labeled application/json.
                    builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                    return (T) builder.build();
                }
                // Unknown keys are ignored, input values coerced and the syntax lenient.
                case 8: return (T) JsonKt.Json(Json.Default, options -> {
                    // With these flags, {"id":1,"extra":2} decodes into a class with only id, and
                    // a null for a non-null field that has a default takes the default instead of
                    // throwing.
                    options.setIgnoreUnknownKeys(true);
                    options.setCoerceInputValues(true);
                    options.setLenient(true);
                    return Unit.INSTANCE;
                });
                // Runs on the shared scope of binding 10, so its work ends if that job is
                // cancelled.
                case 9: return (T) new SessionExpirationSink(c.apiSource.get());
                case 10: {
                    // The scope is built from the shared CoroutineModule.job, the default dispatcher
                    // and a Sentry Kotlin context element. job.getClass() makes a null job fail
                    // here, and every scope built this way is tied to that one job.
                    CompletableJob job = CoroutineModule.job;
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    job.getClass();
                    return (T) CoroutineScopeKt.CoroutineScope(job.plus(dispatcher).plus(new SentryContext()));
                }
                // Reads the same SessionStore and refresher singletons as AuthInterceptor (4).
                case 11: return (T) new TokenAuthenticator(c.configStore.get(), c.createFeedBuilder.get());
                // The first get also builds the shared scope (10) and a UserSessionState (13),
                // which is itself a singleton shared with the account and ticket repositories.
                case 12: return (T) new TelemetryManager(c.apiSource.get(), c.createLocalCache.get());
                case 13: return (T) new UserSessionState();
                case 14: return (T) new ToastSink(c.apiSource.get());
                case 15: {
                    // Both use cases get the same instance from logger (17), which is the
                    // NotificationsRepositoryImpl of binding 18, so registering and deleting the
                    // push token go through one repository.
                    SessionStore preferences = c.configStore.get();
                    TicketRemoteDataSource registerRepository = c.logger.get();
                    NotificationModule.Companion.getClass();
                    RegisterPushTokenUseCase registerUseCase = new RegisterPushTokenUseCase(registerRepository);
                    TicketRemoteDataSource deleteRepository = c.logger.get();
                    DeletePushTokenUseCase deleteUseCase = new DeletePushTokenUseCase(deleteRepository);
                    return (T) new PushRegistrationCoordinator(preferences, registerUseCase, deleteUseCase);
                }
                case 16: return (T) new Notifier((AndroidContext) c.container.context);
                case 17: {
                    NotificationsRepositoryImpl notificationsRepository = c.eventSource.get();
                    NotificationModule.Companion.getClass();
                    return (T) notificationsRepository;
                }
                // Takes NotificationApi from the main Retrofit, the shared Json and the IO
                // dispatcher.
                case 18: return (T) new NotificationsRepositoryImpl(c.pushRegistry.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 19: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    NotificationModule.Companion.getClass();
                    return (T) retrofit.create(NotificationApi.class);
                }
                case 20: {
                    CompletableJob job = CoroutineModule.job;
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
                    // A null from Dispatchers.getIO() throws NullPointerException with this
                    // message; otherwise Dispatchers.IO is the value every repository receives as
                    // its dispatcher.
                    if (ioDispatcher == null) {
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return (T) ioDispatcher;
                }
                // Arguments are evaluated left to right, so the first get builds the account
                // selector (22) before the wallets (27), holds (32), currency repository (34) and
                // currency preferences (36).
                case 21: return (T) new SessionCleanup(c.configStore.get(), c.profileSource.get(), c.timeSource.get(), c.subscriptionClient.get(), c.converterFactory.get(), c.resourceFactory.get());
                case 22: {
                    // Only the chosen provider's get runs, so this binding does not build the
                    // other repository, and its DoubleCheck keeps that choice for the component's
                    // life. The mock branch is taken when parseFlags returns non-null.
                    ComponentProvider realProvider = c.primaryFactory;
                    ComponentProvider mockProvider = c.fallbackFactory;
                    AccountModule.Companion.getClass();
                    // mock implementation when mock flags are present
                    return (T) (MockUserFactory.INSTANCE.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                // The real account repository calls ProfileApi through the main Retrofit and
                // shares UserSessionState (13) with the mock repositories.
                case 23: return (T) new AccountRepositoryImpl(c.userRepo.get(), c.configStore.get(), c.createLocalCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 24: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    AccountModule.Companion.getClass();
                    return (T) retrofit.create(ProfileApi.class);
                }
                // Every mock repository (25, 42, 88, 92) receives the single MockVerificationStore
                // of binding 26, so they see one store.
                case 25: return (T) new MockAccountRepository(c.createLocalCache.get(), c.localStore.get());
                case 26: return (T) new MockVerificationStore(c.createLocalCache.get());
                // The wallet API and AccountStore both come from the main Retrofit (7); the
                // UrlResolver is binding 31's ApiUrlResolver.
                case 27: return (T) new WalletsRepositoryImpl(c.subscriptionSource.get(), c.accountStore.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 28: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    WalletModule.Companion.getClass();
                    return (T) retrofit.create(WalletApi.class);
                }
                case 29: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    EarningModule.Companion.getClass();
                    return (T) retrofit.create(AccountStore.class);
                }
                // UrlResolver resolves to the ApiUrlResolver binding (31), so both types yield
                // what that binding yields.
                case 30: return (T) c.requestLogger.get();
                case 31: return (T) new ApiUrlResolver();
                // requestFactory is binding 33, a CurrencySource, so holds read currency data
                // through the same CurrencyRepositoryImpl singleton.
                case 32: return (T) new HoldsRepositoryImpl(c.accountStore.get(), c.requestFactory.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 33: {
                    CurrencyRepositoryImpl currencyRepository = c.converterFactory.get();
                    CurrencyModule.Companion.getClass();
                    // CurrencySource wraps the singleton of binding 34, so the SessionHandler
                    // binding and the currency repository share one underlying instance.
                    return (T) new CurrencySource(currencyRepository);
                }
                case 34: return (T) new CurrencyRepositoryImpl(c.refreshCoordinator.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 35: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    CurrencyModule.Companion.getClass();
                    return (T) retrofit.create(CurrencyRemoteDataSource.class);
                }
                case 36: return (T) new CurrencyPreferences((AndroidContext) c.container.context);
                case 37: {
                    // Calls back into the component for a fresh EnforceGeoAccessUseCase;
                    // syncManager's DoubleCheck makes this run once.
                    EnforceGeoAccessUseCase useCase = c.createEnforceGeoAccessUseCase();
                    GeoModule.Companion.getClass();
                    return (T) new StateHolder(useCase);
                }
                case 38: return (T) new GeoRestrictionRepositoryImpl(c.reportSource.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 39: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    GeoModule.Companion.getClass();
                    return (T) retrofit.create(GeoApi.class);
                }
                case 40: {
                    ComponentProvider realProvider = c.primaryProvider;
                    ComponentProvider mockProvider = c.secondaryProvider;
                    AuthModule.Companion.getClass();
                    // Auth repository selector with the same rule as binding 22: only the chosen
                    // provider is built, and the choice is cached.
                    return (T) (MockUserFactory.INSTANCE.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                // The first get of the real auth repository builds the push coordinator (15),
                // SessionCleanup (21) and TelemetryManager (12) if they do not exist yet.
                case 41: return (T) new AuthRepositoryImpl(c.createNetworkHelper.get(), c.userRepo.get(), c.profileSource.get(), c.configStore.get(), c.authManager.get(), c.repository.get(), c.cacheManager.get(), c.jsonAdapter.get(), c.scheduler.get(), c.apiSource.get());
                // The mock auth repository still takes the KycApi from selector 22, which may be
                // the real account repository if the flags differ between calls.
                case 42: return (T) new MockAuthRepository(c.profileSource.get(), c.localStore.get(), c.configStore.get(), c.repository.get(), c.apiSource.get());
                case 43: return (T) new TwoFactorRepository(c.ratingRepo.get(), c.jsonAdapter.get());
                // This single TwoFaApi is shared by TwoFactorRepository (43) and PasskeyRepository
                // (45).
                case 44: return (T) c.provideSyncManager.get().create(TwoFaApi.class);
                case 45: return (T) new PasskeyRepository(c.ratingRepo.get(), c.playlistSource.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 46: return (T) new PasskeyCredentialManager(c.jsonAdapter.get());
                case 47: return (T) new FaceIdPreferences((AndroidContext) c.container.context);
                case 48: return (T) new BiometricPromptCompat((AndroidContext) c.container.context);
                case 49: return (T) new MockAuthMethodsProvider();
                // Its first get builds the orders and deposit-payment APIs, the deposit repository
                // (53), the exchange repository (56) and the currency repository (34).
                case 50: return (T) new CryptoTradeRepository(c.contactSource.get(), c.scoreSource.get(), c.matchSource.get(), c.trackStore.get(), c.converterFactory.get(), c.trackStore.get(), c.jsonAdapter.get());
                case 51: return (T) c.provideSyncManager.get().create(OrdersApi.class);
                case 52: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    DepositModule.Companion.getClass();
                    return (T) retrofit.create(DepositPaymentApi.class);
                }
                // The payment API comes from the main Retrofit; the confirm API comes from the web
                // Retrofit of binding 55.
                case 53: return (T) new DepositRepositoryImpl(c.scoreSource.get(), c.scoreStore.get(), c.jsonAdapter.get(), c.sessionStore.get(), c.scheduler.get());
                case 54: {
                    // Deposit confirmation is created from the web Retrofit (55) rather than the
                    // main one.
                    Retrofit retrofit = c.secondaryRetrofit.get();
                    DepositModule.Companion.getClass();
                    return (T) retrofit.create(DepositConfirmApi.class);
                }
                case 55: {
                    OkHttpClient client = (OkHttpClient) c.clientHolder.get();
                    Json json = c.jsonAdapter.get();
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Same client and Json as binding 7 but based on ApiBaseUrls.web(); binding 54
                    // is its only reader in this switch.
                    builder.baseUrl(ApiBaseUrls.web());
                    builder.client(client);
                    MediaType mediaType = MediaType.get("application/json");
                    builder.addConverterFactory(KotlinSerializationConverterFactory.create(json, mediaType));
                    return (T) builder.build();
                }
                case 56: return (T) new ExchangeRepositoryImpl(c.trackSource.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 57: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    ExchangeModule.Companion.getClass();
                    return (T) retrofit.create(ExchangeApi.class);
                }
                case 58: return (T) c.statsStore.get();
                case 59: return (T) new TicketsRepositoryImpl(c.statsSource.get(), c.sessionStore.get(), c.createLocalCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 60: return (T) c.provideSyncManager.get().create(TicketApi.class);
                case 61: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    ExchangeModule.Companion.getClass();
                    return (T) retrofit.create(FeedbackApi.class);
                }
                case 62: {
                    // profileCache is read as a javax.inject.Provider but is still the DoubleCheck
                    // of binding 63, so RemoteSubmitApi yields the cached EarningRepositoryImpl.
                    javax.inject.Provider earningProvider = c.profileCache;
                    EarningModule.Companion.getClass();
                    return (T) earningProvider.get();
                }
                case 63: return (T) new EarningRepositoryImpl(c.profileStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 64: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    EarningModule.Companion.getClass();
                    return (T) retrofit.create(EarningRemoteSource.class);
                }
                case 65: return (T) c.tagStore.get();
                case 66: return (T) new NewsRepositoryImpl(c.tagSource.get(), c.sessionStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 67: return (T) c.provideSyncManager.get().create(BlogApi.class);
                case 68: return (T) c.threadSource.get();
                case 69: return (T) new PaymentRequestRepositoryImpl(c.mediaStore.get(), c.threadStore.get(), c.jsonAdapter.get(), c.scheduler.get(), (AndroidContext) c.container.context);
                case 70: return (T) c.provideSyncManager.get().create(PaymentRequestApi.class);
                case 71: return (T) c.transactionsStore.get();
                case 72: return (T) new WithdrawalTransactionsRepository(c.mediaRepo.get(), c.sessionStore.get(), c.converterFactory.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 73: return (T) c.provideSyncManager.get().create(TransactionsApi.class);
                // Gets its own GetCurrenciesUseCase and ProfileHolder from the component's create
                // methods; searchIndex caches the result, so these are built once.
                case 74: return (T) new GetCryptoPickerAssetsUseCase(c.createGetCurrenciesUseCase(), c.createProfileHolder());
                case 75: return (T) new CryptoRepositoryImpl(c.filterSource.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 76: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    CryptoModule.Companion.getClass();
                    return (T) retrofit.create(CryptoApiService.class);
                }
                case 77: return (T) c.sortStore.get();
                // threadStore resolves through 71 to the WithdrawalTransactionsRepository of
                // binding 72; the currencies use case is a new instance made for this repository.
                case 78: return (T) new SavingsRepositoryImpl(c.sortSource.get(), c.threadStore.get(), c.jsonAdapter.get(), c.createGetCurrenciesUseCase(), c.scheduler.get());
                case 79: return (T) c.provideSyncManager.get().create(SavingsApi.class);
                // Takes OrdersApi and the cached withdrawal repository of binding 81.
                case 80: return (T) new AlraRexRepositoryImpl(c.contactSource.get(), c.pagerCache.get(), c.jsonAdapter.get());
                // The first get builds the withdrawal ApiService (82), the crypto API (76) and
                // TwoFactorRepository (43), which brings in TwoFaApi (44).
                case 81: return (T) new app.withdrawal.repository.WithdrawalRepositoryImpl(c.pagerStore.get(), c.filterSource.get(), c.ratingCache.get(), c.jsonAdapter.get(), c.sessionStore.get(), c.scheduler.get());
                case 82: {
                    Retrofit retrofit = c.provideSyncManager.get();
                    WithdrawalModule.Companion.getClass();
                    return (T) retrofit.create(ApiService.class);
                }
                // Shares ApiService (82) and TwoFactorRepository (43) with the withdrawal
                // repository.
                case 83: return (T) new SelriRoRepositoryImpl(c.pagerStore.get(), c.ratingCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 84: return (T) new CompletionStore((AndroidContext) c.container.context);
                case 85: {
                    ComponentProvider realProvider = c.mainProvider;
                    ComponentProvider mockProvider = c.debugProvider;
                    KycModule.Companion.getClass();
                    // KYC status selector: the mock branch needs the MockVerificationStore (26),
                    // the real one KycDocumentApi (87).
                    return (T) (MockUserFactory.INSTANCE.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                case 86: return (T) new VerifyKycRepositoryImpl(c.tickerStore.get(), c.createLocalCache.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 87: return (T) c.provideSyncManager.get().create(KycDocumentApi.class);
                case 88: return (T) new MockKycStatusRepository(c.localStore.get());
                case 89: {
                    ComponentProvider realProvider = c.cacheProvider;
                    ComponentProvider mockProvider = c.remoteProvider;
                    KycModule.Companion.getClass();
                    // SumSub selector with the same rule; the real repository needs SumSubApi (91)
                    // from the main Retrofit.
                    return (T) (MockUserFactory.INSTANCE.parseFlags("") != null ? mockProvider.get() : realProvider.get());
                }
                case 90: return (T) new SumSubRepositoryImpl(c.settingsStore.get(), c.jsonAdapter.get(), c.scheduler.get());
                case 91: return (T) c.provideSyncManager.get().create(SumSubApi.class);
                case 92: return (T) new MockSumSubRepository(c.localStore.get());
                // Reached only for an index outside 0 to 92; the error carries the bad index.
                default: throw new AssertionError(index);
            }
        }
    }
}
