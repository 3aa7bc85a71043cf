package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToastHostTest {
    @get:Rule
    val rule = createComposeRule()

    private var show: (String) -> Unit = {}

    // The banner the host draws for each toast event: a new key shows the message, which hides
    // itself after three seconds or when its close icon is tapped.
    private fun setBanner() {
        rule.setContent {
            var message by remember { mutableStateOf("") }
            var key by remember { mutableIntStateOf(0) }
            show = { message = it; key++ }
            Box(Modifier.fillMaxSize()) {
                LaunchStatusBanner(message, key, StatusKind.SUCCESS, Modifier.align(Alignment.TopCenter))
            }
        }
    }

    @Test
    fun toastShowsTheMessageAndHidesItAfterItsTime() {
        setBanner()
        // The clock is driven by hand, so the three seconds the toast stays can be stepped over.
        rule.mainClock.autoAdvance = false
        // Written in an applied snapshot, so the banner sees the new key at the next frame.
        rule.runOnUiThread { Snapshot.withMutableSnapshot { show("Saved") } }
        repeat(60) { rule.mainClock.advanceTimeByFrame() }
        rule.onNodeWithText("Saved").assertIsDisplayed()

        rule.mainClock.advanceTimeBy(3_000)
        rule.onNodeWithText("Saved").assertDoesNotExist()
    }

    @Test
    fun tappingCloseHidesTheToast() {
        setBanner()
        rule.mainClock.autoAdvance = false
        rule.runOnUiThread { Snapshot.withMutableSnapshot { show("Copied") } }
        repeat(30) { rule.mainClock.advanceTimeByFrame() }
        rule.onNodeWithText("Copied").assertIsDisplayed()

        rule.onNodeWithContentDescription("Close").performClick()
        rule.mainClock.advanceTimeBy(1_000)
        rule.onNodeWithText("Copied").assertDoesNotExist()
    }

    // The copy action that always copies runs without text too: it copies an empty text and
    // reports the copy, which the screen answers with its toast.
    @Test
    fun copyingWithoutTextStillCopiesAndReports() {
        lateinit var clipboard: ClipboardManager
        rule.setContent { clipboard = LocalClipboardManager.current }
        var copied: String? = null
        rule.runOnUiThread { ActionLambda(clipboard, null, { key: String? -> copied = key }, "address").invoke() }
        assertEquals("address", copied)
        assertEquals("", clipboard.getText()?.text.orEmpty())
    }
}
