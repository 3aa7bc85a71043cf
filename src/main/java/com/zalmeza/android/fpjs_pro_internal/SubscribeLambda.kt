/*
 * Starts a location request when invoked with a callback. invoke packs itself and the callback
 * into an args array and calls requestLocation with a fixed key pair and NoiseSource values for
 * the other arguments. requestLocation picks a branch with Selector.select: one branch re-enters
 * itself with a second key pair and the same two objects. The other branch runs a Task<Location>
 * through the held LocationClient and attaches listeners that forward to the callback. The
 * location arrives asynchronously through those listeners, while the method returns Unit from the
 * forwarding branch and null from the request branch.
 */
package com.zalmeza.android.fpjs_pro_internal

import com.zalmeza.android.fpjs_pro.NoiseSource
import android.location.Location
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import kotlin.jvm.internal.Lambda

/**
 * Holds the client whose execute call produces the location task.
 */
internal class SubscribeLambda(
    @JvmField val apiClient: LocationClient
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * p1 must be a LocationCallback, because requestLocation casts args[1] to that type.
     */
    override fun invoke(p1: Any?): Any? {
        val args = arrayOf<Any?>(this, p1)
        val seed = NoiseSource.next()
        val stamp = NoiseSource.next()
        val jitter = NoiseSource.next()
        return requestLocation(NoiseSource.next(), seed, 1595364579, jitter, args, -1595364579, stamp)
    }

    companion object {
        @JvmField
        var tick = 0

        @JvmField
        var tock = 1

        // Either starts the location request or re-enters itself with the key values that select it.
        @JvmStatic
        fun requestLocation(
            salt: Int,
            seed: Int,
            key: Int,
            jitter: Int,
            args: Array<Any?>,
            keyComplement: Int,
            stamp: Int
        ): Unit? {
            // Bitwise terms of key, keyComplement and seed that, with the weighted sums below,
            // feed Selector.select; a result other than 1 forwards, and 1 issues the request.
            val termNorOr = (keyComplement or seed).inv() or key
            val termAndOr = (seed.inv() or keyComplement).inv() or key
            val termNotOr = key.inv() or keyComplement
            val mixed = Arith.Ops.mix(salt, -634449194, 440753341 * jitter + (key + keyComplement + stamp))
            val selector = Selector.select(
                mixed, 1390542848,
                salt * 448958498 + (jitter * -770690073 + (stamp * 892200819 +
                    (termNotOr * 717 + (termAndOr * -717 + (termNorOr * -717 + (keyComplement * 892200102 + (key * 892202253 + 1676176333))))))),
                -1042677760,
                353763328 * mixed + (-180879360 * salt + (780402688 * jitter + (181665792 * stamp + (1603099839 * termNotOr +
                    (-1603099839 * termAndOr + (termNorOr * -1603099839 + (-1421434046 * keyComplement + (-907101825 * key + 1075183616))))))))
            )
            var unit: Unit? = null
            if (selector != 1) {
                val forwarded = arrayOfNulls<Any>(2)
                // Both casts throw ClassCastException if invoke was given anything other than a
                // LocationCallback.
                forwarded[0] = args[0] as SubscribeLambda
                val callback = args[1]
                val next = tick + 53
                tock = next % 128
                val parity = next % 2
                forwarded[1] = callback as LocationCallback<*>
                val forwardSeed = NoiseSource.next()
                val forwardStamp = NoiseSource.next()
                val forwardJitter = NoiseSource.next()
                val forwardSalt = NoiseSource.next()
                if (parity == 0) {
                    requestLocation(forwardSalt, forwardSeed, -36121869, forwardJitter, forwarded, 36121870, forwardStamp)
                    throw NullPointerException()
                }
                // Re-enters with the -36121869 / 36121870 key pair and fresh NoiseSource values,
                // unlike the pair invoke uses.
                requestLocation(forwardSalt, forwardSeed, -36121869, forwardJitter, forwarded, 36121870, forwardStamp)
                unit = Unit
                val after = tick + 67
                tock = after % 128
                if (after % 2 == 0) {
                    throw NullPointerException()
                }
            } else {
                val self = args[0] as SubscribeLambda
                val callback = args[1] as LocationCallback<*>
                // apiClient is declared as LocationClient and stored here as ApiClient, so
                // LocationClient is an ApiClient subtype.
                val client: ApiClient = self.apiClient
                val builder = TaskCall.builder()
                builder.payload = CallConfig.DEFAULT
                builder.code = 2414
                val task: Task<Location> = client.execute(0, builder.build())
                // The callback is wrapped twice on the success path, first in
                // SuccessListenerAdapter and then in ResultSuccessCallback, while the failure path
                // wraps it once in ResultFailureCallback.
                val onSuccess = SuccessListenerAdapter(callback)
                val successAdapter = ResultSuccessCallback(onSuccess)
                // Success callbacks run on the main thread, while the failure listener is
                // registered without an executor.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successAdapter)
                task.addOnFailureListener(ResultFailureCallback(callback))
                val next = tock + 73
                tick = next % 128
                if (next % 2 != 0) {
                    throw NullPointerException()
                }
            }
            // Only the forwarding branch sets unit, so the request branch returns null.
            return unit
        }
    }
}
