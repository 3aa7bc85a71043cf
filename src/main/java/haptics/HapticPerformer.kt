package haptics

/**
 * Gives the haptic feedback of a text handle move.
 */
interface HapticPerformer {
    fun performHapticFeedback()
}
