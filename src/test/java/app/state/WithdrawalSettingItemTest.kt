/*
 * Checks how withdrawal account labels map to AccountType and RateSummaryItem, and which detail
 * field displayLabel picks for each kind of account, using a helper that builds items from a few
 * named fields.
 */
package app.state

import org.junit.Assert.assertEquals
import org.junit.Test

class WithdrawalSettingItemTest {
    /**
     * Fills the two ids and the empty fourth string by position and leaves every field not named
     * here null, so each case sets only the fields that decide its label.
     */
    private fun item(
        label: String,
        email: String? = null,
        phone: String? = null,
        zelleId: String? = null,
        accountName: String? = null,
        accountNumber: String? = null,
        iban: String? = null,
        transferType: String? = null,
        bankName: String? = null,
    ) = WithdrawalSettingItem(
        1, 2, label, "", email, phone, zelleId, null, accountName, accountNumber, iban, transferType,
        bankName, null, null, null, null, null, null, null,
    )

    @Test
    fun accountTypeIsReadFromTheLabelIgnoringCase() {
        assertEquals(AccountType.PAYPAL, AccountType.fromValue("PayPal"))
        assertEquals(AccountType.BANK_USA, AccountType.fromValue(" Bank USA "))
        // A label of no known type and a null label both fall back to BANK, while
        // RateSummaryItem.fromValue returns null for a label it does not know.
        assertEquals(AccountType.BANK, AccountType.fromValue("Bank transfer"))
        assertEquals(AccountType.BANK, AccountType.fromValue(null))
        assertEquals(RateSummaryItem.SEPA, RateSummaryItem.fromValue("sepa"))
        assertEquals(null, RateSummaryItem.fromValue("swift"))
    }

    @Test
    fun displayLabelShowsTheDetailOfEachAccountType() {
        assertEquals("a@b.c", item("PayPal", email = "a@b.c", phone = "1").displayLabel)
        assertEquals("555", item("Zelle", phone = "555").displayLabel)
        // An empty zelleId still wins over the email, so the label comes out empty rather than
        // falling through to the next field.
        assertEquals("", item("Zelle", zelleId = "", email = "a@b.c").displayLabel)
        // A blank IBAN is skipped, and the label joins the transfer type and the account name with
        // a middle dot.
        assertEquals("SEPA · Jo Doe", item("Bank", iban = " ", accountName = "Jo Doe", transferType = "SEPA").displayLabel)
        assertEquals("Acme", item("Revolut", bankName = "Acme", accountName = "Jo", transferType = "other").displayLabel)
        assertEquals("SEPA", item("Bank", transferType = "SEPA").displayLabel)
        // Here the phone is shown ahead of the account number.
        assertEquals("555", item("Wire", phone = "555", accountNumber = "9").displayLabel)
    }
}
