/*
 * Packs nine single-argument callbacks into one class, chosen by kind, with the single captured
 * value cast per branch. The branches set progress-bar semantics, hand a HashMap to the captured
 * object's B, copy a payout state with an account email, build a descriptor for a polymorphic
 * serializer, put a JSON element into a tree encoder, and forward a news item's slug. Branches 0
 * to 5 return Unit. The last three return whatever PrechatFormFragment.e, a view-model factory or
 * a value provider yields.
 */
package app.ui.components;

import app.account.AccountHomeSnapshot;
import app.buycrypto.navigation.PayoutState;
import app.core.util.UiState;
import app.paymentrequest.PaymentRequest;
import builtins.StringSerializer;
import com.lordavo.app.feature.paymentrequest.viewmodel.PaymentRequestDetailViewModel;
import com.lordavo.app.feature.alrarex.viewmodel.AlraRexViewModel;
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment;
import descriptors.ClassSerialDescriptorBuilder;
import descriptors.SerialDescriptorsKt;
import descriptors.SerialKind;
import home.overview.HomeNewsItem;
import json.JsonElement;
import jsontree.JsonTreeEncoder;
import provider.ValueProvider;
import ranges.FloatRange;
import reflect.KProperty;
import semantics.ProgressBarRangeInfo;
import semantics.SemanticsProperties;
import semantics.SemanticsPropertiesKt;
import semantics.SemanticsPropertyKey;
import semantics.SemanticsPropertyReceiver;
import serializers.PolymorphicSerializer;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class SwitchFunction1 implements Function1 {
    public final int kind;
    public final Object value;

    public SwitchFunction1(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.value;
        int i = this.kind;
        switch (i) {
            case 0:
                SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                // Progress is read from the Function0 each time the semantics block runs and is
                // reported against the fixed range 0 to 1.
                ProgressBarRangeInfo rangeInfo = new ProgressBarRangeInfo(((Number) ((Function0) obj2).invoke()).floatValue(), new FloatRange(0.0F, 1.0F));
                KProperty<Object>[] properties = SemanticsPropertiesKt.delegatedProperties;
                SemanticsPropertyKey key = SemanticsProperties.progressBarRangeInfo;
                KProperty<Object> property = SemanticsPropertiesKt.delegatedProperties[1];
                receiver.set(key, rangeInfo);
                return Unit.INSTANCE;
            case 1:
                HashMap map = (HashMap) obj;
                ((androidx.work.impl.model.d_2) obj2).B(map);
                return Unit.INSTANCE;
            case 2:
                PayoutState.Content updateState = (PayoutState.Content) obj;
                AlraRexViewModel.Companion companion = AlraRexViewModel.Companion;
                // The email in the copy comes from the captured value, which must be a
                // UiState.Success holding an AccountHomeSnapshot or the cast throws.
                return PayoutState.Content.copy(updateState, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, 0, null, null, null, false, false, false, false, null,
                        null, null, null, null, null, null, false, ((AccountHomeSnapshot) ((UiState.Success) obj2).data).email, false, 0,
                        false, -1, 239);
            case 3:
                ClassSerialDescriptorBuilder buildSerialDescriptor = (ClassSerialDescriptorBuilder) obj;
                // Two elements are added in order: type as a string, and value as a contextual
                // descriptor named after the base class. A base class Payment gives
                // kotlinx.serialization.Polymorphic<Payment>. The serializer's annotations are
                // attached last.
                ClassSerialDescriptorBuilder.element(buildSerialDescriptor, "type", StringSerializer.descriptor);
                PolymorphicSerializer serializer = (PolymorphicSerializer) obj2;
                ClassSerialDescriptorBuilder.element(buildSerialDescriptor, "value", SerialDescriptorsKt.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.getSimpleName() + ">", SerialKind.Contextual.INSTANCE, new SerialDescriptor[0]));
                buildSerialDescriptor.annotations = serializer.annotations;
                return Unit.INSTANCE;
            case 4:
                JsonElement node = (JsonElement) obj;
                JsonTreeEncoder encoder = (JsonTreeEncoder) obj2;
                // node goes to putElement keyed by a String taken from the encoder's tags, and the
                // cast fails if that entry is not a String.
                encoder.putElement((String) CollectionsKt.D(encoder.tags), node);
                return Unit.INSTANCE;
            case 5:
                // Only the slug of the news item reaches the captured Function1.
                String str = ((HomeNewsItem) obj).slug;
                ((Function1) obj2).invoke(str);
                return Unit.INSTANCE;
            case 6:
                // The argument must be an Integer and is passed together with the captured
                // fragment. The helper's result is returned as is.
                return PrechatFormFragment.e((PrechatFormFragment) obj2, (Integer) obj);
            case 7:
                // The roles swap here: the argument is the factory and the captured value is the
                // PaymentRequest, and the created view model is the result.
                return ((PaymentRequestDetailViewModel.Factory) obj).create((PaymentRequest) obj2);
            default:
                // Any kind outside 0 to 7 ignores the argument and returns the provider's value.
                return ((ValueProvider) obj2).invoke();
        }
    }
}
