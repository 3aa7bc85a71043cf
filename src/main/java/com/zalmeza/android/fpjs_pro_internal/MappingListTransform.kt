package com.zalmeza.android.fpjs_pro_internal

/**
 * Maps the given [List] to a new list by applying [mapper] to each element
 * @param mapper [Function1] applied to each element of the [List] when it is transformed
 */
internal class MappingListTransform(
    private val mapper: Function1<Any?, Any?>
) : (List<Any?>) -> List<Any?> {
    override fun invoke(p1: List<Any?>): List<Any?> {
        // The result always has the input's size and order; an empty list maps to an empty list.
        return p1.map(mapper)
    }
}
