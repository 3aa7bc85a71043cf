package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.hardware.input.InputManager

/**
 * Supplies the system [InputManager] of [context]. A missing or mistyped service makes the cast throw.
 */
class InputManagerLambda(@JvmField val context: Context) : () -> InputManager {
    override fun invoke(): InputManager = context.getSystemService(Context.INPUT_SERVICE) as InputManager
}
