/*
 * Returns the device count from resolvePasskeyDeviceCount, called with 0.
 */
package app.account.flow

import com.lordavo.app.feature.account.viewmodel.AccountFlowViewModel

internal suspend fun AccountFlowViewModel.resolvePasskeyDeviceCountContinuation(): Int {
    return resolvePasskeyDeviceCount(0)
}
