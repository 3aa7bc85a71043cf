/*
 * Holds mutable flags and an insertion-ordered set of selected items.
 */
package app.deposit.review

import java.util.LinkedHashSet

class ReviewFormState {
    var isLoading = false

    var isChecked = false

    var isSubmitted = false

    val selectedItems = LinkedHashSet<Any>()
}
