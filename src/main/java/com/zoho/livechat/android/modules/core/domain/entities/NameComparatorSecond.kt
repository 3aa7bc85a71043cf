/*
 * Wraps a previous department comparator and sorts by name only when that comparator reports a
 * tie.
 */
package com.zoho.livechat.android.modules.core.domain.entities

internal class NameComparatorSecond(private val previous: Comparator<Channel.Department>) : Comparator<Channel.Department> {
    override fun compare(o1: Channel.Department, o2: Channel.Department): Int {
        val compValue = previous.compare(o1, o2)
        return if (compValue == 0) compareValues(o1.name, o2.name) else compValue
    }
}
