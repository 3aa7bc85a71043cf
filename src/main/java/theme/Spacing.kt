package theme

import androidx.compose.ui.unit.dp

/** Spacing steps that screens read by name, written from their callers (`Spacing.page`). */
object Spacing {
    /** The horizontal padding of a screen's content. */
    val page = 20.dp
}
