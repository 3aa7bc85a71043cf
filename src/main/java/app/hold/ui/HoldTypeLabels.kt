/*
 * Turns a hold type into a localized label by matching keywords in the name or the numeric code of
 * each category, falling back to a title-cased name.
 */
package app.hold.ui

import android.content.Context
import app.common.ui.localization.R
import java.util.Locale

internal object HoldTypeLabels {
    fun formatTypeLabel(
        context: Context,
        typeName: String?,
        type: Int,
    ): String {
        // Upper-casing with Locale.US keeps keyword matching independent of device locale; a null
        // name becomes empty.
        val normalized = typeName.orEmpty().uppercase(Locale.US)
        // Branches are tried in order, so an earlier match wins: the name "BONUS_CARD" with type 2
        // gives the deposit label.
        return when {
            "CARD" in normalized || "DEPOSIT" in normalized || type == 1 ->
                context.getString(app.common.ui.localization.R.string.hold_type_deposit)

            "BONUS" in normalized || "REFERRAL" in normalized || type == 2 ->
                context.getString(app.common.ui.localization.R.string.hold_type_bonus)

            "UEX" in normalized || type == 3 ->
                context.getString(app.common.ui.localization.R.string.hold_type_uex, typeName)

            "SPECIAL" in normalized || "SAVING" in normalized || type == 4 ->
                context.getString(app.common.ui.localization.R.string.hold_type_special)

            // Unmatched names are title-cased word by word: "early_release fee" becomes "Early
            // Release Fee".
            normalized.isNotBlank() ->
                typeName.orEmpty().replace("_", " ").split(" ").joinToString(" ") { token ->
                    token.lowercase(Locale.ROOT).replaceFirstChar { char -> char.uppercase(Locale.ROOT) }
                }

            else -> context.getString(app.common.ui.localization.R.string.hold_type_unknown)
        }
    }
}
