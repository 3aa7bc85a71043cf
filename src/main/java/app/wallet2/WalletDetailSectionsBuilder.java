package app.wallet2;

import common.ItemKeyFactory;
import composable.ComposableLambdaImpl;
import lambdas.KeyLambda;
import lazylist.LazyListScope;
import app.wallet.model.CurrencyKind;
import app.wallet.model.WalletHoldItem;
import runtime.MutableState;
import app.wallet.WalletDetailState;
import strings.Strings;
import app.transaction.Transaction;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Fills the wallet detail lazy column: fixed sections first, then the body of the selected tab.
 */
public final class WalletDetailSectionsBuilder implements Function1 {
    public final WalletDetailState $state;
    public final Map $transactions;
    public final Function0 $onBack;
    public final Function1 $onPage;
    public final Function1 $onItem;
    public final Function0 $onRetry;
    public final Function1 $onHold;
    public final Function1 $onSelect;
    public final Function1 $onOpen;
    public final MutableState $listState;
    public final Function2 $onHeader;
    public final Function2 $onTitle;
    public final Function2 $onBody;
    public final Function1 $onChart;
    public final Function0 $onRefresh;

    public WalletDetailSectionsBuilder(WalletDetailState walletDetailState, Map map, Function0 function0, Function1 function1, Function1 function12, Function0 function02, Function1 function13, Function1 function14, Function1 function15, MutableState mutableState, Function2 function2, Function2 function22, Function2 function23, Function1 function16, Function0 function03) {
        this.$state = walletDetailState;
        this.$transactions = map;
        this.$onBack = function0;
        this.$onPage = function1;
        this.$onItem = function12;
        this.$onRetry = function02;
        this.$onHold = function13;
        this.$onSelect = function14;
        this.$onOpen = function15;
        this.$listState = mutableState;
        this.$onHeader = function2;
        this.$onTitle = function22;
        this.$onBody = function23;
        this.$onChart = function16;
        this.$onRefresh = function03;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        Function0 onBack = this.$onBack;
        WalletDetailState state = this.$state;
        // The action button is added before the cast below, so it is the first item in every case.
        WalletDetailComponents.WalletActionButton walletActionButton = new WalletDetailComponents.WalletActionButton(onBack, state);
        LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, 29200280, walletActionButton), 3);
        // The state must be WalletDetailState.Content, and any other subtype throws a
        // ClassCastException here.
        WalletDetailState.Content content = (WalletDetailState.Content) state;
        // Fiat wallets skip the info, status, shared slot and filter sections and go straight to
        // the asset row.
        if (content.walletType != CurrencyKind.FIAT) {
            WalletDetailComponents.WalletInfoSection walletInfoSection = new WalletDetailComponents.WalletInfoSection(state);
            LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, -1244986829, walletInfoSection), 3);
            WalletDetailComponents.WalletStatusSection walletStatusSection = new WalletDetailComponents.WalletStatusSection(state);
            LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, -1923548438, walletStatusSection), 3);
            LazyListScope.item(lazyColumn, null, ComposableSingletons.nonFiatSlot, 3);
            Function1 onPage = this.$onPage;
            WalletDetailComponents.WalletFilterSection walletFilterSection = new WalletDetailComponents.WalletFilterSection(state, onPage);
            LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, -2063624212, walletFilterSection), 3);
        }
        LazyListScope.item(lazyColumn, null, ComposableSingletons.assetRowSlot, 3);
        WalletDetailComponents.WalletAssetRow walletAssetRow = new WalletDetailComponents.WalletAssetRow(state);
        LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, 947649744, walletAssetRow), 3);
        Function1 onItem = this.$onItem;
        WalletDetailComponents.WalletTransactionList walletTransactionList = new WalletDetailComponents.WalletTransactionList(state, onItem);
        // Only the tab row and the transaction headers pass a key. Every other single item passes
        // null.
        LazyListScope.item(lazyColumn, "wallet_detail_tabs", new ComposableLambdaImpl(true, -670676847, walletTransactionList), 2);
        // Ordinal 0 lists transactions, 1 shows the body section and 2 lists holds. Any further
        // tab value reaches the throw at the end, so a new tab needs a branch here.
        int iOrdinal = content.selectedTab.ordinal();
        if (iOrdinal == 0) {
            boolean z = content.isTransactionsLoading;
            List<Transaction> list = content.transactions;
            // The loading slot shows only while loading with nothing yet listed. A load over
            // existing rows keeps the rows on screen.
            if (z && list.isEmpty()) {
                LazyListScope.item(lazyColumn, null, ComposableSingletons.transactionsLoadingSlot, 3);
            } else if (list.isEmpty()) {
                WalletDetailComponents.EmptyStateContent emptyStateContent = new WalletDetailComponents.EmptyStateContent();
                LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, -1503007951, emptyStateContent), 3);
            } else {
                // One header plus its rows for every group of transactions.
                for (Map.Entry entry : (Set<Map.Entry>) this.$transactions.entrySet()) {
                    String str = (String) entry.getKey();
                    List list2 = (List) entry.getValue();
                    // Header keys are the prefix plus the group key, so group "Today" gives
                    // "wallet_tx_header_Today". Groups appear in the map's iteration order.
                    String headerKey = Strings.concat("wallet_tx_header_", str);
                    WalletDetailComponents.WalletTitleText walletTitleText = new WalletDetailComponents.WalletTitleText(str);
                    LazyListScope.item(lazyColumn, headerKey, new ComposableLambdaImpl(true, -539344020, walletTitleText), 2);
                    KeyLambda keyLambda = new KeyLambda(9);
                    int size = list2.size();
                    WalletDetailComponents.TransactionKey transactionKey = new WalletDetailComponents.TransactionKey(keyLambda, list2);
                    WalletDetailComponents.DefaultContentType defaultContentType = WalletDetailComponents.DefaultContentType.INSTANCE;
                    WalletDetailComponents.TransactionContentType transactionContentType = new WalletDetailComponents.TransactionContentType(defaultContentType, list2);
                    Function1 onOpen = this.$onOpen;
                    MutableState listState = this.$listState;
                    Function0 onRetry = this.$onRetry;
                    Function1 onHold = this.$onHold;
                    Function1 onSelect = this.$onSelect;
                    // Each row builder captures only its own group's list, and size comes from
                    // that same list.
                    WalletDetailComponents.WalletListItemLazy walletListItemLazy = new WalletDetailComponents.WalletListItemLazy(list2, state, onRetry, onHold, onSelect, onOpen, listState);
                    lazyColumn.items(size, transactionKey, transactionContentType, new ComposableLambdaImpl(true, -632812321, walletListItemLazy));
                }
            }
        } else if (iOrdinal == 1) {
            WalletDetailComponents.WalletBodySection walletBodySection = new WalletDetailComponents.WalletBodySection(state);
            LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, 1545081529, walletBodySection), 3);
        } else if (iOrdinal == 2) {
            boolean z3 = content.isHoldsLoading;
            List<WalletHoldItem> list3 = content.holds;
            // Same rule as for transactions: the loading slot shows only while loading with no
            // holds listed.
            if (z3 && list3.isEmpty()) {
                LazyListScope.item(lazyColumn, null, ComposableSingletons.holdsLoadingSlot, 3);
            } else if (list3.isEmpty()) {
                // With no holds and no load in flight, WalletTypeItem takes the place of the list.
                WalletDetailComponents.WalletTypeItem walletTypeItem = new WalletDetailComponents.WalletTypeItem(state);
                LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, 958262521, walletTypeItem), 3);
            } else {
                ItemKeyFactory itemKeyFactory = new ItemKeyFactory(2, (byte) 0);
                int size = list3.size();
                WalletDetailComponents.HoldKey holdKey = new WalletDetailComponents.HoldKey(itemKeyFactory, list3);
                WalletDetailComponents.HoldContentType holdContentType = new WalletDetailComponents.HoldContentType(list3);
                Function1 onChart = this.$onChart;
                Function0 onRefresh = this.$onRefresh;
                Function2 onHeader = this.$onHeader;
                Function2 onTitle = this.$onTitle;
                Function2 onBody = this.$onBody;
                WalletDetailComponents.WalletListItemContent walletListItemContent = new WalletDetailComponents.WalletListItemContent(list3, onHeader, state, onTitle, onBody, onChart, onRefresh);
                // One block of size rows covers every hold.
                lazyColumn.items(size, holdKey, holdContentType, new ComposableLambdaImpl(true, -1091073711, walletListItemContent));
            }
        } else {
            // Reached only for an ordinal above 2.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
