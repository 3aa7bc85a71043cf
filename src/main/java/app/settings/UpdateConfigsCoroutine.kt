package app.settings

/**
 * Wraps one cache; neither construction nor invokeSuspend has side effects.
 */
class UpdateConfigsCoroutine(
    private val cache: SettingsCacheImpl

) {

    // Hands back the captured cache unchanged.
    fun invokeSuspend(): SettingsCacheImpl {
        return cache
    }

}
