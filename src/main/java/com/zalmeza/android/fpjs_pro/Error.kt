package com.zalmeza.android.fpjs_pro

/**
 * Why an identification request failed, in words meant for the app's developer.
 */
abstract class Error(val description: String) {
    override fun toString(): String = "${javaClass.simpleName}(description=$description)"
}

/** A failure inside the library that no other error describes. */
class UnknownError(description: String) : Error(description)
