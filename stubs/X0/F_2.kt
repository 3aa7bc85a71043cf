// Adapter: X0.F_2 stands for androidx.compose.ui.input.pointer.PointerInputScope, whose getSize
// Java can't reach (mangled name): a gives the size of the input area packed as IntSize packs it,
// width in the upper 32 bits and height in the lower.
@file:JvmName("F_2")

package X0

import androidx.compose.ui.input.pointer.PointerInputScope

fun a(scope: PointerInputScope): Long = (scope.size.width.toLong() shl 32) or (scope.size.height.toLong() and 0xFFFFFFFFL)
