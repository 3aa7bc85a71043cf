/*
 * Robolectric tests of screen-free rules behind the chat screen. They cover the queue and end-chat
 * countdowns, whether chat consent must be asked, and card-number masking. The timers are started
 * directly and run by idling five seconds of main-looper time. The consent test writes chat
 * settings through setChatSettings and switches the stored acceptance flag on and off between
 * checks. Masking is checked on one number that passes the Luhn check and one that fails it.
 */
package com.zoho.livechat.android.ui

import android.os.Looper
import com.zoho.livechat.android.MobilistenTestSupport
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences
import com.zoho.livechat.android.ui.listener.EndChatTimerListener
import com.zoho.livechat.android.ui.listener.QueueTimerListener
import com.zoho.livechat.android.utils.LiveChatUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The rules the chat screen rests on: its queue and end-chat countdowns, the chat consent and the
 * card-number masking.
 */
@RunWith(RobolectricTestRunner::class)
class ChatScreenRulesTest {
    /**
     * Each test gets its own support object, which tearDown stops.
     */
    private val support = MobilistenTestSupport()

    @After
    fun tearDown() = support.stop()

    private fun setChatSettings(chatJson: String) {
        // The settings are stored wrapped as {"chat": ...}, and a failed write fails the test at
        // once. The in-memory channel is then set to null before the consent checks read the
        // settings.
        assertTrue(SalesIQPreferences.putString(PreferenceKey.AndroidChannel, """{"chat":$chatJson}""").apply(true).isSuccess)
        CommonPreferencesInMemoryDataSource.getInstance().setChannel(null)
    }

    @Test
    fun queueAndEndChatTimersCountDownToTheirListenersAndFinishOnce() {
        val queueTicks = mutableListOf<Long>()
        var queueFinished = 0
        // The two timers are started together, and the five seconds of idle time below let both
        // finish.
        val queueTimer = QueueTimer(3_000, 1_000)
        queueTimer.addListener(object : QueueTimerListener {
            override fun onQueueTick(time: Long) {
                queueTicks += time
            }

            override fun onQueueFinish() {
                queueFinished++
            }
        })
        val endChatSeconds = mutableListOf<Int>()
        var endChatFinished = 0
        val endChatTimer = EndChatTimer(2_000, 1_000)
        endChatTimer.addListener(object : EndChatTimerListener {
            override fun onTick(time: Int) {
                endChatSeconds += time
            }

            override fun onFinish() {
                endChatFinished++
            }
        })
        queueTimer.start()
        endChatTimer.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

        // Ticks must exist and fall strictly at each step, so a repeated or rising tick fails the
        // test.
        assertTrue(queueTicks.isNotEmpty() && queueTicks.zipWithNext().all { (a, b) -> b < a })
        // Each finish listener is counted, so a second call of a finish listener is caught.
        assertEquals(1, queueFinished)
        // The end-chat countdown reports whole seconds left, counting down from the start.
        assertEquals(2, endChatSeconds.first())
        assertEquals(1, endChatFinished)
    }

    @Test
    fun chatConsentIsAskedOnlyWhenTheBrandRequiresItAndUntilTheVisitorAccepts() {
        // With consent mode 1 and no stored acceptance, consent is required and the policy URL
        // comes from the settings.
        setChatSettings("""{"consent":{"mode":1,"policy_url":"https://example.com/policy"}}""")
        DeviceConfig.getPreferences().edit().remove("chat_gdpr_consent").commit()
        assertTrue(LiveChatUtil.requireChatGDPRConsent())
        assertEquals("https://example.com/policy", LiveChatUtil.getChatConsentPolicyUrl())

        // Once the stored flag is true, consent is no longer asked under the same mode.
        DeviceConfig.getPreferences().edit().putBoolean("chat_gdpr_consent", true).commit()
        assertFalse(LiveChatUtil.requireChatGDPRConsent())

        // The flag is removed before mode 2 is set, so only the mode decides the last check.
        DeviceConfig.getPreferences().edit().remove("chat_gdpr_consent").commit()
        setChatSettings("""{"consent":{"mode":2}}""")
        assertFalse(LiveChatUtil.requireChatGDPRConsent())
    }

    @Test
    fun cardNumbersAreMaskedOnlyWhenTheyPassTheLuhnCheck() {
        // 4111 1111 1111 1111 passes the Luhn check. The doubled digits sum to 22, the others to
        // 8, and 30 is divisible by 10. Masking keeps the spaces and the last four digits.
        assertTrue(LiveChatUtil.hasCreditCardNumberOccurence("my card is 4111 1111 1111 1111, thanks"))
        assertEquals("my card is XXXX XXXX XXXX 1111, thanks", LiveChatUtil.getMaskedMessage("my card is 4111 1111 1111 1111, thanks"))
        // 1234 5678 9012 3456 fails the Luhn check: both halves sum to 32, and 64 is not divisible
        // by 10. So it is neither reported nor masked.
        assertFalse(LiveChatUtil.hasCreditCardNumberOccurence("order 1234 5678 9012 3456"))
        assertEquals("order 1234 5678 9012 3456", LiveChatUtil.getMaskedMessage("order 1234 5678 9012 3456"))
    }
}
