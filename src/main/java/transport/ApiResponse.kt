package transport

/**
 * Envelope of a ResourcesService answer around its [T] payload.
 */
class ApiResponse<T>
