package com.zalmeza.android.fpjs_pro_internal

import java.lang.reflect.AccessibleObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Reflective members of the library's own classes, looked up once and kept under a cache id.
 *
 * Callers first ask for the id (lookup). On a miss they call resolve with
 * the three values that locate the owning class, the member's resolve id, its name and its
 * parameter types; resolve stores the member under `resolveId xor KEY_MASK`, which is the id
 * the same callers look up (for example resolve id 1722308833 is cached as 874323074).
 *
 * The member kind follows the arguments: parameter types without a name give a constructor, a
 * name without parameter types gives a field, and both give a method. Every member is made
 * accessible before it is cached.
 *
 * The owning class is named only in the library's hidden class table, addressed by
 * (index, key, offset). That table is not part of this tree, so [resolveClass] fails for every
 * triple and the reflective calls that need it fail at run time.
 */
object MethodCache {

    /** Relates a resolve id to the id its member is cached under. */
    private const val KEY_MASK = 0x52B54463

    private val members = ConcurrentHashMap<Int, Any>()

    @JvmStatic
    fun lookup(id: Int): Any? = members[id]

    /**
     * Returns the class that the hidden class table holds at (index, key, offset).
     *
     * @throws ClassNotFoundException always, because the table is absent from this tree
     */
    @JvmStatic
    fun resolveClass(key: Char, index: Int, offset: Int): Class<*> {
        throw ClassNotFoundException(
            "hidden class table entry index=$index key=${key.code} offset=$offset is not available"
        )
    }

    /**
     * Looks up the member [name] with [types] on the class at (index, key, offset), makes it
     * accessible and caches it under `resolveId xor KEY_MASK`.
     */
    @JvmStatic
    fun resolve(
        index: Int,
        key: Char,
        offset: Int,
        resolveId: Int,
        name: String?,
        types: Array<out Class<*>?>?
    ): Any {
        val owner = resolveClass(key, index, offset)
        val member: AccessibleObject = when {
            name == null -> owner.getDeclaredConstructor(*(types ?: arrayOf()))
            types == null -> owner.getDeclaredField(name)
            else -> owner.getDeclaredMethod(name, *types)
        }
        member.isAccessible = true
        members[resolveId xor KEY_MASK] = member
        return member
    }
}
