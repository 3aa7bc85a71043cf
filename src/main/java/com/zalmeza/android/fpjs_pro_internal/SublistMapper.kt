/*
 * Maps a pair of bounds to the strings that lie between them in a fixed list.
 */
package com.zalmeza.android.fpjs_pro_internal

internal class SublistMapper(private val values: ArrayList<String>) :
    (List<Int>) -> List<String> {

    // Takes the elements strictly between the two given bounds.
    override fun invoke(maxResults: List<Int>): List<String> = (maxResults[0].inc()
        ..maxResults[1].dec())

        .run {
            // For example, bounds [2, 6] give indices 3..5, while adjacent bounds give an empty
            // range and so an empty list.
            values.slice(this)
        }
}
