/*
 * Supplies modifier chains that combine inset padding with vertical scrolling for screen
 * containers. Two helpers always apply fixed padding. fullWidthOrScreen reads the layout from
 * LocalScreenLayout and adds system-bar padding only in landscape on non-tablet widths. It fills
 * either the width or the whole size, according to ContainerMode.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding

/** Container modifiers that apply inset padding. */
object TabModifiers {
    /** Applies inset padding, then the given [bg] layer. */
    fun applyInsets(modifier: Modifier, bg: ScrollState): Modifier {
        // The padding sits outside the scroll container, so the scrolled content stays inside the
        // insets.
        return modifier.systemBarsPadding().verticalScroll(bg)
    }

    /** The content of a screen: below the status bar, scrolling when it is taller than the screen. */
    @Composable
    fun screenContent(modifier: Modifier): Modifier {
        return modifier.statusBarsPadding().verticalScroll(rememberScrollState())
    }

    @Composable
    fun fullWidthOrScreen(
        modifier: Modifier,
        screen: ContainerMode = ContainerMode.FullScreen
    ): Modifier {
        // The scroll state is remembered, so the scroll position survives recomposition; both
        // branches share it.
        val bg = rememberScrollState()
        val lifecycle = rememberUpdatedState(LocalScreenLayout.current)
        val (landscape, isTabletWidth) = lifecycle.value
        // For example, landscape true and isTabletWidth false gives padding, while portrait or a
        // tablet width gives none. The value is keyed on the layout, so it is recomputed when the
        // layout changes.
        val shouldPadSystemInsets = remember(lifecycle.value) {
            landscape && !isTabletWidth
        }

        val base = when (screen) {
            ContainerMode.FullWidth -> Modifier
                .fillMaxWidth()
                .then(if (shouldPadSystemInsets) Modifier.systemBarsPadding() else Modifier)
                .verticalScroll(bg)
            ContainerMode.FullScreen -> Modifier
                .fillMaxSize()
                .then(if (shouldPadSystemInsets) Modifier.systemBarsPadding() else Modifier)
                .verticalScroll(bg)
        }
        // The caller's modifier comes first in the chain, ahead of the fill, padding and scroll.
        return modifier.then(base)
    }
}
