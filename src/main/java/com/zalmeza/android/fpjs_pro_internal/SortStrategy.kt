package com.zalmeza.android.fpjs_pro_internal

/**
 * Strategy handed to [TransactionSorter] by [DeviceSignalCollector].
 */
class SortStrategy
