package app.animation

/** Phases of an input field that its placeholder and label animate between. */
enum class FieldPhase {
    Focused,
    UnfocusedEmpty,
    UnfocusedNotEmpty,
}
