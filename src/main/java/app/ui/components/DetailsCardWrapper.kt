package app.ui.components

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Shows the panel for the given state and content.
@Composable
fun DetailsCardWrapper(
    visibleState: MutableTransitionState<Boolean>,
    modifier: Modifier,
    onDismiss: () -> Unit,
    state: SelectionSheetSettings,
    expanded: Boolean,
    title: String,
    showHeader: Boolean,
    dismissible: Boolean,
    content: @Composable () -> Unit
) = ShowPanel(visibleState, modifier, onDismiss, state, expanded, title, showHeader, dismissible, content)
