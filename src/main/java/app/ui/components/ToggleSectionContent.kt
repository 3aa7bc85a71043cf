package app.ui.components

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable

/**
 * Every argument is forwarded unchanged to AnimatedPanel.drawPanelContent, so all layout and
 * toggle behavior is decided there.
 */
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
    AnimatedPanel.drawPanelContent(
        selectedState = selectedState,
        selected = selected,
        onToggle = onToggle,
        elevation = elevation,
        label = label,
        description = description,
        enabled = enabled,
        hint = hint,
        onHelpClick = onHelpClick,
        badge = badge,
        onBadgeClick = onBadgeClick

    )

}
