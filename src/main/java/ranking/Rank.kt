package ranking

/**
 * A rank that orders against other ranks; SortComparator compares the largest of two lists.
 */
interface Rank : Comparable<Rank>
