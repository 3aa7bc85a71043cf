/*
 * Serializable error payload holding a message and a stack trace string, with the error type
 * defaulting to "fishermanError".
 */
package fisherman.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.ixrevan.fisherman.impl.data.model.FishermanErrorReport")
internal data class FishermanErrorReport(
    val errorType: String = "fishermanError",
    val message: String,
    val stacktrace: String,
)
