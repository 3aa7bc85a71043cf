package app.capture

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntRect
import app.semantics.SemanticsTreeNode

/**
 * A visible, vertically scrollable semantics node found at [depth] of scrollable nesting, with its
 * bounds in the root and its layout coordinates.
 */
data class ScrollCandidate(
    val node: SemanticsTreeNode,
    val depth: Int,
    val bounds: IntRect,
    val coordinates: LayoutCoordinates,
)
