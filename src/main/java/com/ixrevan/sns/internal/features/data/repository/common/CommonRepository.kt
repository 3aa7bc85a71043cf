package com.ixrevan.sns.internal.features.data.repository.common

/**
 * Data shared by all steps of the flow, handed to the use cases and their error mapping.
 */
class CommonRepository
