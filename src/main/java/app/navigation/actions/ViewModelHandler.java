/*
 * A Function1 whose index selects one of seven handlers, with viewModel and state as the two
 * captured values each case casts to its own types. Cases 0 and 1 apply a currency choice to an
 * AlraRexViewModel and then act on the state object. Case 2 forwards a chart option's value to a
 * callback, case 3 adds key and value descriptors to a builder, and case 4 returns a copied
 * withdraw state holding a cleaned amount. Any throwable from a case is rethrown unchanged through
 * sneakyThrow.
 */
package app.navigation.actions;

import V.H0_2;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;

import t0.k0_2;

import currency.Currency;
import app.filter.WithdrawCashUiState;
import alrarex.NetworkSelection;
import app.navigation.host.StringCallbackEffect;
import app.chart.ChartOverviewSectionKt2;
import app.chart.ChartSourceOption;
import usage.DailyUsageStore;

public final class ViewModelHandler implements Function1 {
    public final Object state;
    public final Object viewModel;
    public final int index;

    public ViewModelHandler(int i, Object obj, Object obj2) {
        this.index = i;
        this.viewModel = obj;
        this.state = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            int i = 0;
            Object found = null;
            Object obj4 = this.state;
            Object obj5 = this.viewModel;
            switch (this.index) {
                case 0: {
                    int id = ((Currency) obj).id;
                    ((AlraRexViewModel) obj5).selectCurrency(id);
                    ((k0_2) obj4).setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                case 1: {
                    Currency selected = (Currency) obj;
                    AlraRexViewModel model = (AlraRexViewModel) obj5;
                    Iterator<Currency> iterator = model.currencies.iterator();
                    int id;
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // id is read on each pass, so it is set even when the list is empty and
                        // the loop exits at once.
                        id = selected.id;
                        if (!hasNext) {
                            break;
                        }
                        Currency next = iterator.next();
                        if (next.id == id) {
                            // The first currency with a matching id wins, and the view model's own
                            // instance is used below instead of the argument.
                            found = next;
                            break;
                        }
                    }
                    Currency match = (Currency) found;
                    // With no match the view model is left unchanged, but r() on the state object
                    // still runs.
                    if (match != null) {
                        // prepareNetworkChange runs before the id is stored and the state is
                        // updated; the picker is hidden only after the new selection is in state.
                        model.prepareNetworkChange();
                        // Only this id is passed to putList, so id 12 gives [12]; earlier ids are
                        // not included.
                        List list = Collections.singletonList(id);
                        model.preferences.putList("sell_recent_network_currencies", list);
                        model.updateState(new NetworkSelection(match, model));
                        model.setPickerVisible(false);
                    }
                    ((T3.S_2) obj4).r();
                    return Unit.INSTANCE;
                }
                case 2: {
                    Object value = ((ChartSourceOption) obj).value;
                    ((Function1) obj5).invoke(value);
                    k0_2 mutableState = (k0_2) obj4;
                    H0_2<Float> spec = ChartOverviewSectionKt2.floatSpec;
                    // The option's value reaches the callback before the state is set to false.
                    mutableState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
                case 3: {
                    Lf.a_2 builder = (Lf.a_2) obj;
                    // Descriptors are added as key then value, taken from the two captured
                    // serializers in that order.
                    Lf.a_2.a(builder, "key", ((KSerializer) obj5).getDescriptor());
                    Lf.a_2.a(builder, "value", ((KSerializer) obj4).getDescriptor());
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Keeps digits and the first decimal point of the entered amount
                    WithdrawCashUiState uiState = (WithdrawCashUiState) obj;
                    // The text comes from the captured state, not the argument; the argument only
                    // supplies the state to copy.
                    StringBuilder builder = new StringBuilder();
                    String input = (String) obj4;
                    int length = input.length();
                    for (int j = 0; j < length; j++) {
                        char charAt = input.charAt(j);
                        if (Character.isDigit(charAt) || charAt == '.') {
                            ((Appendable) builder).append(charAt);
                        }
                    }
                    String amount = builder.toString();
                    int dotIndex = StringsKt.F('.', 0, 6, amount);
                    // After the first dot only digits survive, which drops later dots: "1.2.3"
                    // splits into "1." and "23", then goes to TextConcat.join. Without a dot, or
                    // for empty input, the filtered text is kept as is.
                    if (dotIndex != -1) {
                        // Stepping past the dot keeps it in integerPart and starts fractionPart
                        // just after it.
                        dotIndex++;
                        String integerPart = amount.substring(0, dotIndex);
                        String fractionPart = amount.substring(dotIndex);
                        StringBuilder fractionDigits = new StringBuilder();
                        int fractionLength = fractionPart.length();
                        for (; i < fractionLength; i++) {
                            char charAt = fractionPart.charAt(i);
                            if (Character.isDigit(charAt)) {
                                ((Appendable) fractionDigits).append(charAt);
                            }
                        }
                        amount = TextConcat.join(integerPart, fractionDigits.toString());
                    }
                    // Only the amount slot is filled; the other arguments and the trailing int go
                    // to copy as given.
                    return WithdrawCashUiState.copy(uiState, false, false, false, null, null, null, null, amount, null, false, null, null,
                            null, null, null, false, null, null, null, null, null, null, false, false, 0, false,
                            false, null, 268435327);
                }
                case 5: {
                    String url = (String) obj;
                    // The url and the captured Function2 are wrapped in an effect and handed to
                    // yf.f_2.i along with the captured object.
                    StringCallbackEffect effect = new StringCallbackEffect((Function2) obj4, url, null);
                    yf.f_2.i((Df.d_2) obj5, null, null, effect, 3);
                    return Unit.INSTANCE;
                }
                default: {
                    x2.b_2 preferences = (x2.b_2) obj;
                    DailyUsageStore store = (DailyUsageStore) obj5;
                    x2.e_2.a_2<String> key = DailyUsageStore.latestValueKey;
                    String value = (String) obj4;
                    // Stored under latestValueKey first, so recordValue runs on a snapshot that
                    // already holds the value.
                    preferences.d(key, value);
                    store.recordValue(preferences, value);
                    return null;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable is thrown as
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
