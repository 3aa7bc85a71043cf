package app.semantics

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsConfiguration

/**
 * A node of the semantics tree: its children, its properties, whether it is shown, and the layout
 * coordinates its bounds are measured with.
 */
interface SemanticsTreeNode {
    val config: SemanticsConfiguration
    val isVisible: Boolean

    fun getChildren(includeReplacedSemantics: Boolean, includeFakeNodes: Boolean): List<SemanticsTreeNode>

    fun findCoordinator(): LayoutCoordinates?
}
