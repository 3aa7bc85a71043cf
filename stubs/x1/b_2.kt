// Adapter: x1.b_2 stands for androidx.compose.ui.unit.Constraints, whose members Java can't reach
// (mangled names): i = getMaxWidth of a boxed Constraints.
@file:JvmName("b_2")

package x1

import androidx.compose.ui.unit.Constraints

fun i(constraints: Any): Int = (constraints as Constraints).maxWidth
