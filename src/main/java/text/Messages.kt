package text

/**
 * Finishes a message by appending a value to its start.
 */
object Messages {
    fun append(value: Any?, builder: StringBuilder): String = builder.append(value).toString()
}
