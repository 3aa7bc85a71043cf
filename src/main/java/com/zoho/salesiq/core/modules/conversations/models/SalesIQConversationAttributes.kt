/*
 * Immutable holder of optional conversation settings whose constructor is private, so instances
 * come only from the nested Builder. The Builder's public fields and chained setters collect
 * values, build() copies them into a new instance, and toBuilder() copies them back so an altered
 * copy can be made.
 */
package com.zoho.salesiq.core.modules.conversations.models

import com.zoho.livechat.android.SIQDepartment

class SalesIQConversationAttributes private constructor(
    val name: String?,
    val additionalInfo: String?,
    val displayPicture: Any?,
    val departments: List<SIQDepartment>?,
    val customSecretFields: Map<String, String>?
) {

    class Builder {

        @JvmField
        var name: String? = null
        @JvmField
        var additionalInfo: String? = null
        @JvmField
        var displayPicture: Any? = null
        @JvmField
        var departments: List<SIQDepartment>? = null
        @JvmField
        var customSecretFields: Map<String, String>? = null

        /**
         * No checks run here, so an untouched Builder yields an instance with all five values
         * null.
         */
        fun build(): SalesIQConversationAttributes {
            return SalesIQConversationAttributes(
                name = name,
                additionalInfo = additionalInfo,
                displayPicture = displayPicture,
                departments = departments,
                customSecretFields = customSecretFields
            )
        }

        /**
         * Setters accept only non-null values, so a value can be set back to null only through the
         * public field.
         */
        fun setName(name: String): Builder {
            this.name = name
            return this
        }

        fun setAdditionalInfo(additionalInfo: String): Builder {
            this.additionalInfo = additionalInfo
            return this
        }

        fun setDisplayPicture(displayPicture: Any): Builder {
            this.displayPicture = displayPicture
            return this
        }

        fun setDepartments(departments: List<SIQDepartment>): Builder {
            this.departments = departments
            return this
        }

        fun setCustomSecretFields(customSecretFields: Map<String, String>): Builder {
            this.customSecretFields = customSecretFields
            return this
        }
    }

    /**
     * Only references are copied, so the same list and map objects are shared by this instance and
     * the new Builder.
     */
    fun toBuilder(): Builder {
        return Builder().apply {
            name = this@SalesIQConversationAttributes.name
            additionalInfo = this@SalesIQConversationAttributes.additionalInfo
            displayPicture = this@SalesIQConversationAttributes.displayPicture
            departments = this@SalesIQConversationAttributes.departments
            customSecretFields = this@SalesIQConversationAttributes.customSecretFields
        }
    }
}
