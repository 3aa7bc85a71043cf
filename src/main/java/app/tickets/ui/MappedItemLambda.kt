package app.tickets.ui

import app.kyc.model.DocumentType2
import app.ticket.TicketChatLineUi

// Maps a list index to the key of the item there; kind selects the item type of the list.
class MappedItemLambda(
    key: (Any?) -> Any?,
    private val items: List<*>,
    private val kind: Int
) : (Int) -> Any {
    /**
     * Kind 0 expects TicketChatLineUi items and any other kind expects DocumentType2, so a
     * mismatched list throws ClassCastException.
     */
    override fun invoke(index: Int): Any = when (kind) {
        0 -> (items[index] as TicketChatLineUi).id
        else -> (items[index] as DocumentType2).id
    }
}
