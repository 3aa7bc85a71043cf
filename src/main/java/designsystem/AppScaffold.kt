package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** How a screen's content meets the screen edges. */
enum class ScaffoldLayout {
    /** Content is drawn edge to edge; the screen applies the system-bar insets itself. */
    FullBleed,
}

/** Screen root: fills the screen with the theme's background and draws the content over it. */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    layout: ScaffoldLayout = ScaffoldLayout.FullBleed,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        content = content,
    )
}
