package image

/**
 * Where an image comes from; CacheKey compares sources with equals.
 */
interface ImageSource
