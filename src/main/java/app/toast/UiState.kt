package app.toast

/**
 * Marker for a screen's immutable state snapshot, the type a UexStatefulViewModel holds.
 */
interface UiState
