/*
 * Fills a lazy list with the wallet detail screen's sections, in the order of the item calls
 * below. It always adds a top action item, a title, an asset row and a tab bar. Info, status,
 * spacer and filter sections are added only for non-fiat wallets. The selected tab then adds its
 * body: grouped transactions, a single body section, or holds. Loading and empty cases each get a
 * placeholder item of their own.
 */
package app.wallet2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.wallet.model.CurrencyKind;
import app.wallet.model.WalletHoldItem;
import androidx.compose.runtime.MutableState;
import app.wallet.WalletDetailState;
import app.transaction.Transaction;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Every input comes from the constructor. The grouped transactions map is passed in separately
 * from the state.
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
        WalletActionButton walletActionButton = new WalletActionButton(onBack, state);
        // The numbers given to composableLambdaInstance are group keys for the composable lambdas,
        // not keys of list items.
        lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(29200280, true, walletActionButton));
        // The state must be a WalletDetailState.Content here or this cast throws
        // ClassCastException. The top item has already been added by that point.
        WalletDetailState.Content content = (WalletDetailState.Content) state;
        // Fiat wallets skip the four sections below, so their list goes straight from the top item
        // to the title.
        if (content.getWalletType() != CurrencyKind.FIAT) {
            WalletInfoSection walletInfoSection = new WalletInfoSection(state);
            lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1244986829, true, walletInfoSection));
            WalletStatusSection walletStatusSection = new WalletStatusSection(state);
            lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1923548438, true, walletStatusSection));
            lazyColumn.item(null, null, ComposableSingletons.INSTANCE.getLambdaSpacer());
            Function1 onPage = this.$onPage;
            WalletFilterSection walletFilterSection = new WalletFilterSection(state, onPage);
            lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-2063624212, true, walletFilterSection));
        }
        lazyColumn.item(null, null, ComposableSingletons.INSTANCE.getLambdaTitle());
        WalletAssetRow walletAssetRow = new WalletAssetRow(state);
        lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(947649744, true, walletAssetRow));
        Function1 onItem = this.$onItem;
        WalletTransactionList walletTransactionList = new WalletTransactionList(state, onItem);
        // A fixed key lets the lazy list track the tab bar across rebuilds, even when the sections
        // above it come and go.
        lazyColumn.item("wallet_detail_tabs", null, (Function3) ComposableLambdaKt.composableLambdaInstance(-670676847, true, walletTransactionList));
        // Ordinal 0 shows transactions, 1 shows one body section and 2 shows holds; any other
        // ordinal throws.
        int iOrdinal = content.getSelectedTab().ordinal();
        if (iOrdinal == 0) {
            boolean z = content.isTransactionsLoading();
            List<Transaction> list = content.getTransactions();
            // While loading with nothing loaded yet, a shared placeholder is shown. Rows that
            // already exist stay visible during a reload.
            if (z && list.isEmpty()) {
                lazyColumn.item(null, null, ComposableSingletons.INSTANCE.getLambdaEmptyState());
            } else if (list.isEmpty()) {
                EmptyStateContent emptyStateContent = new EmptyStateContent();
                lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-1503007951, true, emptyStateContent));
            } else {
                // One header plus its rows for every group of transactions.
                for (Map.Entry entry : (Set<Map.Entry>) this.$transactions.entrySet()) {
                    // The emptiness checks above use the state's transaction list, but the rows
                    // here come from the grouped map. Headers appear in the map's iteration order.
                    String str = (String) entry.getKey();
                    List list2 = (List) entry.getValue();
                    // The prefix makes a group named Today keyed wallet_tx_header_Today. Lazy list
                    // keys must be unique, so header keys and transaction ids must not collide.
                    String headerKey = "wallet_tx_header_" + str;
                    WalletTitleText walletTitleText = new WalletTitleText(str);
                    lazyColumn.item(headerKey, null, (Function3) ComposableLambdaKt.composableLambdaInstance(-539344020, true, walletTitleText));
                    // Every row is keyed by its transaction id, so an id repeated anywhere in the
                    // map would give two items the same key.
                    Function1<Object, Object> keyLambda = item -> ((Transaction) item).getTransactionId();
                    int size = list2.size();
                    // The key and content type mappers wrap the group's list, so the lazy list can
                    // ask for them by index.
                    ItemMapper transactionKey = new ItemMapper(keyLambda, list2);
                    NullResultMapper defaultContentType = NullResultMapper.INSTANCE;
                    NullItemMapper transactionContentType = new NullItemMapper(defaultContentType, list2);
                    Function1 onOpen = this.$onOpen;
                    MutableState listState = this.$listState;
                    Function0 onRetry = this.$onRetry;
                    Function1 onHold = this.$onHold;
                    Function1 onSelect = this.$onSelect;
                    WalletListItemLazy walletListItemLazy = new WalletListItemLazy(list2, state, onRetry, onHold, onSelect, onOpen, listState);
                    // Only the count is fixed here; WalletListItemLazy composes each row on demand
                    // from list2 by index.
                    lazyColumn.items(size, transactionKey, transactionContentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, walletListItemLazy));
                }
            }
        } else if (iOrdinal == 1) {
            WalletBodySection walletBodySection = new WalletBodySection(state);
            lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(1545081529, true, walletBodySection));
        } else if (iOrdinal == 2) {
            // Holds follow the same rule as transactions: loading with none yet gives the footer
            // placeholder, and an empty finished list gives WalletTypeItem.
            boolean z3 = content.isHoldsLoading();
            List<WalletHoldItem> list3 = content.getHolds();
            if (z3 && list3.isEmpty()) {
                lazyColumn.item(null, null, ComposableSingletons.INSTANCE.getLambdaFooter());
            } else if (list3.isEmpty()) {
                WalletTypeItem walletTypeItem = new WalletTypeItem(state);
                lazyColumn.item(null, null, (Function3) ComposableLambdaKt.composableLambdaInstance(958262521, true, walletTypeItem));
            } else {
                // Hold keys come from the position, not the hold itself, so index 0 becomes
                // wallet_hold_0, and inserting a hold shifts the keys of every hold after it.
                Function2<Object, Object, Object> itemKeyFactory = (index, hold) -> "wallet_hold_" + index;
                int size = list3.size();
                IndexedItemMapper holdKey = new IndexedItemMapper(itemKeyFactory, list3);
                IndexToNullMapper holdContentType = new IndexToNullMapper(list3);
                Function1 onChart = this.$onChart;
                Function0 onRefresh = this.$onRefresh;
                Function2 onHeader = this.$onHeader;
                Function2 onTitle = this.$onTitle;
                Function2 onBody = this.$onBody;
                WalletListItemContent walletListItemContent = new WalletListItemContent(list3, onHeader, state, onTitle, onBody, onChart, onRefresh);
                lazyColumn.items(size, holdKey, holdContentType, (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, walletListItemContent));
            }
        } else {
            // An ordinal outside 0 to 2 has no branch, so the section build stops with this
            // exception.
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
