/*
 * Lets a property be read and written through a handle under one fixed key, and returns a default
 * whenever the handle yields null.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base

import androidx.lifecycle.SavedStateHandle
import kotlin.reflect.KProperty

internal class SavedStateDelegate(private val savedStateHandle: SavedStateHandle, private val key: String, private val defaultValue: Any?, private val saveDefault: Boolean = false) {

    // Falls back to the default value when nothing is stored; optionally persists that default.
    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return savedStateHandle.get<Any?>(key).also {
            // A stored null is treated the same as an absent value, so with saveDefault on, every
            // such read writes the default back.
            if (it == null && saveDefault) savedStateHandle[key] = defaultValue
        } ?: defaultValue
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        savedStateHandle[key] = value
    }
}
