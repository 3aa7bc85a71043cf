/*
 * Turns one class into many one-argument callbacks. The kind, fixed when the object is built,
 * picks a branch in invoke, and that branch casts both the stored target and the call's input to
 * the types it expects. Side-effect branches return Unit, and the matching branches return a
 * Boolean. Other branches return a copied Content, a WalletOptions option, the result of
 * PrechatFormFragment.z or empty preferences. If a kind and its target don't agree, the
 * ClassCastException comes when the callback runs, not when it is built. Any kind outside 0 to 10
 * falls through to the last branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.components

import android.net.Uri
import android.os.Process
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences
import app.core.util.UiState
import app.crypto.CryptoList
import currency.Currency
import app.data.NamedDataStore
import app.picker.PickerResult
import app.wallet.WalletOptions
import app.wallet.WalletState
import app.withdrawal.ui.Content
import com.lordavo.app.feature.tickets.viewmodel.TicketDetailViewModel
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer

// Single-argument callbacks selected by kind.
class ActionHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as FocusRequester).requestFocus()
                // An explicit Unit stops side-effect branches from returning the value of their
                // last call.
                Unit
            }
            1 -> {
                val currency = input as Currency
                // A null selection matches nothing; otherwise ids are compared, so selectedId 5
                // and currency.id 5 give true.
                val selectedId = (target as CryptoList.State).selectedId
                selectedId != null && currency.id == selectedId
            }
            // Data in the Success state must be a Boolean or null, or the cast throws.
            2 -> {
                (input as Content).copy(
                    hasLoaded = true,
                    isEnabled = (target as UiState.Success<*>).data as Boolean?
                )
            }
            // The IntRef is read when the callback runs, so the next copy picks up any later
            // change to element.
            3 -> {
                (input as Content).copy(selectedIndex = (target as Ref.IntRef).element)
            }
            4 -> {
                // A null Uri is dropped, so the target lambda only ever gets non-null values.
                val uri = input as Uri?
                if (uri != null) {
                    @Suppress("UNCHECKED_CAST")
                    (target as (Uri) -> Unit).invoke(uri)
                }
                Unit
            }
            // The input must be a String, and it is always reported with the fixed SUCCESS status.
            5 -> {
                (target as TicketDetailViewModel).report(input as String, ReportStatus.SUCCESS)
                Unit
            }
            6 -> {
                val builder = input as ClassSerialDescriptorBuilder
                val serializer = target as TripleSerializer<*, *, *>
                // Elements are declared in the order first, second, third, and that order sets
                // their descriptor indices 0, 1 and 2.
                builder.element("first", serializer.aSerializer.descriptor)
                builder.element("second", serializer.bSerializer.descriptor)
                builder.element("third", serializer.cSerializer.descriptor)
                Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Int?>).value = (input as PickerResult).index
                Unit
            }
            8 -> {
                PrechatFormFragment.z(target as PrechatFormFragment, input as Int?)
            }
            9 -> {
                val currency = input as Currency
                // This is the same null-safe match as kind 1, but it compares with the id of the
                // selected currency object.
                val selected = (target as WalletState).selectedCurrency
                selected != null && currency.id == selected.id
            }
            10 -> {
                val options = target as WalletOptions
                // Only ordinals 0 and 1 map to an option; ordinal 2 or higher throws
                // NoWhenBranchMatchedException.
                when ((input as Enum<*>).ordinal) {
                    0 -> options.firstOption
                    1 -> options.secondOption
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Corrupted store: log it and start over with empty preferences.
                val exception = input as CorruptionException
                io.sentry.android.core.b0_2.f(
                    NamedDataStore::class.simpleName,
                    "CorruptionException in " + (target as NamedDataStore).name + " DataStore running in process "
                            + Process.myPid(),
                    exception
                )
                // Returning empty preferences hands the caller a fresh value instead of passing
                // the CorruptionException on.
                emptyPreferences()
            }
        }
    }
}
