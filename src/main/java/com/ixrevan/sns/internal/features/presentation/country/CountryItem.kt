package com.ixrevan.sns.internal.features.presentation.country

import java.io.Serializable

/** A country the applicant can pick: its code and display name. */
data class CountryItem(val code: String, val name: String) : Serializable
