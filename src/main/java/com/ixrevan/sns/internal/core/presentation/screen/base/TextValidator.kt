package com.ixrevan.sns.internal.core.presentation.screen.base

import android.util.Patterns

/** Checks free text that must be an e-mail address. */
object TextValidator {
    fun validate(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
