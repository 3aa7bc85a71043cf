package ui

/**
 * State of a screen, handed to a callback by RefValueAction.
 */
interface ScreenState
