package parsing

/**
 * Source of subtitle parsers; [Factory.DEFAULT] is the factory a reader uses when none is given.
 */
interface ParserSource {
    class Factory private constructor() {
        companion object {
            @JvmField
            val DEFAULT = Factory()
        }
    }
}
