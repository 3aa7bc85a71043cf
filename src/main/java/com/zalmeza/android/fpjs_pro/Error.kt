package com.zalmeza.android.fpjs_pro

/**
 * Why an identification request failed, in words meant for the app's developer.
 */
abstract class Error(val description: String) {
    override fun toString(): String = "${javaClass.simpleName}(description=$description)"
}

/** A failure inside the library that no other error describes. */
class UnknownError(description: String) : Error(description)

/** The fingerprint endpoint could not be reached, or the connection broke before an answer. */
class NetworkError(description: String) : Error(description)

/** The fingerprint endpoint answered with a status other than success, or with an unreadable body. */
class ApiError(val status: Int, description: String) : Error(description)
