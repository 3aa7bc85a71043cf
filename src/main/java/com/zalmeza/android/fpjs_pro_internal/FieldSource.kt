package com.zalmeza.android.fpjs_pro_internal

/**
 * Anchor whose static field PhoneTypeSupplier.storeLongValue reads (by a name from the hidden
 * table) before it stores a value, so that this class is initialized first.
 */
internal object FieldSource
