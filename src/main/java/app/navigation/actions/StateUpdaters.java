/*
 * Packs one-argument callbacks that each close over a source and a state object, chosen by
 * caseIndex. They cover currency and country pickers that write a view model and then pop the back
 * stack, a guarded URI callback, a selected-currency predicate, lazy-list builders for passkey
 * devices and payment requests, and an updater that reorders the receive screen's recent
 * currencies and persists their ids. The pickers update state before popping, and case 3 writes
 * its MutableStateFlow through a compare-and-set retry. The types of source and state change with
 * caseIndex, so a mismatched pairing fails with ClassCastException only when invoke runs.
 */
package app.navigation.actions;

import app.account.Country;
import app.account.passkey.DeviceUiState;
import app.account.passkey.PasskeyDevicesState;
import app.devices.ComposableSingletons;
import app.devices.DeviceRowContent;
import app.exchange.state.ExchangeState;
import app.filter.EditorState;
import app.filter.WithdrawalEditorErrors;
import app.payment.ui.ItemContentTypeLambda;
import app.payment.ui.ItemKeyLambda;
import app.payment.ui.ListItemContent;
import app.payment.ui.NullResultLambda;
import app.payment.ui.PaymentStyles;
import app.paymentrequest.PaymentRequest;
import app.receive.ReceiveUiState;
import app.ui.components.RouteActionMapper;
import composables.ComposableLambda;
import currency.Currency;
import exchange.ui.ExchangeSide;
import flow.MutableStateFlow;
import lazylist.LazyListScope;
import payment.ui.PaymentRequestListUiState;

import android.net.Uri;

import com.lordavo.app.core.viewmodel.UexStatefulViewModel;
import com.lordavo.app.feature.telvaro.viewmodel.TelvaRoViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.feature.withdrawcash.viewmodel.WithdrawalSettingsViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import lambdas.NavController;

import runtime.MutableState;

public final class StateUpdaters implements Function1 {
    public final int caseIndex;
    /**
     * Usually the view model, UI state or callback that the case reads.
     */
    public final Object source;
    /**
     * Usually the NavController to pop, a MutableState to read, or the currency or callback passed
     * along.
     */
    public final Object state;

    public StateUpdaters(int caseIndex, Object source, Object state) {
        this.caseIndex = caseIndex;
        this.source = source;
        this.state = state;
    }

    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0:
                {
                    // The currency is selected by id before the pop, so the choice is already
                    // stored when the picker closes.
                    int id = ((Currency) o).id;
                    ((AlraRexViewModel) source).selectCurrency(id);
                    ((NavController) state).popBackStack();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Unboxing throws NullPointerException if o is null.
                    boolean booleanValue = (Boolean) o;
                    Uri uri = (Uri) ((MutableState) state).getValue();
                    // The callback receives the stored URI only when the flag is true and a URI
                    // has been stored; otherwise nothing happens.
                    if (booleanValue && uri != null) {
                        ((Function1) source).invoke(uri);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Whether the currency is the one already chosen for the side being picked.
                    Currency currency = (Currency) o;
                    ExchangeSide side = (ExchangeSide) ((MutableState) state).getValue();
                    int sideIndex;
                    // Maps the side to an index: FROM gives 1, TO gives 2, any other value gives 0
                    // and no side gives -1; only 1 and 2 are compared below.
                    if (side == null) {
                        sideIndex = -1;
                    } else {
                        switch (side) {
                            case FROM:
                                sideIndex = 1;
                                break;
                            case TO:
                                sideIndex = 2;
                                break;
                            default:
                                sideIndex = 0;
                        }
                    }
                    int id = currency.id;
                    ExchangeState.Content content = (ExchangeState.Content) source;
                    boolean matches = true;
                    // For example, side TO with a toCurrency of id 7 and a currency of id 7 gives
                    // true; id 8, a null toCurrency, or no side at all each give false.
                    if (sideIndex != 1) {
                        if (sideIndex == 2) {
                            Currency toCurrency = content.toCurrency;
                            if (toCurrency == null || id != toCurrency.id) {
                                matches = false;
                            }
                        } else {
                            matches = false;
                        }
                    } else {
                        Currency fromCurrency = content.fromCurrency;
                        if (fromCurrency == null || id != fromCurrency.id) {
                            matches = false;
                        }
                    }
                    return matches;
                }
            case 3:
                {
                    Country country = (Country) o;
                    UexStatefulViewModel viewModel = (WithdrawalSettingsViewModel) source;
                    MutableStateFlow flow;
                    Object current;
                    EditorState editorState;
                    Integer countryId;
                    WithdrawalEditorErrors errors;
                    // Compare-and-set loop: each attempt reads the latest editor state and builds
                    // a copy with the country id, the country name and a copied error set, then
                    // retries if the value changed before compareAndSet; the back stack is popped
                    // only after the write succeeds.
                    do {
                        flow = viewModel.mutableState;
                        Object value;
                        current = value = flow.getValue();
                        editorState = (EditorState) value;
                        countryId = country.id;
                        // The errors are copied from the state read in this attempt, so a retry
                        // never keeps errors from an older state.
                        errors = WithdrawalEditorErrors.copy(editorState.errors, 4094);
                    } while (!flow.compareAndSet(current,
                            EditorState.copy(editorState, false, null, null, null, null, false, 0, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, countryId, country.name, null, null,
                            false, errors, 243269631)));
                    ((NavController) state).popBackStack();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    LazyListScope scope = (LazyListScope) o;
                    // The source must be the Success state; any other state fails the cast.
                    PasskeyDevicesState.Success success = (PasskeyDevicesState.Success) (PasskeyDevicesState) source;
                    // An empty device list yields a single "EmptyList" item instead of device
                    // rows.
                    if (success.devices.isEmpty()) {
                        LazyListScope.item(scope, "EmptyList", ComposableSingletons.EmptyStateLambda, 2);
                    } else {
                        for (DeviceUiState device : success.devices) {
                            // Keys embed the device id, so ids must be unique within the list,
                            // because Compose lazy lists reject a key used twice; a divider
                            // follows every device, including the last one.
                            String key = "passkey_item_".concat(device.id);
                            DeviceRowContent row = new DeviceRowContent((Function1) state, device);
                            LazyListScope.item(scope, key, new ComposableLambda(true, 235156390, row), 2);
                            LazyListScope.item(scope, "passkey_divider_".concat(device.id), ComposableSingletons.DividerLambda, 2);
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    LazyListScope scope = (LazyListScope) o;
                    PaymentRequestListUiState uiState = (PaymentRequestListUiState) source;
                    List<PaymentRequest> items = uiState.items;
                    // The count and all three item lambdas use the same list reference, so keys,
                    // content types and rows stay aligned by index.
                    RouteActionMapper keyMapper = new RouteActionMapper(10);
                    int size = items.size();
                    ItemKeyLambda keyLambda = new ItemKeyLambda(keyMapper, items);
                    ItemContentTypeLambda typeLambda = new ItemContentTypeLambda(NullResultLambda.INSTANCE, items);
                    ListItemContent contentLambda = new ListItemContent(items, uiState, (Function1) state);
                    scope.items(size, keyLambda, typeLambda, new ComposableLambda(true, -632812321, contentLambda));
                    // A trailing "loading_next" item is added only while the next page is loading.
                    if (uiState.isLoadingNextPage) {
                        LazyListScope.item(scope, "loading_next", PaymentStyles.secondaryStyle, 2);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Puts the chosen currency first in the recent list and stores the ids.
                    ReceiveUiState.Content content = (ReceiveUiState.Content) o;
                    TelvaRoViewModel viewModel = (TelvaRoViewModel) source;
                    // getClass forces a null check on the view model before it is used.
                    viewModel.getClass();
                    Currency selected = (Currency) state;
                    List singleton = Collections.singletonList(selected);
                    // filtered keeps the recent currencies whose id differs from the selected one,
                    // so the selection is not listed twice; for example, recent ids 5, 2 and 9
                    // with selected id 2 give 5 and 9.
                    ArrayList filtered = new ArrayList();
                    Iterator<Currency> iterator = content.recentCryptos.iterator();
                    while (iterator.hasNext()) {
                        Object item;
                        Object item2 = item = iterator.next();
                        if (((Currency) item).id == selected.id) {
                            continue;
                        }
                        filtered.add(item2);
                    }
                    ArrayList combined = CollectionsKt.L(singleton, CollectionsKt.X(3, filtered));
                    // The ids follow the order of combined, so the stored list matches the order
                    // the new state holds.
                    ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.n(combined));
                    Iterator iterator1 = combined.iterator();
                    while (iterator1.hasNext()) {
                        ids.add(Integer.valueOf(((Currency) iterator1.next()).id));
                    }
                    // The ids are saved before the updated content is returned.
                    viewModel.storage.save("receive_recent_crypto_currencies", ids);
                    // Returns a copy that takes combined as the recent list, an empty list in the
                    // next field, and the selected currency.
                    return ReceiveUiState.Content.copy(content, combined, CollectionsKt.emptyList(), selected, null, null, null, false, null, false,
                            33);
                }
        }
    }
}
