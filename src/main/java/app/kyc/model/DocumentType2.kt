package app.kyc.model

/**
 * Identity document kinds, listed in this order in the picker. code is the value sent as
 * identity_type.
 */
enum class DocumentType2(val id: Int, val code: String, val title: String) {
    NATIONAL_ID(1, "national_id", "National ID"),
    DRIVERS_LICENSE(2, "drivers_license", "Driver's license"),
    VOTERS_CARD(3, "voters_card", "Voter's card"),
    PASSPORT(4, "passport", "Passport");

    companion object {
        /**
         * Matches the code ignoring case and surrounding blanks. An unknown or null value gives
         * NATIONAL_ID.
         */
        fun fromValue(value: String?): DocumentType2 =
            entries.firstOrNull { it.code.equals(value?.trim(), ignoreCase = true) } ?: NATIONAL_ID
    }
}
