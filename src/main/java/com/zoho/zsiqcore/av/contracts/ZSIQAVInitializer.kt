package com.zoho.zsiqcore.av.contracts

import android.app.Activity

object ZSIQAVInitializer {
    private const val TAG = "ZSIQAVInitializer"

    @JvmStatic
    fun init(onContractInit: (ZSIQAVContract?) -> Unit) {
        try {
            val implClass = ZSIQAVContract::class.java
            // This string must match the implementation's full class name exactly.
            val realClass = Class.forName("com.zoho.zsiqavlibrary.openApi.ZSIQAVContractImpl")

            // A class that does not implement the contract is skipped without any report.
            if (implClass.isAssignableFrom(realClass)) {
                onContractInit(realClass.getConstructor().newInstance() as ZSIQAVContract)
            }
        } catch (e: Throwable) {
            // The AV library is optional; without it no contract is provided
        }
    }

    /**
     * Check if the provided activity is the call screen.
     * @param activity: The activity to check.
     * @return: True if the activity is the call screen, false otherwise.
     */
    @JvmStatic
    fun isCallScreen(activity: Activity): Boolean {
        return activity.localClassName == "com.zoho.zsiqavlibrary.ui.CallActivity" // ! Make sure to use Call Activity Path
    }
}
