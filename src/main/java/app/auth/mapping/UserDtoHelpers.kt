/*
 * Picks a user picture from a response and clears the picture fields on copies of nested user
 * data.
 */
package app.auth.mapping

import com.lordavo.app.data.auth.remote.dto.UserNestedDto
import com.lordavo.app.data.auth.remote.dto.UserResponseDto

internal object UserDtoHelpers {

    fun extractPicture(dto: UserResponseDto): String? {
        // At each level the thumbnail is preferred over the full picture, and a blank value counts
        // as missing.
        return (dto.pictureThumb?.takeIf { it.isNotBlank() }
            ?: dto.picture?.takeIf { it.isNotBlank() }
            ?: dto.nested?.pictureThumb?.takeIf { it.isNotBlank() }
            ?: dto.nested?.picture?.takeIf { it.isNotBlank() }
            ?: dto.records?.user?.pictureThumb?.takeIf { it.isNotBlank() }
            ?: dto.records?.user?.picture?.takeIf { it.isNotBlank() })
    }

    fun copyNested(dto: UserNestedDto): UserNestedDto {
        return dto.copy(picture = null, pictureThumb = null)
    }
}
