package app.core.format

/**
 * The id as shown to the user: the prefix followed by the id, so 42 with "100" gives "10042".
 */
fun formatId(id: Int, prefix: String): String = prefix + id
