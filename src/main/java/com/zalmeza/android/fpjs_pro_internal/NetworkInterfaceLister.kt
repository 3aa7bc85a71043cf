/*
 * Lists the system's network interfaces as snapshots of name and up state, and drops any interface
 * whose state read throws.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.net.NetworkInterface
import java.util.Collections

private class NetworkInterfaceLister : () -> List<InterfaceSnapshot> {

    override fun invoke(): List<InterfaceSnapshot> {
        // The enumeration is copied into a list so that Kotlin collection functions can run over
        // it.
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())
        return interfaces.mapNotNull {
            // Interfaces whose state cannot be read are skipped.
            val snapshot: Result2<InterfaceSnapshot, Throwable> = try {
                Ok(
                    InterfaceSnapshot(
                        name = it.name,
                        isUp = it.isUp
                    )
                )
            } catch (e: Throwable) {
                // Catching Throwable also covers the SocketException that isUp can raise.
                Err(e)
            }
            snapshot.getOr(null)
        }
    }
}
