package app.verifykyc.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Shared lambdas of the KYC forms: the SSN form's default extra content, which adds nothing. */
internal object LambdaCache {
    val defaultContent: @Composable ColumnScope.() -> Unit = {}
}
