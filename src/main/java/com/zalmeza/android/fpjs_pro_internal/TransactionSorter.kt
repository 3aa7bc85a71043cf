package com.zalmeza.android.fpjs_pro_internal

/**
 * Sorter kept by [DeviceSignalCollector], holding its [strategy].
 */
class TransactionSorter(@JvmField val strategy: SortStrategy)
