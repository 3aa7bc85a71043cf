/*
 * Pairs a numeric id with the composable content of one modal overlay.
 */
package app.ui.components

import androidx.compose.runtime.internal.ComposableLambda

data class ModalOverlayEntry internal constructor(val id: Long, val content: ComposableLambda)
