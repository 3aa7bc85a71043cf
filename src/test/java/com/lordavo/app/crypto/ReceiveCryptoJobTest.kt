package com.lordavo.app.crypto

import android.content.ClipboardManager
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lordavo.app.start.Screen
import com.lordavo.standin.ApiStandInServer
import com.lordavo.standin.CryptoRoutes
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** Receiving crypto (J21): from Home, a crypto and its network, then the address and its QR code, copied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReceiveCryptoJobTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aUserShowsTheAddressOfACryptoAndNetworkWithItsQrCodeAndCopiesItAfterPickingTheWrongCrypto() {
        val user = api.addUser("rio@uex.test", "Uex-pass1")
        val screen = Screen.signedIn(api, user)
        println("SCREEN:\n" + screen.text()); screen.tap("Receive")
        assertTrue(screen.text(), screen.waitFor("Ethereum"))

        // The wrong crypto first: back from its networks to the list.
        println("SCREEN:\n" + screen.text()); screen.tap("Bitcoin")
        assertTrue(screen.text(), screen.waitFor(context.getString(com.lordavo.app.R.string.select_network)))
        screen.back()
        screen.settle()
        println("SCREEN:\n" + screen.text()); screen.tap("Ethereum")
        assertTrue(screen.text(), screen.waitFor("ERC20"))
        println("SCREEN:\n" + screen.text()); screen.tap("ERC20")

        val address = CryptoRoutes.addressOf(user, 3)
        assertTrue(screen.text(), screen.waitFor(address))
        val shot = File(System.getProperty("java.io.tmpdir"), "receive-qr.png")
        screen.screenshot(shot)
        val bitmap = BitmapFactory.decodeFile(shot.path)
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val qr = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(address, qr.text)

        println("SCREEN:\n" + screen.text()); screen.tap(context.getString(2131951964))
        screen.settle()
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(address, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    companion object {
        private lateinit var standIns: ApiStandInServer.StandIns
        private val api get() = standIns.api

        @BeforeClass @JvmStatic
        fun start() {
            standIns = ApiStandInServer.startAll()
        }

        @AfterClass @JvmStatic
        fun stop() = standIns.stop()
    }
}
