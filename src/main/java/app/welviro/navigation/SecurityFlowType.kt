package app.welviro.navigation

/** The verification gate's steps that [navigateToStep] can open, MAIN leaving the gate. */
enum class SecurityFlowType {
    INTRO,
    PERSONAL_INFO,
    PERSONAL_INFO_SSN,
    IDENTITY,
    ADDRESS,
    TIER2,
    TWO_FACTOR_SETUP,
    COMPLETE,
    MAIN,
}
