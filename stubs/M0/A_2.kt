// Adapter: M0.A_2 stands for androidx.compose.ui.graphics.Color's static members, which Java can't
// reach (mangled names): b = copy with a new alpha, on a packed colour.
@file:JvmName("A_2")

package M0

import androidx.compose.ui.graphics.Color

fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
