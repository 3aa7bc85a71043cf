package com.ixrevan.sns.internal.core.presentation.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder
import com.ixrevan.sns.internal.log.SnsLoggers
import kotlin.reflect.KProperty

/**
 * The NFC adapter as a screen sees it: whether it is on, a prompt to turn it on, and changes of
 * its state, which go to onStateChanged while the screen exists.
 */
internal class NfcDialogHandler(private val tag: String, private val onStateChanged: (Boolean) -> Unit) {
    private var fragment: Fragment? = null
    private var dialog: AlertDialog? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF)
            if (state == NfcAdapter.STATE_ON || state == NfcAdapter.STATE_OFF) {
                SnsLoggers.d(tag, "NFC state changed: $state")
                if (state == NfcAdapter.STATE_ON) dialog?.dismiss()
                onStateChanged(state == NfcAdapter.STATE_ON)
            }
        }
    }

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): NfcDialogHandler {
        fragment = thisRef
        return this
    }

    /** Listens to the adapter's state until the screen is destroyed. */
    fun init() {
        val fragment = checkNotNull(fragment)
        val context = fragment.requireContext().applicationContext
        ContextCompat.registerReceiver(context, receiver, IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED), ContextCompat.RECEIVER_EXPORTED)
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                context.unregisterReceiver(receiver)
                dialog?.dismiss()
            }
        })
    }

    fun isNfcAvailable(): Boolean = NfcAdapter.getDefaultAdapter(checkNotNull(fragment).requireContext())?.isEnabled == true

    /** Shows the prompt that configure fills in, replacing one still shown. */
    fun show(configure: (SNSAlertDialogBuilder) -> Unit) {
        dialog?.dismiss()
        val builder = SNSAlertDialogBuilder(checkNotNull(fragment).requireContext()).setCancelable(false) as SNSAlertDialogBuilder
        configure(builder)
        dialog = builder.create().apply { show() }
    }

    fun openNfcSettings() {
        checkNotNull(fragment).startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }
}
