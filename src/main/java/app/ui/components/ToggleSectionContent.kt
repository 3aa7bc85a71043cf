/*
 * Forwards every argument, in order, to panelContent, converting elevation from a plain Float into
 * dp first.
 */
package app.ui.components

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
fun ToggleSectionContent(
    selectedState: MutableTransitionState<Boolean>,
    selected: Boolean,
    onToggle: () -> Unit,
    elevation: Float,
    label: String,
    description: String,
    enabled: Boolean,
    hint: String,
    onHelpClick: () -> Unit,
    badge: String,
    onBadgeClick: () -> Unit
) {
    // Arguments are positional, so their order must match panelContent's parameter list; for
    // example, elevation 8f is passed as 8.dp.
    panelContent(
        selectedState,
        selected,
        onToggle,
        elevation.dp,
        label,
        description,
        enabled,
        hint,
        onHelpClick,
        badge,
        onBadgeClick

    )

}
