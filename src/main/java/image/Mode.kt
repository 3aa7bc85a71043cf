package image

/**
 * How an image is produced for a key; CacheKey compares modes with equals.
 */
interface Mode
