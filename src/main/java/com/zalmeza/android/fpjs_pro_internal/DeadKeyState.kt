/*
 * Sealed hierarchy whose values are always one of four singleton objects.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class DeadKeyState {
    object VariantA : DeadKeyState()
    object VariantB : DeadKeyState()
    object VariantC : DeadKeyState()
    object VariantD : DeadKeyState()
}
