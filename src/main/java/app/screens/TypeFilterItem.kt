/*
 * Draws one menu row whose label comes from a string resource and which is selected when
 * TransactionsUiState.selectedType is exactly "All Type", then makes a p0.E0_2.a call with
 * AppColors.charcoalElevated. A ScreenClickActions built from the view model and state is cached
 * in the composer slot and passed through androidx.compose.foundation.b_2.c as TextFieldLayout's
 * third argument.
 */
package app.screens

import androidx.compose.ui.Modifier
import app.ui.components.TextFieldLayout
import app.ui.theme.AppColors
import com.lordavo.app.feature.transactions.viewmodel.TransactionsViewModel
import t0.k0_2
import t0.k_2
import transactions.TransactionsUiState

/** "All Type" menu item followed by a divider. */
public class TypeFilterItem(
    @JvmField public val targetViewModel: TransactionsViewModel,
    @JvmField public val state: k0_2<Boolean>,
    @JvmField public val target: k0_2<*>
) : mf.n_2<c0.e_2, k_2, Int, Unit> {
    override fun invoke(item: c0.e_2, composer: k_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.i()) {
            composer.C()
        } else {
            val label: String = h1.e_2.a(2131953297, composer)
            // Unlike the status row, this comparison applies no trim, so a padded value such as "
            // All Type" leaves the row unselected.
            val type: Boolean = (target.value as TransactionsUiState).selectedType == "All Type"
            composer.J(-14967388)
            val changedViewModel: Boolean = composer.x(targetViewModel)
            val changedAny: Boolean = changedViewModel or composer.I(state)
            var viewModel: Any? = composer.v()
            // The cached ScreenClickActions is replaced only when composer.x or composer.I returns
            // true, or when the slot holds k_2.a_2.a.
            if (changedAny || viewModel === k_2.a_2.a) {
                viewModel = ScreenClickActions(0, targetViewModel, state)
                composer.o(viewModel)
            }
            composer.D()
            @Suppress("UNCHECKED_CAST")
            val component1: () -> Unit = viewModel as () -> Unit
            TextFieldLayout(
                label,
                type,
                androidx.compose.foundation.b_2.c(Modifier.Companion, false, null, null, component1, 7),
                null,
                null,
                false,
                null,
                null,
                composer,
                0,
                504
            )
            p0.E0_2.a(null, 1, AppColors.charcoalElevated, composer, 432, 1)
        }
    }
}
