/*
 * A closed set of two singleton tokens, so a when over SealedToken needs no else branch.
 */
package com.zalmeza.android.fpjs_pro_internal

sealed class SealedToken {
    object FirstToken : SealedToken()
    object SecondToken : SealedToken()
}
