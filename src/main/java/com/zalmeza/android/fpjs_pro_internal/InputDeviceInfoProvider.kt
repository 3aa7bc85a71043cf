package com.zalmeza.android.fpjs_pro_internal

import android.hardware.input.InputManager

/**
 * Input device information read through [manager]; null when the manager could not be obtained.
 */
class InputDeviceInfoProvider(@JvmField val manager: InputManager?) {
    companion object {
        /** Returns the manager of [provider]; throws when it could not be obtained. */
        @JvmStatic
        fun getInputManager(provider: InputDeviceInfoProvider): InputManager = checkNotNull(provider.manager)
    }
}
