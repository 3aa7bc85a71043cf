package readers

/**
 * Makes the readers to try on a media stream, in order.
 */
fun interface ReaderFactory {
    fun createReaders(): Array<Reader>
}
