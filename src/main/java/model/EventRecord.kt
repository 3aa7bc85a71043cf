package model

/**
 * The stored form of an event waiting to be uploaded.
 */
interface EventRecord
