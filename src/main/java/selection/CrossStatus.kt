package selection

/**
 * Whether a selection's start lies after its end (CROSSED), before it, or at the same place.
 */
enum class CrossStatus {
    CROSSED,
    NOT_CROSSED,
    COLLAPSED,
}
