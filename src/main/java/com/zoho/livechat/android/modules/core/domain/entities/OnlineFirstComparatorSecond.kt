/*
 * Sorts online departments before offline ones, treating a null isOnline as offline; equal status
 * returns zero.
 */
package com.zoho.livechat.android.modules.core.domain.entities

internal class OnlineFirstComparatorSecond : Comparator<Channel.Department> {
    override fun compare(o1: Channel.Department, o2: Channel.Department): Int {
        return compareValues(o2.isOnline == true, o1.isOnline == true)
    }
}
