/*
 * Keeps an ordered, observable list of composable slots keyed by id and draws them stacked in one
 * full-size Box, so later slots sit over earlier ones. The list is snapshot state, so calls to
 * addSlot recompose RenderSlots.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier

/** The host that AppLockHost hands down as its scaffold state. */
typealias ScaffoldState = ContentSlotHost

class ContentSlotHost {
    val slots = mutableStateListOf<ContentSlot>()

    val keyState: MutableLongState = mutableLongStateOf(0L)

    @Composable
    fun RenderSlots(modifier: Modifier) {
        Box(modifier = modifier.fillMaxSize()) {
            // Because each slot is wrapped in key(entry.id), its remembered state follows its id
            // rather than its position in the list.
            slots.forEach { entry ->
                key(entry.id) {
                    entry.content()
                }
            }
        }
    }

    // Replaces the slot with the same id, or appends a new one.
    fun addSlot(id: Long, content: @Composable () -> Unit) {
        // Replacing a slot in place keeps its drawing order. A new id is appended, so it draws on
        // top of the existing slots.
        val index = slots.indexOfFirst { it.id == id }
        val slot = ContentSlot(id, content)
        if (index >= 0) {
            slots[index] = slot
        } else {
            slots.add(slot)
        }
    }
}

data class ContentSlot(
    val id: Long,
    val content: @Composable (() -> Unit),
)
