/*
 * Checks questionnaire answers against a field type, turns the result into a localized message,
 * and sets up an EditText to match that type. getErrorMessage checks whether a required field is
 * filled, then calls isValid. applyInputConstraints either limits the length or picks a keyboard
 * input type through getInputType.
 */
package com.ixrevan.sns.internal.core.presentation.util

import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType.TYPE_CLASS_NUMBER
import android.text.InputType.TYPE_CLASS_TEXT
import android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
import android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
import android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
import android.text.TextUtils
import android.widget.EditText
import com.ixrevan.sns.internal.core.presentation.screen.base.TextValidator
import com.ixrevan.sns.internal.features.data.model.common.FieldType

internal object FieldValidator {

    fun isValid(type: FieldType?, value: String?): Boolean {
        // A missing type and null, empty or blank input all count as valid here; only
        // getErrorMessage rejects a blank value, and only for required fields.
        if (type == null || value == null || value.isBlank()) return true

        return when (type) {
            is FieldType.Free -> true
            is FieldType.Digits -> TextUtils.isDigitsOnly(value)
            is FieldType.Phone -> PhoneNumberUtils.isGlobalPhoneNumber(value)
            is FieldType.Letters -> isLettersOnly(value)
            is FieldType.MinValue -> (value.toDoubleOrNull() ?: 0.toDouble()) >= type.value
            is FieldType.MaxValue -> (value.toDoubleOrNull() ?: 0.toDouble()) <= type.value
            is FieldType.MinLength -> value.length >= type.length
            is FieldType.MaxLength -> value.length <= type.length
            is FieldType.Range -> type.range.contains(value.toDoubleOrNull())
            is FieldType.Email,
            is FieldType.Other -> TextValidator.validate(value)
            is FieldType.Pattern -> Regex(type.regex).matches(value)
        }
    }

    fun isLettersOnly(s: String): Boolean {
        for (c in s.toCharArray()) {
            // Space characters are accepted as well, so "Anna Maria" passes but "Jo3" or "O'Brien"
            // fails.
            if (!(Character.isLetter(c) || Character.isSpaceChar(c))) {
                return false
            }
        }
        return true
    }

    fun getErrorMessage(
        type: FieldType?,
        messages: Map<String, String>,
        value: String?,
        isRequired: Boolean?,
    ): String {
        val isRequired = isRequired ?: false
        // The required check runs first, because isValid would accept a blank value; a null value
        // skips this check and then passes isValid.
        if (isRequired && value?.isBlank() == true) {
            return messages["sns_quiestionnaire_field_isRequired"].orEmpty()
        }
        // Valid input yields an empty string, and so does a missing message key, so callers cannot
        // tell the two apart by the result.
        return if (!isValid(type, value)) {
            messages["sns_quiestionnaire_field_isNotValid"].orEmpty()
        } else {
            ""
        }
    }

    fun applyInputConstraints(
        text: EditText,
        type: FieldType?,
    ) {
        // MaxLength only installs a length filter and leaves the input type unchanged; assigning
        // filters replaces any filters already on the view.
        if (type is FieldType.MaxLength) {
            val maxLength = type.length
            text.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        } else {
            val inputType = getInputType(type)
            // When getInputType returns null, the view keeps its current input type.
            inputType?.let { text.inputType =  it }
        }
    }

    fun getInputType(type: FieldType?): Int? {
        return when (type) {
            is FieldType.Free -> TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_CAP_WORDS
            is FieldType.Digits -> TYPE_CLASS_NUMBER
            is FieldType.Other -> TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            is FieldType.Email -> TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            is FieldType.MinValue,
            is FieldType.Range,
            is FieldType.MaxValue -> TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL
            is FieldType.MinLength,
            is FieldType.MaxLength,
            is FieldType.Pattern,
            is FieldType.Letters,
            is FieldType.Phone,
            null -> null
        }
    }
}
