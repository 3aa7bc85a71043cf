/*
 * Resolves a display label, switching on classId so that one class serves two roles. In case 0 the
 * captured object is the wallet detail view model. There, a hold item's numeric type is first
 * looked up in the transaction metadata. Otherwise the item's type name is checked against fixed
 * keywords and mapped to string resources from the view model's context. Any other classId treats
 * the captured object as an OpenArticleListener and returns what ZohoLiveChat.FAQ.b gives for the
 * Integer and String arguments.
 */
package app.wallet2;

import android.content.Context;

import com.lordavo.app.feature.wallets.viewmodel.WalletDetailViewModel;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.listeners.OpenArticleListener;

import java.util.Locale;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import lambdas.TransformLambda;
import app.wallet.model.WalletHoldItem;
import app.transaction.TransactionMetadata;

public final class TransactionTitleResolver implements Function2 {
    public final int classId;
    public final Object captured;

    public TransactionTitleResolver(final int i, final Object obj) {
        this.classId = i;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                WalletHoldItem walletHoldItem = (WalletHoldItem) obj;
                TransactionMetadata transactionMetadata = (TransactionMetadata) obj2;
                WalletDetailViewModel walletDetailViewModel = (WalletDetailViewModel) this.captured;
                Integer num = walletHoldItem.type;
                String string;
                // A non-blank name from the metadata wins over the local labels.
                if (num != null && transactionMetadata != null) {
                    // The metadata map is keyed by the type number as a decimal string, so type 12
                    // looks up "12". A missing key yields null and falls through to the keyword
                    // checks.
                    string = transactionMetadata.type.get(num.toString());
                    if (string != null) {
                        // A name for which StringsKt.H holds is dropped here, so the keyword
                        // checks below run instead.
                        if (StringsKt.H(string)) {
                            string = null;
                        }
                        if (string != null) {
                            return string;
                        }
                    }
                }
                String empty = "";
                String typeName = walletHoldItem.typeName;
                // A null typeName counts as empty, and Locale.ROOT keeps the uppercasing
                // independent of the device language before the keyword checks.
                String upperCase = (typeName == null ? "" : typeName).toUpperCase(Locale.ROOT);
                boolean isCard = StringsKt.z(false, upperCase, "CARD");
                Context context = walletDetailViewModel.context;
                // The checks run in this order and the first hit wins: CARD, BONUS, UEX, then
                // DELIVERY or GOLD, which share one resource. A name that passes both the CARD and
                // BONUS checks gets the CARD label.
                if (isCard) {
                    string = context.getString(2131953441);
                } else if (StringsKt.z(false, upperCase, "BONUS")) {
                    string = context.getString(2131953443);
                } else if (StringsKt.z(false, upperCase, "UEX")) {
                    string = context.getString(2131953444);
                } else if (!StringsKt.z(false, upperCase, "DELIVERY") && !StringsKt.z(false, upperCase, "GOLD")) {
                    // With no keyword hit, the label is built from the original typeName rather
                    // than upperCase, so its letter case is kept. The generic resource below
                    // applies only when StringsKt.H holds for upperCase.
                    if (!StringsKt.H(upperCase)) {
                        // Turn the raw type name into space separated words.
                        string = CollectionsKt.C(StringsKt.Q(kotlin.text.t_2.m(typeName != null ? typeName : empty, "_", " ", false),
                                new String[]{" "}, 6), " ", null, null, new TransformLambda(11), 30);
                    } else {
                        string = context.getString(2131953440);
                    }
                } else {
                    string = context.getString(2131953442);
                }
                return string;
            }
            // Every classId other than 0 lands here, so the arguments must then be an Integer and
            // a String or the casts throw.
            default: {
                Integer num2 = (Integer) obj;
                String str = (String) obj2;
                return ZohoLiveChat.FAQ.b((OpenArticleListener) this.captured, num2, str);
            }
        }
    }
}
