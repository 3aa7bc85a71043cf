package app.ui.preview

/**
 * The verification gate's positions, in the order the step row shows them. The selected step shows
 * its title; the numbered steps always show, unselected ones by their short title.
 */
enum class VerificationStep(
    val title: String,
    val shortTitle: String?,
    val alwaysShown: Boolean,
) {
    INTRO("Start", null, false),
    STEP_1("Personal info", "1", true),
    STEP_2("Identity", "2", true),
    STEP_3("Two-factor", "3", true),
    COMPLETE("Overview", null, false),
}
