package app.ui.components

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp


/**
 * Modifier que aplica padding inferior considerando insets del sistema
 */
@Composable
fun Modifier.windowInsetsBottomPadding(
    bottomPadding: Dp = 0.dp,
): Modifier =
    windowInsetsPadding(WindowInsets.navigationBars.union(WindowInsets.ime))
        .padding(bottom = bottomPadding)
