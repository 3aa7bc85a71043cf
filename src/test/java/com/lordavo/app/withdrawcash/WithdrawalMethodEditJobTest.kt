package com.lordavo.app.withdrawcash

import com.lordavo.app.R
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.CashRoutes
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J34: changing a saved Wise account's tag, then deleting the account. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class WithdrawalMethodEditJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserChangesAWiseTagAfterOneWithoutItsAtThenDeletesTheAccount() {
        val saved = api.part<CashRoutes>().savedMethods
        // The entry is added inside signedInUser's setup block, so it is already on the server
        // when the saved-method list first loads.
        val screen = signedInUser("ed@uex.test") { user -> saved.add(CashRoutes.SavedMethod(901, user, 2, JSONObject().put("wise_tag", "@ed"))) }
        screen.tap(context.getString(R.string.nav_tab_wallets))
        screen.settle()
        screen.tap(context.getString(R.string.wallets_action_withdraw))
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_method))
        screen.settle()
        screen.tap(context.getString(R.string.withdraw_cash_manage_methods))
        screen.settle()
        // Waiting for the add button shows the list has loaded before the row, labelled by its tag
        // "@ed", is tapped.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.add_channel)))
        screen.tap("@ed")
        screen.settle()

        // "ed.ng" has no leading @, so the save is refused and the editor stays open for the next
        // value.
        screen.type("${context.getString(R.string.editor_wise_tag)}=ed.ng")
        screen.tap(context.getString(R.string.editor_save))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.withdraw_method_wise_tag_invalid)))
        screen.type("${context.getString(R.string.editor_wise_tag)}=@ed.ng")
        screen.tap(context.getString(R.string.editor_save))
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.saved_method_added)))
        screen.settle()
        // optString yields an empty string for a missing key, so a save that dropped the tag fails
        // this check.
        assertEquals("@ed.ng", saved.single { it.user == user }.metadata.optString("wise_tag"))

        screen.tap(context.getString(R.string.channel_delete))
        screen.settle()
        screen.tap(context.getString(R.string.confirm_dialog_confirm))
        // The seeded entry was the user's only method, so the list falls back to its empty title.
        assertTrue(screen.text(), screen.waitFor(context.getString(R.string.channel_picker_empty_title)))
        assertTrue(saved.none { it.user == user })
    }
}
