/*
 * Supplies an empty column-scoped composable for callers that need content which draws nothing.
 */
package app.chart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal object TabsScopeComposables {
    val tabsScopeContent: @Composable ColumnScope.() -> Unit = {}
}
