/*
 * Wraps a map keyed by class, with one shared empty instance.
 */
package app.image.request

data class Tags(val tags: Map<Class<*>, Any>) {

    companion object {
        val EMPTY = Tags(emptyMap())
    }
}
