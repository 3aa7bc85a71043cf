/*
 * Fills the wallet list screen's lazy column with fixed header sections followed by one row per
 * wallet. Each section is a composable lambda built from the captured content and callbacks. The
 * order of the item calls is the order on screen. The list state is consulted only to decide
 * whether a loading placeholder replaces the rows when the wallet list is empty.
 */
package app.wallet2;

import composable.ComposableLambdaImpl;
import indexed.IndexedContentType;
import lazylist.LazyListScope;
import listitems.IndexedKeyLambda;
import listkeys.ListKeyLambda;
import listtypes.ContentTypeLambda;
import app.wallet.WalletListState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WalletListSectionsBuilder implements Function1 {
    public final List $wallets;
    public final WalletListState $state;
    public final WalletListState.Content $value;
    public final Function0 $onBack;
    public final Function0 $onRetry;
    public final Function0 $onHold;
    public final Function0 $onBuy;
    public final Function0 $onTab;
    public final Function0 $onSort;
    public final Function0 $onDeposit;
    public final Function0 $onWithdraw;
    public final List $filters;
    public final Function1 $onChart;
    public final Function1 $onSearch;
    public final Function1 $onWalletClick;

    public WalletListSectionsBuilder(List list, WalletListState walletListState, WalletListState.Content content, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function0 function07, Function0 function08, List list2, Function1 function1, Function1 function12, Function1 function13) {
        this.$wallets = list;
        this.$state = walletListState;
        this.$value = content;
        this.$onBack = function0;
        this.$onRetry = function02;
        this.$onHold = function03;
        this.$onBuy = function04;
        this.$onTab = function05;
        this.$onSort = function06;
        this.$onDeposit = function07;
        this.$onWithdraw = function08;
        this.$filters = list2;
        this.$onChart = function1;
        this.$onSearch = function12;
        this.$onWalletClick = function13;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        LazyListScope lazyColumn = (LazyListScope) obj;
        // The first item is a shared slot and needs no captured data.
        LazyListScope.item(lazyColumn, null, WalletDetailSlots.emptyStateSlot, 3);
        WalletListState.Content content = this.$value;
        Function0 function0 = this.$onBack;
        Function0 function02 = this.$onRetry;
        // The content and the back and retry handlers feed this section; content comes from $value
        // even when $state is a different state.
        RefusalReasonLambda refusalReasonLambda = new RefusalReasonLambda(content, function0, function02);
        LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, -1622500933, refusalReasonLambda), 3);
        Function0 function07 = this.$onDeposit;
        Function0 function08 = this.$onWithdraw;
        Function0 function03 = this.$onHold;
        Function0 function04 = this.$onBuy;
        Function0 function05 = this.$onTab;
        Function0 function06 = this.$onSort;
        // The action row receives six Function0 handlers in a fixed order: hold, buy, tab, sort,
        // deposit, withdraw.
        WalletActionsRow walletActionsRow = new WalletActionsRow(function03, function04, function05, function06, function07, function08);
        LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, 633002876, walletActionsRow), 3);
        List filters = this.$filters;
        Function1 onChart = this.$onChart;
        ProfitLambda profitLambda = new ProfitLambda(filters, content, onChart);
        // The filter bar is the only section given a key, wallets_filter_bar, and is the only call
        // passing 2 rather than 3 as the last argument.
        LazyListScope.item(lazyColumn, "wallets_filter_bar", new ComposableLambdaImpl(true, -1406460611, profitLambda), 2);
        Function1 onSearch = this.$onSearch;
        ApyLambda apyLambda = new ApyLambda(content, onSearch);
        LazyListScope.item(lazyColumn, null, new ComposableLambdaImpl(true, 849043198, apyLambda), 3);
        List wallets = this.$wallets;
        // Rows are added only for a non-empty list, each keyed and typed by index through the
        // wrapped list.
        if (!wallets.isEmpty()) {
            ListKeyLambda listKeyLambda = new ListKeyLambda(7);
            ContentTypeLambda contentTypeLambda = new ContentTypeLambda(12);
            int size = wallets.size();
            IndexedKeyLambda indexedKeyLambda = new IndexedKeyLambda(5, listKeyLambda, wallets);
            IndexedContentType indexedContentType = new IndexedContentType(contentTypeLambda, wallets);
            Function1 onWalletClick = this.$onWalletClick;
            WalletListItem walletListItem = new WalletListItem(wallets, content, onWalletClick);
            lazyColumn.items(size, indexedKeyLambda, indexedContentType, new ComposableLambdaImpl(true, -632812321, walletListItem));
        } else if (this.$state instanceof WalletListState.Loading) {
            LazyListScope.item(lazyColumn, null, WalletDetailSlots.headerSlot, 3);
        }
        return Unit.INSTANCE;
    }
}
