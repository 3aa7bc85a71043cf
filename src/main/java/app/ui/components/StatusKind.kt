/*
 * Four status kinds, each tied to one drawable resource id in iconRes.
 */
package app.ui.components

import androidx.annotation.DrawableRes

/** Status kinds with their icon drawables. */
enum class StatusKind(
    @param:DrawableRes val iconRes: Int
) {
    SUCCESS(R.drawable.ic_checkmark_circle_fill),
    WARNING(R.drawable.ic_exclamationmark_triangle_fill),
    ERROR(R.drawable.ic_xmark_circle_fill),
    INFO(R.drawable.ic_info_circle_fill);
}
