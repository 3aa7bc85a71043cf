package workmanager.impl

/**
 * Not a data class, so two tokens with the same key are still unequal.
 */
internal class StartStopToken(val key: D4.l_2)
