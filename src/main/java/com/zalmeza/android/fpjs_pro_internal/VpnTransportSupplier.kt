/*
 * Reports whether any network listed by ConnectivityManager.allNetworks matches a transport test,
 * returning the found flag or Flag.On when the permission check fails on one parity. The
 * permission Context and ConnectivityManager both come from DeviceProbe2.dispatch with the
 * constructor's probe as the argument. Capabilities are first collected for every network into a
 * list, and the list is then searched. Shared static counters decide each branch.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.SystemClock

class VpnTransportSupplier(@JvmField val probe: DeviceProbe2) :
    () -> Result2<Boolean, DeviceProbe2.Flag.On> {

    companion object {
        @JvmField
        var timingMixCounter = 0

        @JvmField
        var timingCachedTime = 0

        // Control-flow counters; they only steer the opaque branches.
        @JvmField
        var flowStep = 0

        @JvmField
        var flowState = 1

        /**
         * Reads SystemClock.uptimeMillis, truncated to Int, only on call 0 and every 7097896th
         * call after. All other calls return the cached value. The counter is incremented before
         * the early return, so every call counts.
         */
        @JvmStatic
        fun timingGetTime(): Int {
            val callCount = timingMixCounter
            val shouldRefresh = callCount.rem(7097896) == 0
            timingMixCounter = callCount + 1
            if (!shouldRefresh) return timingCachedTime
            return SystemClock.uptimeMillis().toInt().also { timingCachedTime = it }
        }
    }

    override fun invoke(): Result2<Boolean, DeviceProbe2.Flag.On> {
        // checkVpnTransport reads flowState, not flowStep. With the initial flowState of 1, its
        // next is 104 and even, so the permission and network path runs.
        flowStep = (flowState + 125) % 128
        val result = checkVpnTransport()
        flowStep = (flowState + 23) % 128
        return result
    }

    fun checkVpnTransport(): Result2<Boolean, DeviceProbe2.Flag.On> {
        val next = flowState + 103
        flowStep = next % 128
        val parity = next % 2
        val probe = this.probe
        if (parity == 0) {
            val args = arrayOf<Any?>(probe)
            val noise = NoiseSource.next()
            val noise1 = NoiseSource.next()
            val noise2 = NoiseSource.next()
            val permissionCheck = Permissions.Checker.check(
                DeviceProbe2.dispatch(1077698727, NoiseSource.next(), -1077698727, noise2, args, noise, noise1) as Context,
                "android.permission.ACCESS_NETWORK_STATE"
            )
            // found starts true and stays true only if the search block below exits early. Every
            // other route through that block sets it to false.
            var found = true
            if (permissionCheck != 0) {
                val next1 = flowState + 103
                flowStep = next1 % 128
                if (next1 % 2 == 0) {
                    return Err(DeviceProbe2.Flag.On)
                }
            } else {
                val state = flowState
                // (a xor b) + 2·(a and b) equals a + b, giving state + 73.
                flowStep = ((state xor 0x49) + ((state and 0x49) shl 1)) % 128
            }
            val args1 = arrayOf<Any?>(probe)
            val noise3 = NoiseSource.next()
            val noise4 = NoiseSource.next()
            val noise5 = NoiseSource.next()
            // Null entries are dropped. With no networks the capability list stays empty and the
            // result is false.
            val networks = (DeviceProbe2.dispatch(
                473409256, NoiseSource.next(), -473409255, noise5, args1, noise3, noise4
            ) as ConnectivityManager).allNetworks.filterNotNull()
            val capabilities = ArrayList<NetworkCapabilities>()
            val iterator = networks.iterator()
            val state = flowState
            // (a and b) + (a or b) is a + b, so state + 3.
            flowStep = ((state and 3) + (state or 3)) % 128
            while (iterator.hasNext()) {
                val next2 = flowState + 23
                flowStep = next2 % 128
                val networkCapabilities: NetworkCapabilities?
                if (next2 % 2 != 0) {
                    val network = iterator.next()
                    val args2 = arrayOf<Any?>(probe)
                    val noise6 = NoiseSource.next()
                    val noise7 = NoiseSource.next()
                    val noise8 = NoiseSource.next()
                    networkCapabilities = (DeviceProbe2.dispatch(
                        473409256, NoiseSource.next(), -473409255, noise8, args2, noise6, noise7
                    ) as ConnectivityManager).getNetworkCapabilities(network)
                    val trap = 72 / 0
                    if (networkCapabilities == null) {
                        continue
                    }
                } else {
                    val network = iterator.next()
                    val args2 = arrayOf<Any?>(probe)
                    val noise6 = NoiseSource.next()
                    val noise7 = NoiseSource.next()
                    val noise8 = NoiseSource.next()
                    networkCapabilities = (DeviceProbe2.dispatch(
                        473409256, NoiseSource.next(), -473409255, noise8, args2, noise6, noise7
                    ) as ConnectivityManager).getNetworkCapabilities(network)
                    if (networkCapabilities == null) {
                        continue
                    }
                }
                val state1 = flowState
                // Only networks with non-null capabilities reach this point. Nulls are skipped by
                // continue, so the list may be shorter than networks.
                flowStep = ((state1 and 0x37) + (state1 or 0x37)) % 128
                capabilities.add(networkCapabilities)
                val step = flowStep
                // step + 77 by the same identity. This is the only place inside the loop that
                // advances flowState, which feeds the next iteration's parity.
                flowState = ((step xor 0x4d) + ((step and 0x4d) shl 1)) % 128
            }
            run search@{
                // Scanning stops at the first capability that passes the test, leaving found true.
                if (!capabilities.isEmpty()) {
                    val next3 = flowStep + 45
                    flowState = next3 % 128
                    if (next3 % 2 == 0) {
                        capabilities.iterator()
                        throw NullPointerException()
                    }
                    val iterator1 = capabilities.iterator()
                    while (iterator1.hasNext()) {
                        val next4 = flowStep + 79
                        flowState = next4 % 128
                        if (if (next4 % 2 == 0) iterator1.next().hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                            else iterator1.next().hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        ) {
                            flowState = (flowStep + 115) % 128
                            return@search
                        }
                    }
                }
                // Reached when the list is empty or no entry matched, so the result becomes false.
                found = false
            }
            return Ok(found)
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
}
