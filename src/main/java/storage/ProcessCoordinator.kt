package storage

/**
 * Coordinates access to one store file.
 */
interface ProcessCoordinator
