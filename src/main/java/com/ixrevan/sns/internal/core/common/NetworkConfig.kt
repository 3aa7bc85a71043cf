package com.ixrevan.sns.internal.core.common

/**
 * How backend calls behave: retries is how many times a call that failed with an I/O error is
 * tried again.
 */
data class NetworkConfig(val retries: Int = 1)
