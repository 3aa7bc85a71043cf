package app.ui.components

/**
 * The per-index lambdas that LazyListScope.items(list, key, contentType) hands to
 * items(count, ...): [ItemKeyFunction] gives the key of the item at an index, and
 * [ItemContentTypeFunction] its content type. kind 0 is the only kind that the list builders use.
 */
class ItemKeyFunction(private val kind: Int, private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}

class ItemContentTypeFunction(private val kind: Int, private val contentTypeOf: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentTypeOf(items[index])
}

/** The content type lambda that items(...) defaults to: every item has the null type. */
enum class ItemDefaults : (Any?) -> Any? {
    DEFAULT_CONTENT_TYPE;

    override fun invoke(item: Any?): Any? = null
}
