package state

/**
 * Holds one on/off flag that a callback can clear.
 */
interface FlagHolder {
    var flag: Boolean
}
