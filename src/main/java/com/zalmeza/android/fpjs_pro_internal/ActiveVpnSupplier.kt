/*
 * Reports whether the device's active network has a VPN transport, as a result holding either a
 * Boolean or the Unavailable status. invoke delegates to checkActiveVpn. That method checks
 * ACCESS_NETWORK_STATE against a Context obtained through DeviceProbe2.dispatch, then fetches a
 * ConnectivityManager the same way and reads the active network's capabilities. The companion
 * counters are shared by every instance and rewritten on each call, and their parity decides which
 * branch runs.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Process

/**
 * probe is the only instance state; each dispatch call receives it wrapped in a one-element
 * argument array.
 */
internal class ActiveVpnSupplier(@JvmField val probe: DeviceProbe2) :
    () -> Result2<Boolean, DeviceProbe2.ActiveNetworkStatus.Unavailable> {

    companion object {
        // Control-flow counters; they only steer the opaque branches.
        @JvmField
        var getcurrentState = 0

        @JvmField
        var operationState = 1

        @JvmField
        var processEntropyCounterA = 0

        @JvmField
        var processEntropyCachedValueA = 0

        /**
         * Reads Process.getElapsedCpuTime, truncated to Int, only when the counter is a multiple
         * of 5245953: on call 0, call 5245953 and so on. Calls 1 through 5245952 return the cached
         * value.
         */
        @JvmStatic
        fun processEntropyComputeA(): Int {
            val counter = processEntropyCounterA
            val seed = counter % 5245953
            processEntropyCounterA = counter + 1
            if (seed != 0) return processEntropyCachedValueA
            return (Process.getElapsedCpuTime().toInt())
                .also { processEntropyCachedValueA = it }
        }
    }

    fun checkActiveVpn(): Result2<Boolean, DeviceProbe2.ActiveNetworkStatus.Unavailable> {
        val next = getcurrentState + 67
        operationState = next % 128
        val parity = next % 2
        val probe = this.probe
        if (parity != 0) {
            val args = arrayOf<Any?>(probe)
            val noise = NoiseSource.next()
            val noise1 = NoiseSource.next()
            val noise2 = NoiseSource.next()
            // Any nonzero check result returns Unavailable before ConnectivityManager is touched.
            if (Permissions.Checker.check(
                    DeviceProbe2.dispatch(1077698727, NoiseSource.next(), -1077698727, noise2, args, noise, noise1) as Context,
                    "android.permission.ACCESS_NETWORK_STATE"
                ) != 0
            ) {
                val state = getcurrentState
                // (a and b) + (a or b) equals a + b, so this is (state + 75) % 128.
                operationState = ((state and 0x4b) + (state or 0x4b)) % 128
                val error = Err(DeviceProbe2.ActiveNetworkStatus.Unavailable)
                val next1 = operationState + 29
                getcurrentState = next1 % 128
                if (next1 % 2 != 0) {
                    val trap = 9 / 0
                }
                return error
            }
            val state = operationState
            // 2·(a or b) − (a xor b) equals a + b, so this is (state + 5) % 128.
            getcurrentState = (((state or 5) shl 1) - (state xor 5)) % 128
            val args1 = arrayOf<Any?>(probe)
            val noise3 = NoiseSource.next()
            val noise4 = NoiseSource.next()
            val noise5 = NoiseSource.next()
            val activeNetwork = (DeviceProbe2.dispatch(
                473409256, NoiseSource.next(), -473409255, noise5, args1, noise3, noise4
            ) as ConnectivityManager).activeNetwork
            val args2 = arrayOf<Any?>(probe)
            val noise6 = NoiseSource.next()
            val noise7 = NoiseSource.next()
            val noise8 = NoiseSource.next()
            val networkCapabilities = (DeviceProbe2.dispatch(
                473409256, NoiseSource.next(), -473409255, noise8, args2, noise6, noise7
            ) as ConnectivityManager).getNetworkCapabilities(activeNetwork)
            // Null capabilities give Unavailable. Otherwise the answer is whether TRANSPORT_VPN is
            // among the network's transports, even if other transports are present too.
            val result = networkCapabilities?.let { Ok(it.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) }
                ?: Err(DeviceProbe2.ActiveNetworkStatus.Unavailable)
            operationState = (getcurrentState + 81) % 128
            return result
        }
        val args = arrayOf<Any?>(probe)
        val noise = NoiseSource.next()
        val noise1 = NoiseSource.next()
        val noise2 = NoiseSource.next()
        Permissions.Checker.check(
            DeviceProbe2.dispatch(1077698727, NoiseSource.next(), -1077698727, noise2, args, noise, noise1) as Context,
            "android.permission.ACCESS_NETWORK_STATE"
        )
        throw NullPointerException()
    }

    /**
     * The expression is operationState + 79. Starting from the initial operationState of 1, next
     * is 80 and even, so checkActiveVpn runs. There next is 80 + 67 = 147, operationState becomes
     * 19 and the odd parity selects the ConnectivityManager path.
     */
    override fun invoke(): Result2<Boolean, DeviceProbe2.ActiveNetworkStatus.Unavailable> {
        val state = operationState
        val next = ((state or 0x4f) shl 1) - (state xor 0x4f)
        getcurrentState = next % 128
        if (next % 2 != 0) {
            checkActiveVpn()
            throw NullPointerException()
        }
        return checkActiveVpn()
    }
}
