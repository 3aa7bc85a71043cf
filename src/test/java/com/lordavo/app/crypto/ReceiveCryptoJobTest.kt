/*
 * Follows the receive flow from Home. A wrong crypto is opened and backed out of, then Ethereum
 * and its network show the user's address. The QR code is checked by taking a screenshot, which
 * needs native graphics, and decoding it with ZXing back to the shown address. Tapping the address
 * copies it to the clipboard. Back presses then walk out through the networks and the list, and
 * the flow is entered again from a wallet to check where Back leads from there.
 */
package com.lordavo.app.crypto

import android.content.ClipboardManager
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lordavo.app.start.StandInsTest
import com.lordavo.standin.CryptoRoutes
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Receiving crypto (J21): from Home, a crypto and its network, then the address and its QR code, copied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiveCryptoJobTest : StandInsTest() {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserShowsTheAddressOfACryptoAndNetworkWithItsQrCodeAndCopiesItAfterPickingTheWrongCrypto() {
        val screen = signedInUser("rio@uex.test", 2 to "0.1")
        screen.tap(context.getString(com.lordavo.app.R.string.home_action_receive))
        assertTrue(screen.text(), screen.waitFor("Ethereum"))

        // The wrong crypto first: back from its networks to the list.
        screen.tap("Bitcoin")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.select_network)))
        screen.back()
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.select_currency)))
        screen.settle()
        screen.tap("Ethereum")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.select_network)))
        screen.settle()
        // This Ethereum is the network, the second tap of that name after the crypto.
        screen.tap("Ethereum")

        // The server's address for this user under key 3; it must show on screen and come out of
        // the QR code.
        val address = CryptoRoutes.addressOf(user, 3)
        assertTrue(screen.text(), screen.waitFor(address))
        val shot = File(System.getProperty("java.io.tmpdir"), "receive-qr.png")
        screen.screenshot(shot)
        val image = ImageIO.read(shot)
        // Reads every pixel as a packed ARGB int, row by row, the form RGBLuminanceSource takes;
        // HybridBinarizer turns them black and white for the reader.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels))))
        assertEquals(address, qr.text)

        // The address card copies what it shows.
        screen.tap(address)
        screen.settle()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(address, clipboard.primaryClip?.getItemAt(0)?.text?.toString())

        // Back from the address: the networks show, and stay.
        screen.back()
        screen.settle()
        assertFalse(screen.text(), screen.shows(address))
        assertTrue(screen.text(), screen.shows(context.getString(com.lordavo.app.R.string.select_network)))

        // From a wallet, Receive opens its crypto's networks; Back leaves them for the list, and the wallet after it.
        screen.back()
        screen.settle()
        screen.back()
        screen.settle()
        screen.tap(context.getString(com.lordavo.app.R.string.nav_tab_wallets))
        screen.settle()
        screen.tap("Bitcoin")
        screen.settle()
        screen.tap(context.getString(com.lordavo.app.R.string.receive_crypto))
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.select_network)))
        screen.back()
        screen.settle()
        assertTrue(screen.text(), screen.shows(context.getString(com.lordavo.app.R.string.select_currency)))
        screen.back()
        // Back from the list ends on the wallet's screen, recognised by its About text.
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.about)))
    }
}
