/*
 * Groups one-argument functions with no captured state, selected by caseIndex: a navigation option
 * builder, key and label selectors for list items, state-copy transforms and JSON setup blocks.
 * Each case casts its argument to the type it expects, then either returns a derived value or
 * mutates the builder it was given and returns Unit.INSTANCE. A caseIndex that does not match the
 * argument's type fails with ClassCastException when the function is called.
 */
package app.navigation.actions;

import app.ui.components.NavigationRouteRegistry;
import app.ui.components.RouteProviderFactory;

import app.buycrypto.navigation.PayoutState;
import app.exchange.model.ExchangeFee;
import app.core.util.ValueFormat;
import app.holds.tickets.TicketReply;
import app.savings.ResolvedSavingsRate;
import app.savings.SavingsAcceptedCurrencyItem;
import app.savings.SavingsPresentationMapper;
import app.state.WithdrawalSettingItem;
import app.transaction.Transaction;
import app.withdrawal.ui.WithdrawState;

import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.lordavo.app.navigation.routes.AlraRexRoute$Form;
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError;
import com.zoho.livechat.android.operation.SalesIQApplicationManager;

import descriptors.ClassSerialDescriptorBuilder;

import java.util.Set;

import json.DeferredDescriptor;
import json.JsonConfigBuilder;

import jsonelements.ElementDescriptorSupplier;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import lambdas.NavigationEvent;
import lambdas.NavigationState;

import phone.PhoneCountry;

public final class ResultMapper implements Function1 {
    /**
     * Selects the branch; values 0 to 15 are listed, and any other value takes the default.
     */
    public final int caseIndex;

    public ResultMapper(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke(Object o) {
        switch (caseIndex) {
            case 0:
                {
                    // Pops up to the sell form, keeping the form itself on the stack.
                    NavigationState navigationState = (NavigationState) o;
                    // The flags are written both before and after the popUpTo call; the final
                    // writes leave inclusive at false and copy saveState from the returned event.
                    navigationState.popUpToRoute = AlraRexRoute$Form.INSTANCE;
                    navigationState.inclusive = false;
                    NavigationEvent event = ProcessIdSource.ClockSource.popUpTo(navigationState, -1);
                    event.inclusive = false;
                    Unit unit = Unit.INSTANCE;
                    navigationState.inclusive = false;
                    navigationState.saveState = event.saveState;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    PhoneCountry phoneCountry = (PhoneCountry) o;
                    // Combines the region code's hash, multiplied by 31, with the dial code to
                    // give one key value for the country.
                    return phoneCountry.regionCode.hashCode() * 31 + phoneCountry.dialCode;
                }
            case 2:
                {
                    PayoutState.Content content = (PayoutState.Content) o;
                    AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                    // Returns a copy of the payout content; this case passes 60 in the position
                    // where cases 3 and 4 pass 0.
                    return PayoutState.Content.copy(content, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null,
                            null, null, null, null, null, null, false, null, false, 60, false, -1, 191);
                }
            case 3:
                // Cases 3 and 4 pass identical arguments, so they produce the same copy.
                return PayoutState.Content.copy((PayoutState.Content) o, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null,
                        null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 4:
                return PayoutState.Content.copy((PayoutState.Content) o, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null,
                        null, null, null, null, null, null, false, null, false, 0, false, -134217729, 255);
            case 5:
                // Returns a copy of the withdraw content that receives an empty list as its second
                // argument.
                return WithdrawState.Content.copy((WithdrawState.Content) o, null, CollectionsKt.emptyList(), null, null, null, null, null, null,
                        null, false, false, null, null, null, false, null, false, false, false, null, null, false, null,
                        null, null, null, null, false, false, 0, false, false, false, null, -29, 7);
            case 6:
                // Cases 6, 9, 11 and 13 are key or label selectors that each return one field of
                // the item: the reply id, transaction id, setting id and APY label.
                return ((TicketReply) o).replyId;
            case 7:
                {
                    ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) o;
                    PaymentRequestTab tab = new PaymentRequestTab(3);
                    // Each element's descriptor is wrapped in DeferredDescriptor, so its supplier
                    // runs only when that descriptor is first needed, and element kinds that refer
                    // to one another are not built while this builder runs.
                    ClassSerialDescriptorBuilder.element(builder, "JsonPrimitive", new DeferredDescriptor(tab));
                    RouteProviderFactory factory = new RouteProviderFactory(3);
                    ClassSerialDescriptorBuilder.element(builder, "JsonNull", new DeferredDescriptor(factory));
                    ZoneSupplier zone = new ZoneSupplier(1);
                    ClassSerialDescriptorBuilder.element(builder, "JsonLiteral", new DeferredDescriptor(zone));
                    ElementDescriptorSupplier objectElement = new ElementDescriptorSupplier(1);
                    ClassSerialDescriptorBuilder.element(builder, "JsonObject", new DeferredDescriptor(objectElement));
                    NavigationRouteRegistry registry = new NavigationRouteRegistry(2);
                    ClassSerialDescriptorBuilder.element(builder, "JsonArray", new DeferredDescriptor(registry));
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ExchangeFee fee = (ExchangeFee) o;
                    ValueFormat valueFormat = ValueFormat.instance;
                    // Formats the fee as the trimmed decimal amount, one space, then the currency
                    // code.
                    return StringHelper.StringSource.startBuilder(ValueFormat.formatTrimmedDecimal(fee.amount, true), " ").append(fee.code).toString();
                }
            case 9:
                return ((Transaction) o).transactionId;
            case 10:
                // Returns the result of SalesIQApplicationManager.f for the error.
                return SalesIQApplicationManager.f((SalesIQError) o);
            case 11:
                return ((WithdrawalSettingItem) o).id;
            case 12:
                {
                    JsonConfigBuilder options = (JsonConfigBuilder) o;
                    // Decoding skips unknown keys instead of failing; nulls for non-null fields
                    // and unknown enum values fall back to their defaults; and lenient parsing
                    // accepts input that strict JSON rejects, such as unquoted strings.
                    options.ignoreUnknownKeys = true;
                    options.coerceInputValues = true;
                    options.isLenient = true;
                    return Unit.INSTANCE;
                }
            case 13:
                return ((SavingsAcceptedCurrencyItem) o).apyLabel;
            case 14:
                {
                    String value = (String) o;
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    ResolvedSavingsRate rate = (ResolvedSavingsRate) o;
                    Set<String> stablecoins = SavingsPresentationMapper.stablecoinSymbols;
                    String text = SavingsPresentationMapper.formatPercent(rate.percent);
                    // Joins the rate code, " - " and the formatted percent; for example, code USDC
                    // with a formatted text of 4.5% gives "USDC - 4.5%".
                    return AppComponentRegistry.appendAll(new StringBuilder(), rate.code, " - ", text);
                }
            default:
                {
                    String value = (String) o;
                    return Unit.INSTANCE;
                }
        }
    }
}
