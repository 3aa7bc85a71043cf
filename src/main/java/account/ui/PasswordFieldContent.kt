/*
 * Fills a row slot with the field-type icon for a password field.
 */
package account.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.components.FieldType
import app.ui.components.FieldTypeIcon

@Composable
internal fun RowScope.PasswordFieldContent() {
    FieldTypeIcon(
        fieldType = FieldType.Password,
    )
}
