/*
 * Builds the text-selection action menu. addMenuItem adds a titled item for one action, and
 * updateMenuItem adds or removes that item depending on whether a callback is given. The item id
 * and the order both come from TextMenuItems.indexOf(action), so findItem can locate the item an
 * action owns.
 */
package app.menu

import android.view.Menu
import android.view.MenuItem
import content.SellCompleteContent
import payment.PaymentRequestTab
import textmenu.TextMenuItems

class ActionMenuHelper(val host: SellCompleteContent?) {

    var state: PaymentRequestTab = PaymentRequestTab.DEFAULT

    var cutAction: CutCallback? = null
    var copyAction: CopyCallback? = null
    var pasteAction: PasteCallback? = null
    var selectAllAction: SelectAllCallback? = null

    companion object {
        @JvmStatic
        fun addMenuItem(action: Int, menu: Menu) {
            val itemId = TextMenuItems.indexOf(action)
            // Indexes 0 to 3 map to the system copy, paste, cut and select-all strings; any other
            // index throws before the menu is changed.
            val title = when (TextMenuItems.indexOf(action)) {
                0 -> android.R.string.copy
                1 -> android.R.string.paste
                2 -> android.R.string.cut
                3 -> android.R.string.selectAll
                else -> throw NoWhenBranchMatchedException()
            }
            menu.add(0, itemId, TextMenuItems.indexOf(action), title)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }

        // Adds the item when a callback is present and removes it when there is none.
        @JvmStatic
        fun updateMenuItem(menu: Menu, action: Int, enabled: (() -> Any?)?) {
            val itemId = TextMenuItems.indexOf(action)
            // Checking findItem first means repeated calls never add a second item and never
            // remove one that is missing.
            if (enabled != null && menu.findItem(itemId) == null) {
                addMenuItem(action, menu)
            } else if (enabled == null && menu.findItem(itemId) != null) {
                menu.removeItem(itemId)
            }
        }
    }
}
