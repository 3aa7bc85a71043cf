package extractor

import common.ProfitLambda
import parsing.ParserSource
import readers.Reader

/**
 * A stream reader in [mode], with its subtitle parser factory, timestamp offset and options.
 */
class HistoryTableLambda(
    val mode: Int,
    val parserFactory: ParserSource.Factory,
    val timestamps: ProfitLambda,
    val options: ReaderOptions,
) : Reader
