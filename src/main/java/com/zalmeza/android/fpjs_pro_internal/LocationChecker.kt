/*
 * Decides whether a Location is reported as mock by handing a MockLocationPredicate for it to a
 * static method resolved through MethodCache. The Result2 that method returns is read through
 * CallResults.getOrDefault with false as the default. A thread id is also cached across calls.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.location.Location
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.functions.Function1

internal object LocationChecker {
    @JvmField
    var threadIdCounter: Int = 0

    @JvmField
    var cachedThreadId: Int = 0

    @JvmField
    val keyBytes: ByteArray = byteArrayOf()

    @JvmStatic
    fun getThreadId(): Int {
        // Calls Process.myTid only when the counter is a multiple of 7611437, starting with the
        // first call; other calls return the stored id.
        val a = threadIdCounter++ % 7611437
        if (a != 0) {
            return cachedThreadId
        }
        cachedThreadId = Process.myTid()
        return cachedThreadId
    }

    // Runs the mock check through a reflected helper and falls back to false
    @JvmStatic
    fun isLocationMocked(location: Location): Boolean {
        val mockLocationPredicate = MockLocationPredicate(location)
        val result = try {
            // The arguments match the resolved signature (long, boolean, boolean, Function1, int,
            // Object): 0, false, false, the predicate, 7 and null.
            val args = arrayOfNulls<Any>(6)
            args[5] = null
            args[4] = 7
            args[3] = mockLocationPredicate
            args[2] = false
            args[1] = args[2]
            args[0] = 0L
            var method: Any? = MethodCache.lookup(874323074)
            if (method == null) {
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val first = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 50
                // '0' has no mirrored form, so getMirror returns it unchanged and this char is 0.
                val second = (48 - AndroidCharacter.getMirror('0').code).toChar()
                val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                // elapsedRealtimeNanos counts since boot and is normally positive, making third
                // 1077.
                val third = elapsedRealtimeNanos.compareTo(0L) + 1076
                val zero = 0.toByte()
                val zeroCopy = zero
                // Builds a ten-byte ISO-8859-1 method name. The first byte is 99, and each next
                // byte is the previous one minus the table entry at the next position and a
                // further 23.
                var current = 99 - zeroCopy * 2
                val table = keyBytes
                var position = 3 - zeroCopy * 3
                val extra = zero * 4
                val bytes = ByteArray(extra + 10)
                val last = extra + 9
                var index = -1
                while (true) {
                    position++
                    index++
                    bytes[index] = current.toByte()
                    if (index == last) {
                        val name = String(bytes, Charsets.ISO_8859_1)
                        val types = arrayOfNulls<Class<*>>(6)
                        types[0] = Long::class.javaPrimitiveType
                        val booleanType = Boolean::class.javaPrimitiveType
                        val intType = Int::class.javaPrimitiveType
                        types[1] = booleanType
                        types[2] = booleanType
                        types[3] = Function1::class.java
                        types[4] = intType
                        types[5] = Any::class.java
                        method = MethodCache.resolve(first, second, third, 1722308833, name, types)
                        break
                    }
                    current = current + -table[position] - 23
                }
            }
            (method as Method).invoke(null, *args) as Result2<*, *>
        } catch (e: Throwable) {
            // Exceptions from the reflected call surface as their cause, not wrapped in
            // InvocationTargetException.
            throw e.cause ?: e
        }
        // The cast expects getOrDefault to yield a Boolean, either from the result or the false
        // default.
        return CallResults.getOrDefault(result, false) as Boolean
    }
}
