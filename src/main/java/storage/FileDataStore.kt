package storage

import lambdas.PatternOrSerializerLambda

/**
 * A store over one file; its connection is opened on first use, which registers the file as
 * active.
 */
class FileDataStore(val fileStore: FileStore) {
    val connection: Lazy<Any?> = lazy(PatternOrSerializerLambda(5, this))
}
