/*
 * A two-value day or night mode, serializable and marked @Keep so shrinking leaves it in place.
 */
package com.ixrevan.sns.core.data.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
enum class DayNightMode {
    DAY,
    NIGHT
}
