/*
 * Bundles several unrelated callbacks behind one Function2, chosen by variant and using two
 * untyped slots whose types depend on the variant. Variants 0 to 2 treat invoke's first argument
 * as a Composer and re-run ContentCard, showEmailField or SelriRoFlowEffects, casting the slots to
 * the types each expects. Any other variant, including 3 set by the second constructor, is a text
 * filter that takes an item and a query and returns a Boolean.
 */
package app.ui.components;

import com.lordavo.app.feature.selriro.viewmodel.SelriRoViewModel;

import app.buycrypto.form.CryptoScreenComposables;
import app.checkout.CheckoutState;
import app.selriro.nav.SelriRoFlowEffectsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ComposeLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * The flags argument is not stored. Only 0, 1 and 2 reach the Composer branches; any other
     * variant falls into the filter branch, whose casts expect Function1 slots.
     */
    public ComposeLambda(int flags, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // Variants 0 to 2 pass a constant to updateChangedFlags instead of a captured value.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    // A slot of the wrong type for its variant shows up as a ClassCastException
                    // when invoke runs, not when the object is built.
                    kotlin.jvm.functions.Function3 content = (kotlin.jvm.functions.Function3) this.second;
                    StatusComponentsKt.ContentCard((androidx.compose.ui.Modifier) this.first, content, composer, flags, 0);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    CryptoScreenComposables.showEmailField((CheckoutState.Content) this.first, (Function1) this.second, composer, flags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    SelriRoViewModel viewModel = (SelriRoViewModel) this.second;
                    SelriRoFlowEffectsKt.SelriRoFlowEffects((androidx.navigation.NavController) this.first, viewModel, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Matches when either selected text contains the query, ignoring case.
                    String query = (String) obj2;
                    // Because || short-circuits, the second selector runs only when the first
                    // misses; with query "ab", an item whose first selector yields "xABy" matches
                    // without calling the second.
                    return StringsKt.contains((CharSequence) ((Function1) this.first).invoke(obj), query, true)
                            || StringsKt.contains((CharSequence) ((Function1) this.second).invoke(obj), query, true);
                }
        }
    }

    /**
     * Builds the filter variant, where first and second each map an item to the CharSequence that
     * is searched.
     */
    public ComposeLambda(Function1 first, Function1 second) {
        this.variant = 3;
        this.first = first;
        this.second = second;
    }
}
