/*
 * Base for helpers bound to a fragment: the constructor hooks the fragment's lifecycle to restore
 * and save a private bundle, and hooks each view lifecycle to call registerResultListener and
 * unregisterLauncher. Subclasses keep pending values in that bundle through PendingValue
 * properties, so a value set before the fragment is recreated reads back afterwards. The accessors
 * call requireActivity, requireContext or viewLifecycleOwner, so they throw when the fragment has
 * no activity or view.
 */
package com.ixrevan.sns.internal.core.presentation.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultRegistry
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.data.repository.dynamic.Strings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A helper that works for a screen: it registers its result listeners when the screen's view is
 * created and drops them when it is destroyed, and keeps its pending values in the screen's saved
 * state.
 */
internal abstract class OffsetHandler(private val fragment: BaseFragment) {
    /**
     * Holds the PendingValue entries; it is written into the saved state and refilled from it.
     */
    private val state = Bundle()

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // The key pairs the observer's class with the subclass's class, so it differs per
                // subclass.
                val key = "${javaClass.name}:${this@OffsetHandler.javaClass.name}"
                // Restored values are merged in before the screen reads them;
                // consumeRestoredStateForKey returns them only once.
                fragment.savedStateRegistry.consumeRestoredStateForKey(key)?.let { state.putAll(it) }
                // The provider gives a copy, taken when the state is saved.
                fragment.savedStateRegistry.registerSavedStateProvider(key) { Bundle(state) }
            }
        })
        // Observes the view owner because the view can be created and destroyed many times over
        // one fragment, and each new view gets its own observer.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner ->
            owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) = registerResultListener()

                override fun onDestroy(owner: LifecycleOwner) = unregisterLauncher()
            })
        }
    }

    /** Registers the listeners for the results this helper waits for. */
    protected open fun registerResultListener() {}

    protected open fun unregisterLauncher() {}

    protected fun hostFragment(): BaseFragment = fragment

    protected fun fragmentManager(): FragmentManager = fragment.requireActivity().supportFragmentManager

    protected fun resultRegistry(): ActivityResultRegistry = fragment.requireActivity().activityResultRegistry

    protected fun lifecycleOwner(): LifecycleOwner = fragment.viewLifecycleOwner

    protected fun activity(): FragmentActivity = fragment.requireActivity()

    protected fun context(): Context = fragment.requireContext()

    protected fun scope() = fragment.viewLifecycleOwner.lifecycleScope

    protected fun analyticsScreen(): Screen = fragment.screen

    /** Runs block with the flow's texts. */
    protected fun withDynamicStrings(block: (Strings) -> Unit) = block(Strings(fragment.requireContext()))

    /** A value kept across the screen's recreation under key. */
    class PendingValue<T : Parcelable>(private val key: String, private val type: Class<T>) : ReadWriteProperty<OffsetHandler, T?> {
        override fun getValue(thisRef: OffsetHandler, property: KProperty<*>): T? =
            BundleCompat.getParcelable(thisRef.state, key, type)

        override fun setValue(thisRef: OffsetHandler, property: KProperty<*>, value: T?) {
            // Setting null removes the key, so the getter then returns null.
            if (value == null) thisRef.state.remove(key) else thisRef.state.putParcelable(key, value)
        }
    }
}
