package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** How a screen's content meets the system bars. */
enum class ScreenStyle {
    /** A main screen: its content starts below the status bar. */
    Main,
}

/** Screen root: a full-screen column on the theme's background, holding the screen's content. */
object ScreenScaffold {
    @Composable
    fun show(
        modifier: Modifier = Modifier,
        style: ScreenStyle = ScreenStyle.Main,
        content: @Composable ColumnScope.() -> Unit,
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .then(if (style == ScreenStyle.Main) Modifier.statusBarsPadding() else Modifier),
            content = content,
        )
    }
}
