package com.zalmeza.android.fpjs_pro_internal

/** A part of a record, as a [RecordSource] supplies it. */
interface Component
