package com.ixrevan.sns.internal.log

/** The log tags of the flow: a class's simple name. */
typealias LogTags = LogTagProvider

/** The log tag of this object. */
val Any.logTag: String get() = LogTagProvider.getTag(this)

fun logTag(owner: Any): String = LogTagProvider.getTag(owner)
