/*
 * Checks three parts of DeviceProbe2: dispatch hands back the context or the connectivity manager
 * the probe was built with when given the key pairs its suppliers use, ActiveVpnSupplier reports
 * Unavailable when there is no active network, and OutcomeSupport.transform removes one outer
 * wrapper from a result.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceProbe2Test {

    @Test
    fun dispatchRoutesTheSuppliersKeyPairsToContextAndConnectivityManager() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val probe = DeviceProbe2(context, manager)
        // The probe is the only element of the argument array dispatch reads.
        val args = arrayOf<Any?>(probe)
        // Key pairs as ActiveVpnSupplier / VpnTransportSupplier pass them; the other ints are noise.
        for (noise in intArrayOf(0, 1, -7, 123456789)) {
            // assertSame requires the very instances passed to the constructor; only the key pair
            // differs between the two calls, and each noise value must give the same answer.
            assertSame(context, DeviceProbe2.dispatch(1077698727, noise, -1077698727, noise * 3, args, noise - 1, noise xor 5))
            assertSame(manager, DeviceProbe2.dispatch(473409256, noise, -473409255, noise * 3, args, noise - 1, noise xor 5))
        }
    }

    @Test
    fun activeVpnCheckWithoutAnActiveNetworkIsUnavailable() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The permission is granted so that the missing network, not a refused permission, is what
        // the supplier reports.
        shadowOf(context).grantPermissions("android.permission.ACCESS_NETWORK_STATE")
        shadowOf(manager).setActiveNetworkInfo(null)
        assertEquals(Err(DeviceProbe2.ActiveNetworkStatus.Unavailable), ActiveVpnSupplier(DeviceProbe2(context, manager))())
    }

    @Test
    fun transformFlattensTheRunnersOkAroundTheCheckResult() {
        // One outer layer is removed: an inner value or inner error comes out, and an outer error
        // passes through unchanged.
        assertEquals(Ok(true), OutcomeSupport.transform(Ok(Ok(true))))
        assertEquals(Err(DeviceProbe2.Flag.On), OutcomeSupport.transform(Ok(Err(DeviceProbe2.Flag.On))))
        assertEquals(Err(DeviceProbe2.Flag.Off), OutcomeSupport.transform(Err(DeviceProbe2.Flag.Off)))
    }
}
