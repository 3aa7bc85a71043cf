package readers

/**
 * Reads one media container format.
 */
interface Reader
