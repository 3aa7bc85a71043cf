package extractor

import collect.FixedList

/**
 * Options of a stream reader: the extra track formats it exposes.
 */
class ReaderOptions(val formats: FixedList)
