package source

/**
 * The configuration an event listener is told about.
 */
interface TransactionSorter
