package app.core.util

/**
 * Represents the UI state of a data fetching or operation.
 * 
 * This sealed interface provides a type-safe way to represent different states
 * of async operations.
 * 
 * States:
 * - [Loading]: Operation is in progress
 * - [Success]: Operation completed successfully with data
 * - [Error]: Operation failed with error message and optional throwable
 * 
 * @param T The type of data held in the Success state
 */
sealed interface UiState<out T> {
    /**
     * Indicates an operation is in progress.
     */
    data object Loading : UiState<Nothing>

    /**
     * Indicates an operation completed successfully with data.
     * 
     * @param T The type of data returned
     * @property data The result data from the operation
     */
    data class Success<T>(val data: T) : UiState<T>

    /**
     * Indicates an operation failed.
     * 
     * @property message Error message
     * @property throwable Optional underlying throwable
     */
    data class Error(
        val message: String,
        val throwable: Throwable? = null
    ) : UiState<Nothing>
}
