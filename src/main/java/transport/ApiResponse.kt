package transport

import kotlinx.serialization.Serializable

/**
 * Envelope of a ResourcesService answer around its [T] payload, under "data".
 */
@Serializable
class ApiResponse<T>(val data: T? = null)
