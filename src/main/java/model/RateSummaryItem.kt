package model

/**
 * An event item that an uploader stores and schedules.
 */
interface RateSummaryItem
