package helpers

/**
 * Finishes a description: appends a value and a suffix to a started builder.
 */
object HashCombiner {
    @JvmStatic
    fun concat(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
